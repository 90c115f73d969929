package runnables;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import app.checkout.RealmQueries;

/**
 * Runs on the basket screen once the pending checkout update has been fetched: the update is no
 * longer pending and checkout goes on, with the stored gift cards added first.
 */
public final class BasketRefreshRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean refresh;

    public BasketRefreshRunnable(CommonBasketActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        BelritoApplication.instance.checkoutUpdateRequired = false;
        activity.progressBar.setVisibility(View.GONE);
        // As after a new checkout: stored gift cards go onto it first, else checkout goes on.
        if (RealmQueries.getCartItemIds() == null) {
            activity.proceedToCheckout();
        } else {
            activity.startCheckoutWithItems(RealmQueries.getCartItemIds(), refresh);
        }
        activity.onCheckoutStarted();
    }
}
