package runnables;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import app.checkout.RealmQueries;

/**
 * Runs on the basket screen once the pending checkout update has been fetched: the update is no
 * longer pending and checkout starts with the applied gift cards.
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
        activity.startCheckoutWithItems(RealmQueries.getCartItemIds(), refresh);
        activity.onCheckoutStarted();
    }
}
