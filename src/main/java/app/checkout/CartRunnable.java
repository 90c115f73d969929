/*
 * Posted work for CartWebViewClient. Mode 0 clears the client's Alipay flag. Every other mode ends
 * the checkout: it clears the app-wide checkout and basket, shows the completion dialog, and marks
 * the client done so later page loads stop querying the checkout.
 */
package app.checkout;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtils;

import java.util.Objects;

public final class CartRunnable implements Runnable {
    public final int mode;
    public final CartWebViewClient client;

    @Override
    public final void run() {
        switch (mode) {
            default:
                // Checkout is complete: clear the stored checkout and show the result dialog
                CartWebViewClient client = this.client;
                Objects.requireNonNull(client);
                BelritoApplication.instance.setCheckout(null);
                BelritoApplication.instance.clearBasket();
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(client.activity);
                alertDialogBuilder.showWithAction(new CartActionRunnable(client, 1));
                // Set after the dialog is shown; onPageFinished checks this flag before querying
                // the checkout again.
                client.checkoutDone = true;
                return;
            case 0:
                // Posted five seconds after an Alipay page starts, so the alipays link can again
                // be launched through the first branch of shouldOverrideUrlLoading.
                this.client.alipayOpened = false;
                return;
        }
    }

    public CartRunnable(CartWebViewClient client, int mode) {
        this.mode = mode;
        this.client = client;
    }
}
