package app.callback;

/**
 * Loads the web checkout's storefront checkout again while its pages change.
 */
public final class CartService {
    private CartService() {
    }

    /**
     * Reads the web checkout's storefront checkout again (its order, CheckoutQueries): the
     * callback gets success with the order once the checkout has one, else false.
     */
    public static void fetchCheckout(r9.e_2 checkoutId, DataCallback callback) {
        CheckoutQueries.queryCheckout(checkoutId, result -> {
            Object order = null;
            if (result instanceof app.api.ApiResult.ApiError && !((app.api.ApiResult.ApiError) result).response.hasErrors) {
                r9.AbstractResponse checkout = (r9.AbstractResponse) ((com.shopify.buy3.b_2.aa_2) ((app.api.ApiResult.ApiError) result).response.data).q();
                order = checkout == null ? null : checkout.e("order");
            }
            callback.onResult(order != null, order);
            return kotlin.Unit.INSTANCE;
        });
    }
}
