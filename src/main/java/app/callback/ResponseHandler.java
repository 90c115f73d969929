/*
 * Handles one finished batch of a product lookup that is split across several requests sharing one
 * counter and one total. A usable answer has its non-null product nodes mapped and saved, and the
 * counter advances only after the save. A failed answer is reported and marked in FAILED.
 * Whichever batch brings the counter to total calls the callback, once.
 */
package app.callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.api.ApiResult;
import app.checkout.BooleanCallback2;
import app.checkout.DtoMapper;
import app.checkout.RealmQueries;
import app.model.ShopItem;

/**
 * Main-thread half of one batch of a product lookup split into several queries: the batch's
 * products are mapped and saved, and the callback hears once, when the last batch is in.
 */
public final class ResponseHandler implements Runnable {
    /**
     * Holds the counters of lookups that have a failed batch; the weak keys let an abandoned
     * lookup's counter be collected.
     */
    private static final Set<AtomicInteger> FAILED =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<AtomicInteger, Boolean>()));
    public final ApiResult result;
    public final com.shopify.buy3.b_2.ba_2 client;
    public final AtomicInteger counter;
    public final int total;
    public final BooleanCallback2 callback;

    public ResponseHandler(ApiResult result, com.shopify.buy3.b_2.ba_2 client, AtomicInteger counter, int total, BooleanCallback2 callback) {
        this.result = result;
        this.client = client;
        this.counter = counter;
        this.total = total;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (result instanceof ApiResult.ApiError
                && (!((ApiResult.ApiError) result).response.hasErrors || AppInitializer.isAccessDenied(result))) {
            ArrayList<ShopItem> products = new ArrayList<>();
            for (com.shopify.buy3.b_2.y7_2 node : ((com.shopify.buy3.b_2.aa_2) ((ApiResult.ApiError) result).response.data).r()) {
                if (node != null) {
                    ShopItem product = DtoMapper.mapProduct((com.shopify.buy3.b_2.e9_2) node);
                    if (product != null) {
                        products.add(product);
                    }
                }
            }
            RealmQueries.postUpdatedList(products, (success, results) -> {
                if (counter.incrementAndGet() == total) {
                    // remove returns true only if some batch failed, and it also clears the mark;
                    // with a total of 3 and batch 2 failing, the last save reports false.
                    callback.onResult(!FAILED.remove(counter));
                }
            });
        } else {
            ErrorReporter.report(client, result, "Shopify", "getShopifyProductsByIds", null);
            // The counter is marked before it is counted, so a success batch that finishes last
            // still sees the failure.
            FAILED.add(counter);
            if (counter.incrementAndGet() == total) {
                FAILED.remove(counter);
                callback.onResult(false);
            }
        }
    }
}
