/*
 * Delayed work for CheckoutWebViewClient. Kind 0 ends the Alipay waiting period by clearing
 * paymentRedirected, and any other kind leaves checkout for the home screen.
 */
package app.checkout;

import android.content.Intent;

import com.belrito.base.util.AppUtils;
import io.realm.Realm;

public final class WebViewTask implements Runnable {
    public final int kind;
    public final CheckoutWebViewClient client;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                this.client.paymentRedirected = false;
                return;
            default:
                {
                    CheckoutWebViewClient client = this.client;
                    // The target activity class comes from the configured home screen type.
                    Class activityClass = AppUtils.getActivityClass(AppUtils.getHomeScreenType(), true);
                    Intent intent = new Intent(client.activity, activityClass);
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        // The "from" extra is "review" when a customer is stored and "order"
                        // otherwise. The finally block closes the Realm even if the lookup throws.
                        intent.putExtra("from", RealmQueries.getCustomer(realm) != null ? "review" : "order");
                    } finally {
                        realm.close();
                    }
                    client.activity.startActivity(intent);
                    // The checkout activity finishes after the new screen starts, so it does not
                    // stay in the back stack.
                    client.activity.finish();
                    return;
                }
        }
    }

    public WebViewTask(CheckoutWebViewClient client, int kind) {
        this.kind = kind;
        this.client = client;
    }
}
