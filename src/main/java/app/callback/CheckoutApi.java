package app.callback;

import android.app.Activity;


/**
 * The shipping step's view of the checkout: forget it, and load it again.
 */
public final class CheckoutApi {
    private CheckoutApi() {
    }

    /** Forgets the application's checkout, so the next refresh builds it again. */
    public static void reset() {
        CheckoutHelper.clearCheckout();
    }

    /** See CheckoutHelper.refreshCheckout. */
    public static void refresh(Activity activity, DataCallback callback) {
        CheckoutHelper.refreshCheckout(activity, callback);
    }
}
