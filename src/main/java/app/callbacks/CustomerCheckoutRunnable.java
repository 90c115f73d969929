package app.callbacks;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.util.AppUtils;

import app.callback.MutationQuery;
import app.callback.ShopifyCheckoutCallback;
import app.checkout.RealmQueries;
import io.realm.Realm;

/**
 * Runs on TaskExecutor: ties the signed-in customer's access token to the checkout. The answer
 * goes back to the basket through BasketResultCallback, which opens the checkout or reports the
 * failure.
 */
public final class CustomerCheckoutRunnable implements Runnable {
    public final CommonBasketActivity.CheckoutCallback callback;
    public final boolean webCheckout;

    public CustomerCheckoutRunnable(CommonBasketActivity.CheckoutCallback callback, boolean webCheckout) {
        this.callback = callback;
        this.webCheckout = webCheckout;
    }

    @Override
    public final void run() {
        Realm realm = Realm.getDefaultInstance();
        String token;
        try {
            token = RealmQueries.getCustomer(realm).getAccessToken();
        } finally {
            realm.close();
        }
        com.shopify.buy3.b_2.w7_2 mutation = com.shopify.buy3.b_2.a(AppUtils.getQueryContext(), new MutationQuery(token, 3));
        BelritoApplication.instance.getGraphClient().mutateGraph(mutation)
                .e(new ShopifyCheckoutCallback(mutation, new BasketResultCallback(callback, webCheckout), 3));
    }
}
