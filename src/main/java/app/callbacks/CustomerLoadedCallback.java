package app.callbacks;

import java.util.Set;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import app.callback.ResultCallback2;

/**
 * The customer the basket waited for is loaded: the basket goes on where CheckoutRunnable2 left
 * it, applying the first pending discount code or refreshing its views.
 */
public final class CustomerLoadedCallback implements ResultCallback2 {
    public final CommonBasketActivity activity;

    public CustomerLoadedCallback(CommonBasketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        activity.runOnUiThread(() -> {
            if (!BelritoApplication.instance.isPendingDiscountCodesEmpty()) {
                Set<String> codes = BelritoApplication.instance.getPendingDiscountCodes();
                if (codes != null && !codes.isEmpty()) {
                    activity.applyDiscountCode(codes.iterator().next(), true);
                    return;
                }
            }
            activity.updateBasketViews();
            activity.updatePriceViews();
        });
    }
}
