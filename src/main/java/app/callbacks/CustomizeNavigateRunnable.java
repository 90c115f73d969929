/*
 * Completes a single add-to-cart on the product detail screen after the remote call returns. It
 * dismisses the progress dialog first. On success it adds the variant to the local cart, posts
 * BasketUpdatedEvent and swaps this screen for the basket; on failure it hands the ids and
 * quantity back to the activity.
 */
package app.callbacks;

import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import events.BasketUpdatedEvent;

public final class CustomizeNavigateRunnable implements Runnable {

    public final CustomizeProductDetailActivity activity;
    public final boolean success;
    public final long productId;
    public final long variantId;
    public final int quantity;

    public CustomizeNavigateRunnable(CustomizeProductDetailActivity activity, boolean success, long productId, long variantId, int quantity) {
        this.activity = activity;
        this.success = success;
        this.productId = productId;
        this.variantId = variantId;
        this.quantity = quantity;
    }

    @Override
    public final void run() {
        CustomizeProductDetailActivity activity = this.activity;
        boolean success = this.success;
        long productId = this.productId;
        long variantId = this.variantId;
        int quantity = this.quantity;
        activity.progressDialog.dismiss();
        if (success) {
            // The variant id is turned into a string and converted, and a quantity of 0 or less
            // becomes 1, so 0 adds one unit while 3 adds three.
            BelritoApplication.instance.addToCart(AppUtils.toVariantId(String.valueOf(variantId)), quantity > 0 ? quantity : 1);
            EventBus.getDefault().post(new BasketUpdatedEvent());
            Class<?> basketClass = AppUtils.getActivityClass("basket", false);
            activity.startActivity(new Intent(activity, basketClass));
            activity.finish();
        } else {
            // On failure the add goes back through the activity.
            activity.addToCart(productId, variantId, quantity);
        }
    }
}
