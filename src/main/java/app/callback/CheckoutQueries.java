package app.callback;

import com.belrito.BelritoApplication;

import kotlin.jvm.functions.Function1;

/**
 * Reads a checkout's order state (orderStatusUrl, ready) for the web cart.
 */
public final class CheckoutQueries {
    private CheckoutQueries() {
    }

    /** The handler gets the storefront answer (an ApiResult) of node(id){...on Checkout}. */
    public static void queryCheckout(r9.e_2 checkoutId, Function1 handler) {
        com.shopify.buy3.b_2.ba_2 query = com.shopify.buy3.b_2.b(new NodeQuery(checkoutId, 0));
        BelritoApplication.instance.getGraphClient().queryGraph(query).e(handler);
    }
}
