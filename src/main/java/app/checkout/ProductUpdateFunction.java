/*
 * Callback for the checkout query started in CartWebViewClient.onPageFinished. It stores the order
 * found on the checkout in ProductCache and, when that order is non-null, ends the checkout
 * through finishCheckout. Any result that is not an ApiError clears the stored order. It returns
 * Unit.INSTANCE, the value a Kotlin Function1 callback with no result must give back.
 */
package app.checkout;

import app.api.ApiResult;

import com.belrito.base.util.ProductCache;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductUpdateFunction implements Function1 {
    public final CartWebViewClient client;

    @Override
    public final Object invoke(Object value) {
        CartWebViewClient client = this.client;
        ApiResult result = (ApiResult) value;
        Objects.requireNonNull(client);
        if (result instanceof ApiResult.ApiError) {
            ApiResult.ApiError error = (ApiResult.ApiError) result;
            app.api.ApiResponse errorData = error.response;
            // Only a response without errors is inspected; its data must be non-null and q() must
            // return a value before the "order" entry is read.
            if (!errorData.hasErrors) {
                r9.AbstractResponse option = errorData.data;
                if (option != null && ((com.shopify.buy3.b_2.aa_2) option).q() != null) {
                    com.shopify.buy3.b_2.b8_2 order = (com.shopify.buy3.b_2.b8_2) ((com.shopify.buy3.b_2.n1_2) ((com.shopify.buy3.b_2.aa_2) error.response.data).q()).e("order");
                    // Stored even when null, so the cache holds whatever the latest inspected
                    // response held.
                    ProductCache.getInstance().setCompletedOrder(order);
                    if (order != null) {
                        client.finishCheckout();
                    }
                }
            }
        } else {
            ProductCache.getInstance().setCompletedOrder(null);
        }
        return Unit.INSTANCE;
    }

    public ProductUpdateFunction(CartWebViewClient client) {
        this.client = client;
    }
}
