package app.callback;

import com.belrito.BelritoApplication;

import kotlin.jvm.functions.Function1;

/**
 * Sends a storefront mutation through the application's graph client; the handler gets the result.
 */
public final class QueryExecutor {
    private QueryExecutor() {
    }

    public static void enqueue(com.shopify.buy3.b_2.w7_2 mutation, Function1 handler) {
        BelritoApplication.instance.getGraphClient().mutateGraph(mutation).e(handler);
    }
}
