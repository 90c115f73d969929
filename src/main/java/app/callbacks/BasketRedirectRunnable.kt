/*
 * Finishes an add-to-basket attempt on the description screen and always hides the loading view
 * first. On success it adds one unit, broadcasts a basket update and opens the basket screen. On
 * failure it hands the handle, product id and position back to the activity.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import events.BasketUpdatedEvent
import com.belrito.BelritoApplication
import com.belrito.base.activity.DetailTabDescriptionActivity
import com.belrito.base.util.AppUtils
import org.greenrobot.eventbus.EventBus

class BasketRedirectRunnable(
    @JvmField val activity: DetailTabDescriptionActivity,
    @JvmField val success: Boolean,
    @JvmField val productId: String?,
    @JvmField val handle: String?,
    @JvmField val position: Int
) : Runnable {

    override fun run() {
        activity.loadingView().visibility = View.GONE

        if (success) {
            BelritoApplication.instance.addToCart(
                AppUtils.toVariantId(productId),
                1
            )

            // The event is posted after the unit is added, so subscribers reacting to it observe
            // the changed basket.
            EventBus.getDefault().post(BasketUpdatedEvent())

            // The basket screen class is looked up by the key "basket" with false, the same lookup
            // the size guide uses for cart links.
            val targetClass =
                AppUtils.getActivityClass(
                    "basket",
                    false
                )

            activity.startActivity(
                Intent(
                    activity.getActivityContext(),
                    targetClass
                )
            )
        } else {
            activity.handleAddToBasketFailure(handle, productId, position)
        }
    }
}
