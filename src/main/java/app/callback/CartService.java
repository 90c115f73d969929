package app.callback;

/**
 * Loads the web checkout's storefront checkout again while its pages change.
 */
public final class CartService {
    private CartService() {
    }

    /**
     * Loads the application's checkout (the one with this id) again and keeps the answer; the
     * callback gets it on success.
     */
    public static void fetchCheckout(r9.e_2 checkoutId, DataCallback callback) {
        CheckoutService.refreshCheckout((success, results) -> callback.onResult(success, results));
    }
}
