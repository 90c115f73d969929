/*
 * Turns a boolean result into a BasketDialogTask that runs on the activity's UI thread, carrying
 * the dialog, ids and position the callback was built with. The two public constructors differ
 * only in the declared activity type. A BaseProductDetailActivity gives type 0 and any other
 * Activity gives type 1.
 */
package app.callbacks

import android.app.Activity
import android.app.AlertDialog
import com.belrito.base.activity.BaseProductDetailActivity
import app.checkout.BooleanCallback2

class DialogCallback private constructor(
    @JvmField val type: Int,
    @JvmField val activity: Activity,
    @JvmField val dialog: AlertDialog,
    @JvmField val variantId: String?,
    @JvmField val productId: String?,
    @JvmField val position: Int
) : BooleanCallback2 {

    /**
     * Kotlin picks the more specific overload, so passing a BaseProductDetailActivity reaches the
     * type 0 constructor even though it is also an Activity.
     */
    constructor(
        activity: Activity,
        dialog: AlertDialog,
        variantId: String?,
        productId: String?,
        position: Int
    ) : this(1, activity, dialog, variantId, productId, position)

    constructor(
        activity: BaseProductDetailActivity,
        dialog: AlertDialog,
        variantId: String?,
        productId: String?,
        position: Int
    ) : this(0, activity, dialog, variantId, productId, position)

    /**
     * Both branches build the same task. variantId and productId must be non-null here, because !!
     * throws NullPointerException before anything is posted.
     */
    override fun onResult(success: Boolean) {
        when (type) {
            0 -> {
                val activity = activity as BaseProductDetailActivity
                activity.runOnUiThread(
                    BasketDialogTask(
                        dialog,
                        success,
                        variantId!!,
                        activity,
                        productId!!,
                        position
                    )
                )
            }

            else -> {
                activity.runOnUiThread(
                    BasketDialogTask(
                        dialog,
                        success,
                        variantId!!,
                        activity,
                        productId!!,
                        position
                    )
                )
            }
        }
    }
}
