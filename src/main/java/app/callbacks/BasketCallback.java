/*
 * Relays a basket operation's result to the basket screen, with behaviour chosen by the mode given
 * at construction. Mode 0 hands the result to a CheckoutRunnable2 on the UI thread. Any other mode
 * posts a DispatchRunnable on success. On failure it drops the product route item from the cart
 * when AppConfig has one, recomputes totals, refreshes the price summary and hides the cart
 * protection block.
 */
package app.callbacks;

import com.belrito.R;

import app.callback.ResultCallback2;
import app.model.AppConfig;
import app.dispatch3.DispatchRunnable;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import java.util.Objects;

public final class BasketCallback implements ResultCallback2 {
    public final CommonBasketActivity activity;
    public final int mode;

    public BasketCallback(CommonBasketActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object[] params) {
        switch (this.mode) {
            case 0: {
                CommonBasketActivity activity = this.activity;
                activity.runOnUiThread(new CheckoutRunnable2(activity, success, params, 0));
                return;
            }
            default: {
                CommonBasketActivity activity = this.activity;
                Objects.requireNonNull(activity);
                if (success) {
                    activity.runOnUiThread(new DispatchRunnable(activity, params));
                } else {
                    if (AppConfig.findProductRouteItem() != null) {
                        BelritoApplication.instance.removeFromCart(AppConfig.findProductRouteItem().getId());
                        activity.updateTotals();
                        activity.priceSummary.refresh();
                    }
                    // 8 is View.GONE, so the protection row also gives up its space, and its text
                    // switches to the no-coverage message whether or not a route item was removed.
                    activity.cartProtectionLayout.setVisibility(8);
                    activity.cartProtectionText.setText(activity.getResources().getString(R.string.cart_protection_no_coverage));
                }
                return;
            }
        }
    }
}
