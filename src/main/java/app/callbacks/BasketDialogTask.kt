/*
 * Closes a dialog and then either adds one unit of a variant to the cart and opens the basket
 * screen, or tries again to load the product. It runs as a Runnable, and its two constructors
 * differ only in the activity type they accept and in the mode they set. run() reads that mode to
 * pick a path. On a product detail screen a retry is handed to the activity's retryAddToBasket
 * with the count unchanged. From any other activity run() counts the attempts itself and shows an
 * error once the limit is passed.
 */
package app.callbacks

import com.belrito.R

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import app.callback.AppInitializer
import app.checkout.AlertDialogBuilder
import app.checkout.AlertOrBackTask
import com.belrito.BelritoApplication
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.util.AppUtils
import events.BasketUpdatedEvent

class BasketDialogTask : Runnable {

    // 0: started from a product detail screen, 1: started from any other activity
    private val mode:Int
    private val dialog:AlertDialog
    private val toBasket:Boolean
    private val variantId:String
    private val context:Activity
    private val productId:String
    /**
     * Number of earlier attempts. Only the mode 1 path adds one to it and checks it against the
     * limit.
     */
    private val retries:Int

    constructor(alertDialog:AlertDialog
                ,toBasket:Boolean,variantId:String,context:Activity,productId:String,retries:Int) {
        this.mode = 1
        this.dialog = alertDialog
        this.toBasket = toBasket
        this.variantId = variantId
        this.context = context
        this.productId = productId
        this.retries = retries
    }

    constructor(alertDialog:AlertDialog
                ,toBasket:Boolean,variantId:String,context:BaseProductDetailActivity
                ,productId:String,retries:Int) {
        this.mode = 0
        this.dialog = alertDialog
        this.toBasket = toBasket
        this.variantId = variantId
        this.context = context
        this.productId = productId
        this.retries = retries
    }

    override fun run() {
        if (mode == 0) {
            // This cast holds because mode 0 is set only by the constructor that takes a
            // BaseProductDetailActivity.
            val context = context as BaseProductDetailActivity
            dialog.dismiss()
            if (toBasket) {
                BelritoApplication.instance.addToCart(
                    AppUtils.toVariantId(variantId), 1)
                // Posts BasketUpdatedEvent on the default EventBus after the cart changes and
                // before the basket screen starts.
                org.greenrobot.eventbus.EventBus.getDefault().post(BasketUpdatedEvent())
                val i = Intent(
                    context.getmContext(),
                    AppUtils.getActivityClass("basket", false)
                )
                context.startActivity(i)
            } else
                context.retryAddToBasket(productId, variantId, retries)
            return
        }

        val context = context as Activity
        // cancel() also runs any OnCancelListener on the dialog, unlike the dismiss() used on the
        // mode 0 path.
        dialog.cancel()
        if (this.toBasket) {
            BelritoApplication.instance.addToCart(
                AppUtils.toVariantId(variantId), 1)
            org.greenrobot.eventbus.EventBus.getDefault().post(BasketUpdatedEvent())
            val i = Intent(
                context,
                AppUtils.getActivityClass("basket", false)
            )
            context.startActivity(i)
        } else {
            val retriesTemp = retries+1
            // With retries 2, retriesTemp is 3 and the product is reloaded. With retries 3,
            // retriesTemp is 4, so the error message is shown and nothing is reloaded.
            if(retriesTemp>3){
                AlertDialogBuilder(context).showMessage(
                    context.getString(R.string.ann_error_has_occured),
                        context.getString(R.string.button_title_ok),
                    AlertOrBackTask(context, 1),
                    false)
            } else {
                // The loading dialog goes to DialogCallback along with the raised count, so the
                // next attempt continues from 3 rather than restarting.
                val alertDialog1 = AppUtils.createLoadingDialog(context)
                alertDialog1.show()
                AppInitializer.loadProductByRef(
                    r9.e_2(
                        AppUtils.toGid(
                            productId
                        )
                    ),
                    DialogCallback(
                        context, alertDialog1, variantId, productId,
                        retriesTemp
                    )
                )
            }
        }
    }

}
