/*
 * Runnable that performs one basket screen step chosen by mode. Mode 0 reloads the basket, mode 1
 * re-enables the checkout and coupon buttons, and any other mode recalculates the totals.
 */
package app.callbacks;

import com.belrito.base.activity.CommonBasketActivity;

/**
 * Handles standalone basket UI refresh steps.
 */
public final class BasketUiTask implements Runnable {

    public final int mode;
    public final CommonBasketActivity activity;

    public BasketUiTask(CommonBasketActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.loadBasket(false);
                break;
            case 1:
                // Both buttons are enabled together, so the checkout and coupon actions become
                // available at the same time.
                activity.checkoutButton.setEnabled(true);
                activity.couponButton.setEnabled(true);
                break;
            default:
                activity.updateTotals();
                break;
        }
    }
}
