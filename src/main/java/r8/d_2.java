package r8;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtils;

import app.checkout.AlertDialogBuilder;
import app.checkout.CheckoutWebViewClient;
import app.checkout.WebViewTask;

/**
 * R8 lambda (the app's own code, placed here by R8): runs a moment after the web checkout's
 * thank-you page showed. The order is done: the stored checkout and the cart are cleared, and the
 * success dialog leads back to the main page (WebViewTask kind 1).
 */
public final class d_2 implements Runnable {
    public final CheckoutWebViewClient client;

    public d_2(CheckoutWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        BelritoApplication.instance.setCheckout(null);
        BelritoApplication.instance.clearBasket();
        new AlertDialogBuilder(client.activity).showWithAction(new WebViewTask(client, 1));
        client.finished = true;
    }
}
