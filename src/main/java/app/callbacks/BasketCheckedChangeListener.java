/*
 * Keeps the basket in step with a toggle for the screen's routeVariantId. Checking the toggle
 * passes that id to AppConfig.updateProductCaches, and unchecking it removes that id from the
 * cart. Both paths then recompute totals and refresh the price summary, in that order.
 */
package app.callbacks;

import android.widget.CompoundButton;

import app.model.AppConfig;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import java.util.Objects;

public final class BasketCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CommonBasketActivity activity;

    public BasketCheckedChangeListener(CommonBasketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CommonBasketActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (isChecked) {
            AppConfig.updateProductCaches(activity.routeVariantId);
            activity.updateTotals();
        } else {
            BelritoApplication.instance.removeFromCart(activity.routeVariantId);
            activity.updateTotals();
        }
        activity.priceSummary.refresh();
    }
}
