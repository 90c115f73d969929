/*
 * Tracks events that the app's remote feature config marks as deprecated, and drops them from
 * event lists passed in. loadDeprecatedEvents parses that config's JSON. It puts the names of
 * fully deprecated events in deprecatedEventNames, and records every other listed event, with its
 * deprecated parameter names, in deprecatedEvents. filterDeprecatedEvents removes, in place, any
 * event whose name is in that set, but only while enabled is true. Both methods return at once
 * when CrashShieldHandler flags the object as crashing, and they hand unexpected throwables to it.
 */
package app.events

import androidx.annotation.RestrictTo
import app.appevents.AppEvent
import app.crashshield.CrashShieldHandler
import app.sdk.AppIdentity
import app.tasks.ConfigStore
import app.tasks.JsonUtils
import org.json.JSONObject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object EventDeprecation {
    private const val EVENT_DEPRECATION = "is_deprecated_event"
    private const val DEPRECATED_PARAMS = "deprecated_param"

    @JvmField
    var enabled = false
    @JvmField
    val deprecatedEvents: MutableList<DeprecatedEvent> = ArrayList()
    @JvmField
    val deprecatedEventNames: MutableSet<String> = HashSet()

    class DeprecatedEvent(
        var eventName: String,
        var deprecateParams: List<String>
    )

    @JvmStatic
    fun filterDeprecatedEvents(events: MutableList<AppEvent>) {
        if (CrashShieldHandler.isObjectCrashing(EventDeprecation::class.java)) {
            return
        }

        try {
            if (!enabled) {
                return
            }

            // Removing through the iterator is what allows deletion during the loop; removing from
            // the list directly would make the next iterator call throw
            // ConcurrentModificationException.
            val it = events.iterator()
            while (it.hasNext()) {
                if (deprecatedEventNames.contains(it.next().eventName)) {
                    it.remove()
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, EventDeprecation::class.java)
        }
    }

    // Reads the deprecated events and their deprecated parameters from the app settings.
    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }

        try {
            val appID = AppIdentity.getAppId()
            val initDataFromRemoteConfig =
                ConfigStore.getFeatureConfig(appID, false) ?: return

            val initDataStr = initDataFromRemoteConfig.json

            if (initDataStr != null && initDataStr.isNotEmpty()) {
                val eventsObj = JSONObject(initDataStr)
                // Only deprecatedEvents is rebuilt on each load; deprecatedEventNames keeps the
                // names added by earlier loads.
                deprecatedEvents.clear()
                val eventsJsonIt = eventsObj.keys()
                while (eventsJsonIt.hasNext()) {
                    val eventName = eventsJsonIt.next()
                    val propObj = eventsObj.optJSONObject(eventName) ?: continue

                    // A missing flag reads as false. Example:
                    // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} puts a in
                    // deprecatedEventNames and b, with [x], in deprecatedEvents.
                    val isDepreacted = propObj.optBoolean(EVENT_DEPRECATION)
                    if (isDepreacted) {
                        deprecatedEventNames.add(eventName)
                        continue
                    }

                    val deprecatedParamsArr = propObj.optJSONArray(DEPRECATED_PARAMS)
                    val event = DeprecatedEvent(eventName, ArrayList())
                    if (deprecatedParamsArr != null) {
                        event.deprecateParams = JsonUtils.toStringList(deprecatedParamsArr)
                    }
                    deprecatedEvents.add(event)
                }
            }
        } catch (e: Exception) {
            // No op
        } catch (e: Throwable) {
            // Only throwables that are not Exceptions reach here; malformed JSON and other
            // Exceptions end the load silently, possibly with deprecatedEvents half filled.
            CrashShieldHandler.handleThrowable(e, this)
        }
    }
}
