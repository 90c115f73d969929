/*
 * Handles one batch of a product-by-ids request, counted against expected through counter. A
 * failed batch is reported and counted here straight away. A successful batch is mapped to
 * ShopItem objects and stored through RealmQueries.postUpdatedList, then handed to a
 * ProductFetchCallback holding the same counter, expected count and listener. Every path handled
 * here gives the listener true, failures included.
 */
package app.callback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import com.shopify.buy3.b_2.aa_2;
import com.shopify.buy3.b_2.ba_2;
import com.shopify.buy3.b_2.e9_2;
import com.shopify.buy3.b_2.y7_2;

import app.api.ApiResult;
import app.checkout.BooleanCallback2;
import app.checkout.DtoMapper;
import app.checkout.RealmQueries;
import app.model.ShopItem;

public final class ShopifyProductsTask implements Runnable {
    public final ApiResult result;
    public final ba_2 client;
    public final AtomicInteger counter;
    public final int expected;
    public final BooleanCallback2 listener;

    public ShopifyProductsTask(ApiResult result, ba_2 client, AtomicInteger counter,
                               int expected, BooleanCallback2 listener) {
        this.result = result;
        this.client = client;
        this.counter = counter;
        this.expected = expected;
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (result instanceof ApiResult.ApiError) {
            if (((ApiResult.ApiError) result).response
                    .hasErrors
                    && !AppInitializer.isAccessDenied(result)) {
                ErrorReporter.report(client, result, "Shopify", "getShopifyProductsByIds", null);
                // Failures still count toward expected, so a failed batch does not keep the
                // listener from firing.
                // Equality, not greater-or-equal: the listener fires only when the count lands
                // exactly on expected.
                if (counter.incrementAndGet() == expected) {
                    listener.onResult(true);
                }
            } else {
                // Each entry of the r() list is cast to e9_2 for mapping, so every non-null entry
                // must be of that type; null entries and unmappable ones are skipped.
                Iterator iterator = ((aa_2) ((ApiResult.ApiError) result).response
                        .data)
                        .r()
                        .iterator();
                ArrayList items = new ArrayList();
                while (iterator.hasNext()) {
                    y7_2 shopifyProduct = (y7_2) iterator.next();
                    if (shopifyProduct != null) {
                        ShopItem mapProduct = DtoMapper.mapProduct((e9_2) shopifyProduct);
                        if (mapProduct != null) {
                            items.add(mapProduct);
                        }
                    }
                }
                // On the success path counting is left to ProductFetchCallback, which receives the
                // counter, so this task does not increment it here.
                RealmQueries.postUpdatedList(items, new ProductFetchCallback(counter, expected, listener));
            }
        } else {
            ErrorReporter.report(client, result, "Shopify", "getShopifyProductsByIds", null);
            // Same rule as the error branch: with expected 3 and two batches already counted, this
            // failure brings the count to 3 and the listener fires.
            if (counter.incrementAndGet() == expected) {
                listener.onResult(true);
            }
        }
    }
}
