/*
 * WorkManager job that posts a local abandoned-cart notification. It reads the notification
 * definition from Realm and sends it only if the app-wide notifications flag is on. Tapping the
 * notification opens ScanActivity with abandonCart set to true.
 */
package com.belrito.base.service

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.checkout.NotificationSender
import app.checkout.RealmQueries
import com.belrito.BelritoApplication
import com.belrito.base.activity.ScanActivity

class AbandonWorker(var context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {


    override fun doWork(): Result {
        //Show local notification
        val productSpec = RealmQueries.getAbandonedNotification()
        if (productSpec != null) {
            val title = productSpec.title
            val subTitle = productSpec.subtitle
            val imageUrl = productSpec.getImageUrl()
            // When a definition exists but notifications are disabled, nothing is posted and
            // nothing is recorded. A later run can still post it.
            if (BelritoApplication.instance.notificationsEnabled) {
                val intent = Intent(context, ScanActivity::class.java)
                intent.putExtra("abandonCart",true)
                val notificationSender = NotificationSender(context)
                notificationSender.send(title, subTitle, intent,imageUrl)
            }
        }
        // Returns success on every path, whether or not a notification was posted.
        return Result.success();
    }
}
