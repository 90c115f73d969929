/*
 * Holds process-wide tracking state in a singleton and starts a background session task when a
 * flush is requested. getAnonymousId creates one random UUID on first use under the object's lock
 * and returns it afterwards. scheduleFlush checks the volatile flushing flag before locking and
 * again inside the lock, so concurrent callers submit at most one task while the flag stays true.
 * Both methods send any Throwable to CrashShieldHandler and skip all work once the class is marked
 * as crashing.
 */
package app.social

import android.hardware.SensorManager

import androidx.annotation.RestrictTo

import app.sdk.AppIdentity
import app.crashshield.CrashShieldHandler

import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AppEventsTracker {
    @JvmField
    var sensorManager: SensorManager? = null
    @JvmField
    var session: Indexer? = null
    @JvmField
    var anonymousId: String? = null
    @JvmField
    @Volatile
    var flushing: Boolean = false
    @JvmField
    val workerHolder: IndexingTrigger = IndexingTrigger()
    @JvmField
    val enabled: AtomicBoolean = AtomicBoolean(true)
    @JvmField
    val pendingFlush: AtomicBoolean = AtomicBoolean(false)

    @JvmStatic
    fun getAnonymousId(): String? {
        if (CrashShieldHandler.isObjectCrashing(AppEventsTracker::class.java)) {
            return null
        }

        try {
            // Locking makes the null check and assignment one step, so two threads calling at once
            // still get the same identifier.
            synchronized(this) {
                if (null == this.anonymousId) {
                    this.anonymousId = UUID.randomUUID().toString()
                }
            }

            return this.anonymousId
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, AppEventsTracker::class.java)
            return null
        }
    }

    fun scheduleFlush(appId: String) {
        if (CrashShieldHandler.isObjectCrashing(this) || this.flushing) {
            return
        }

        try {
            synchronized(this) {
                if (this.flushing) {
                    return
                }
                // The flag is set inside the lock but the task is submitted outside it, so the
                // lock is not held while the executor queues work.
                this.flushing = true
            }
            AppIdentity.getExecutor().execute(SessionTask(appId, 0))
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
        }
    }
}
