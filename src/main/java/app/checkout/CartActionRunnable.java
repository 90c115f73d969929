package app.checkout;

import android.content.Intent;

import com.belrito.base.util.AppUtils;

import io.realm.Realm;

/**
 * Kind 0 finishes the checkout once the thank-you page has shown for a moment. Kind 1 runs after
 * the order success dialog and goes back to the main page.
 */
public final class CartActionRunnable implements Runnable {
    public final int kind;
    public final CartWebViewClient client;

    public CartActionRunnable(CartWebViewClient client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                client.finishCheckout();
                return;
            default: {
                Class activityClass = AppUtils.getActivityClass(AppUtils.getHomeScreenType(), true);
                Intent intent = new Intent(client.activity, activityClass);
                // "from" is "review" when a customer is saved, otherwise "order".
                Realm realm = Realm.getDefaultInstance();
                try {
                    intent.putExtra("from", RealmQueries.getCustomer(realm) != null ? "review" : "order");
                } finally {
                    realm.close();
                }
                client.activity.startActivity(intent);
                client.activity.finish();
                return;
            }
        }
    }
}
