/*
 * Builds a launch intent for ScanActivity from an incoming notification intent. The constructor
 * copies its string extras into a bundle under the same keys, except the three shopify*UniqueId
 * keys, which become shopifyProductId, shopifyVariantId and categoryId. It then sets flags so the
 * activity starts in a fresh task. getMessage and getTitle read back from the built intent, so
 * they only see what the constructor copied.
 */
package app.model

import android.content.Intent
import android.os.Bundle
import com.belrito.BelritoApplication
import com.belrito.base.activity.ScanActivity

class NotificationScanIntent(intent: Intent) {
    var scanIntent: Intent

    init {
        scanIntent = Intent(BelritoApplication.instance.applicationContext, ScanActivity::class.java)
        // getStringExtra returns null for an absent or non-String extra, and that null is still
        // stored under the target key.
        val bundle = Bundle()
        bundle.putString("title", intent.getStringExtra("title"))
        bundle.putString(
            "message",
            intent.getStringExtra("message")
        )
        bundle.putString(
            "notificationId",
            intent.getStringExtra("notificationId")
        )
        bundle.putString(
            "imageUrl",
            intent.getStringExtra("imageUrl")
        )
        bundle.putString(
            "notifierType",
            intent.getStringExtra("notifierType")
        )
        bundle.putString(
            "shopifyProductId",
            intent.getStringExtra("shopifyProductUniqueId")
        )
        bundle.putString(
            "shopifyVariantId",
            intent.getStringExtra("shopifyVariantUniqueId")
        )
        bundle.putString(
            "categoryId",
            intent.getStringExtra("shopifyCategoryUniqueId")
        )
        bundle.putString(
            "groupId",
            intent.getStringExtra("groupId")
        )
        bundle.putString("silent", intent.getStringExtra("silent"))
        scanIntent.putExtras(bundle)
        // NEW_TASK is required to start an activity from the application context. CLEAR_TASK,
        // which only works together with NEW_TASK, removes the existing activities of that task.
        scanIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }

    fun getMessage(): String? {
        return scanIntent.getStringExtra("message")
    }

    fun getTitle(): String? {
        return scanIntent.getStringExtra("title")
    }

}
