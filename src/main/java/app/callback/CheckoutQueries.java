package app.callback;

import com.belrito.BelritoApplication;

import kotlin.jvm.functions.Function1;

/**
 * Reads a checkout's order for the web cart: node(id){...on Checkout{order, orderStatusUrl, ready}}.
 */
public final class CheckoutQueries {
    private CheckoutQueries() {
    }

    /** The handler gets the storefront answer (an ApiResult). */
    public static void queryCheckout(final r9.e_2 checkoutId, Function1 handler) {
        com.shopify.buy3.b_2.ba_2 query = com.shopify.buy3.b_2.b(builder -> {
            builder.b("node");
            builder.a.append("(id:");
            r9.g_2.a(builder.a, checkoutId.a);
            builder.a.append(')');
            builder.a.append('{');
            new com.shopify.buy3.b_2.z7_2(builder.a).e(checkout -> {
                checkout.b("orderStatusUrl");
                checkout.b("ready");
                checkout.b("order");
                checkout.a.append("{id,name,orderNumber}");
            });
            builder.a.append('}');
        });
        BelritoApplication.instance.getGraphClient().queryGraph(query).e(handler);
    }
}
