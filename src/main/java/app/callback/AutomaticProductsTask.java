/*
 * Handles one page of an automatic product query: it reports failures, merges newly mapped
 * products with items carried over from earlier pages up to the limit in config.revision, and then
 * either asks AppInitializer.loadProductPage for the next page or publishes the results. The
 * cancelled flag, the products list, the productMap and the callback are handed on to the next
 * page, so every page adds to the same state. Every path that ends here reports true to the
 * callback, and failure is signalled only by setting cancelled.
 */
package app.callback;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import com.shopify.buy3.b_2.aa_2;
import com.shopify.buy3.b_2.ba_2;
import com.shopify.buy3.b_2.j9_2;
import com.shopify.buy3.b_2.w2_2;

import app.api.ApiResult;
import app.checkout.BooleanCallback;
import app.checkout.DtoMapper;
import app.model.CatalogItem;
import app.model.ShopItem;
import app.model.Snapshot;
import io.realm.RealmList;

public class AutomaticProductsTask implements Runnable {

    public final ApiResult result;
    public final ba_2 client;
    public final AtomicBoolean cancelled;
    public final BooleanCallback callback;
    /**
     * Items carried over from earlier pages, or null, in which case only this page's items are
     * used.
     */
    public final RealmList cachedItems;
    /**
     * Supplies the item cap (revision) and the cursor whose id starts each catalog key and under
     * which the finished list is stored in productMap.
     */
    public final Snapshot config;
    public final List products;
    public final HashMap productMap;

    public AutomaticProductsTask(ApiResult result,
                                 ba_2 client,
                                 AtomicBoolean cancelled,
                                 BooleanCallback callback,
                                 RealmList cachedItems,
                                 Snapshot config,
                                 List products,
                                 HashMap productMap) {
        this.result = result;
        this.client = client;
        this.cancelled = cancelled;
        this.callback = callback;
        this.cachedItems = cachedItems;
        this.config = config;
        this.products = products;
        this.productMap = productMap;
    }

    @Override
    public void run() {
        // Only an ApiResult.ApiError carries response data here; any other result goes to the
        // outer else and is treated as a failure.
        if (result instanceof ApiResult.ApiError) {
            // Errors count as failure unless AppInitializer.isAccessDenied holds, in which case
            // the data is still read below.
            if (((ApiResult.ApiError)
                    result).response.hasErrors
                    && !AppInitializer.isAccessDenied(result)) {
                ErrorReporter.report(client,
                        result,
                        "Shopify",
                        "loadAutomaticProducts",
                        null);
                // Setting cancelled before calling back lets the paging code see the failure,
                // because the callback itself still receives true.
                this.cancelled.set(true);
                callback.onResult2(true);
            } else {

                w2_2 productConnection =
                        (w2_2) ((aa_2)
                                ((ApiResult.ApiError)
                                        result).response.data).q();

                // Each step of the chain is null-checked, and a missing or empty edge list ends
                // the load with true while leaving products and productMap untouched.
                if (productConnection != null
                        && productConnection.n() != null
                        && productConnection.n().n() != null
                        && productConnection.n().n().size() > 0) {

                    // The n() value of the last edge is kept as the cursor that a further page
                    // request resumes from.
                    String lastItemCursor =
                            ((j9_2) productConnection.n().n().get(
                                    productConnection.n().n().size() - 1)).n();

                    RealmList<ShopItem> integratedList = new RealmList<>();

                    RealmList<ShopItem> tempList = DtoMapper.mapProductEdges(productConnection.n().n());

                    if (cachedItems != null) {
                        integratedList.addAll(this.cachedItems);
                        // Caps the total at config.revision: with revision 20, 15 cached and 10
                        // new items, 25 exceeds 20, so only subList(0, 5) of the new items is
                        // added, giving 20.
                        if (this.cachedItems.size() + tempList.size() > config.revision)
                            integratedList.addAll(tempList.subList(0, config.revision - this.cachedItems.size()));
                        else
                            integratedList.addAll(tempList);
                    } else
                        integratedList.addAll(tempList);

                    // Another page is requested only while the total is under the cap and
                    // n().p().n() is true; the merged list and cursor travel with that request, so
                    // the callback fires from a later page.
                    if ((integratedList.size()) < config.revision
                            && productConnection.n()
                            .p()
                            .n())
                        AppInitializer.loadProductPage(cancelled, products, productMap, callback, config, integratedList, lastItemCursor);
                    else {
                        // On the final page the merged list is appended to the shared products and
                        // also turned into one catalog entry per item.
                        this.products.addAll(integratedList);
                        RealmList<CatalogItem> items = new RealmList<>();
                        if (integratedList.size() > 0) {
                            for (ShopItem item : integratedList) {
                                CatalogItem catalogItem = new CatalogItem();
                                // The key is built from the cursor id, the item id and the current
                                // time in milliseconds.
                                catalogItem.key = config.cursor.getId() +
                                        item.getIdIfValid() +
                                        System.currentTimeMillis();
                                catalogItem.code = item.getIdIfValid();
                                catalogItem.type = "PRODUCT";
                                items.add(catalogItem);
                            }
                        }
                        // Stored under config.cursor even when the list is empty, and it replaces
                        // any earlier entry for that cursor.
                        this.productMap.put(config.cursor, items);
                        callback.onResult2(true);
                    }

                } else
                    callback.onResult2(true);
            }

        } else {
            ErrorReporter.report(client,
                    result,
                    "Shopify",
                    "loadAutomaticProducts",
                    null);
            this.cancelled.set(true);
            callback.onResult2(true);
        }
    }
}
