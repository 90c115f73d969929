package r8;

import app.checkout.CheckoutWebViewClient;

/**
 * R8 lambda (the app's own code, placed here by R8): the web checkout reached its thank-you page, so the checkout
 * ends (CheckoutWebViewClient.refreshCart).
 */
public final class d_2 implements Runnable {
    public final CheckoutWebViewClient client;

    public d_2(CheckoutWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.refreshCart();
    }
}
