/*
 * Acts on the outcome of a customize-cart step through the holder's handler, whose outer field is
 * the product detail activity. Success continues with addToCart for the same product and variant
 * with quantity 0. Failure shows a generic error alert with an OK button.
 */
package app.callbacks;

import com.belrito.R;

import app.checkout.AlertDialogBuilder;

import com.belrito.base.activity.CustomizeCartCallback;
import com.belrito.base.activity.CustomizeProductDetailActivity;

public final class CustomizeResultRunnable implements Runnable {
    public final CustomizeCartCallback holder;
    public final boolean success;
    public final long productId;
    public final long variantId;

    public CustomizeResultRunnable(CustomizeCartCallback holder, boolean success, long productId, long variantId) {
        this.holder = holder;
        this.success = success;
        this.productId = productId;
        this.variantId = variantId;
    }

    @Override
    public final void run() {
        CustomizeCartCallback holder = this.holder;
        boolean success = this.success;
        long productId = this.productId;
        long variantId = this.variantId;
        if (success) {
            CustomizeProductDetailActivity activity = holder.handler.outer;
            activity.addToCart(productId, variantId, 0);
        } else {
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(holder.handler.outer);
            // The same outer activity supplies the dialog context, both strings and the button
            // listener.
            dialogBuilder.showMessage(holder.handler.outer.getString(R.string.ann_error_has_occured), holder.handler.outer.getString(R.string.button_title_ok), new androidx.constraintlayout.helper.widget.a_2(holder.handler.outer), false);
        }
    }
}
