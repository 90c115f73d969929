/*
 * Posts a TabDescriptionRunnable on the activity's UI thread for each boolean result, passing
 * tabTitle as the handle to look up. onResult passes 0, which shows the product, and onResult2
 * passes 1, which opens the collection's category screen.
 */
package app.callbacks

import app.checkout.BooleanCallback
import app.checkout.BooleanCallback2
import com.belrito.base.activity.DetailTabDescriptionActivity

class TabDescriptionCallback(
    @JvmField val activity: DetailTabDescriptionActivity,
    @JvmField val tabTitle: String?,
    kind: Int
) : BooleanCallback2, BooleanCallback {

    override fun onResult2(success: Boolean) {
        activity.runOnUiThread(
            TabDescriptionRunnable(
                activity,
                success,
                tabTitle,
                1
            )
        )
    }

    override fun onResult(success: Boolean) {
        activity.runOnUiThread(
            TabDescriptionRunnable(
                activity,
                success,
                tabTitle,
                0
            )
        )
    }
}
