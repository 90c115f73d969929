/*
 * WorkManager job that sends the welcome push notification at most once. After sending, it commits
 * a flag and a generated push ID to preferences. It then reports a delivery event to Klaviyo and
 * to the event logger, each only when its feature is enabled in AppConfig.
 */
package com.belrito.base.service

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.klaviyo.KlaviyoClient
import app.klaviyo.CustomerProperties
import app.klaviyo.EventProperties
import app.checkout.NotificationSender
import app.checkout.RealmQueries
import com.belrito.base.util.EventLogger
import app.model.AppConfig
import com.belrito.BelritoApplication
import com.belrito.base.activity.ScanActivity
import com.belrito.base.util.Analytics
import com.belrito.base.util.AppUtils
import com.belrito.base.util.ProductCache
import org.json.JSONObject

class WelcomePushWorker(var context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        val productSpec = RealmQueries.getWelcomeNotification()
        // The "welcomePush" flag makes this a one-shot job. Once it is true, later runs do
        // nothing.
        if (productSpec != null && !BelritoApplication.instance.preferences.getBoolean("welcomePush", false)) {

            val title = productSpec.title
            val subTitle = productSpec.subtitle
            val imageUrl = productSpec.getImageUrl()

            val intent = Intent(context, ScanActivity::class.java)
            intent.putExtra("welcomePush",true)
            val notificationSender = NotificationSender(context)
            notificationSender.send(title, subTitle, intent,imageUrl)
            // commit() writes synchronously, so the flag is on disk before the worker returns, and
            // a run right after this one sees it.
            BelritoApplication.instance.preferences.edit().putBoolean("welcomePush", true).commit()
            // The push ID is the session ID with the current time in milliseconds appended. For
            // example, a session "s1" at 12345 ms gives "s112345".
            BelritoApplication.instance.preferences.edit().putString("welcomePushId", AppUtils.getSessionId()+System.currentTimeMillis()).commit()

            Analytics.getInstance()
            if (AppConfig.isKlaviyoEnabled()) {
                var event: JSONObject? = null
                // If building the event throws, event is set to null and is still passed to
                // buildTrackUrl.
                try {
                    event = KlaviyoClient.createEvent("Welcome Push Notification Sent")
                    event.put("properties", KlaviyoClient.toProperties(EventProperties()))
                    event.put("customer_properties", KlaviyoClient.toProperties(CustomerProperties()))
                } catch (e: Exception) {
                    event = null
                }
                KlaviyoClient.sendRequest(KlaviyoClient.buildTrackUrl(event))
            }

            ProductCache.getInstance()
            if (AppConfig.isSaEnabled()) {
                val map: MutableMap<String, Any> = HashMap()
                map["action"] = "delivered"
                map["type"] = "welcome"
                // Reads back the ID just committed. It is added as pushId only when non-empty, so
                // an empty or null value leaves the key out of the map.
                val pushId = BelritoApplication.instance.preferences.getString("welcomePushId", "")
                if(!TextUtils.isEmpty(pushId)) {
                    map["pushId"] = pushId!!
                }
                EventLogger.getInstance().logEvent("shopneyPush", map)
            }
        }
        // Returns success on every path, whether or not a notification was posted.
        return Result.success();
    }



}
