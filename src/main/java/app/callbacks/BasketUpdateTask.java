/*
 * Runnable that either updates the basket at once, passing refresh through, or shows a
 * confirmation dialog whose action runs BasketNavTask in mode 1.
 */
package app.callbacks;

import com.belrito.base.activity.CommonBasketActivity;

import app.checkout.AlertDialogBuilder;

public final class BasketUpdateTask implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean confirm;
    public final boolean refresh;

    public BasketUpdateTask(final CommonBasketActivity activity, boolean confirm, boolean refresh) {
        this.activity = activity;
        this.confirm = confirm;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        final CommonBasketActivity commonBasketActivity = this.activity;
        final boolean confirm = this.confirm;
        final boolean refresh = this.refresh;
        // When confirm is false, refresh is passed on to updateBasket. When confirm is true,
        // refresh is not used.
        if (!confirm) {
            commonBasketActivity.updateBasket(refresh);
        } else {
            new AlertDialogBuilder(commonBasketActivity.getDialogContext()).showWithAction(new BasketNavTask(commonBasketActivity, 1));
        }
    }
}
