/*
 * Turns a product search response into ShopItem objects and passes them on for merging with the
 * items already held. When the response has edges, the mapped items are stored through
 * RealmQueries.postUpdatedList, and a MainThreadReviewsCallback receives the merged list, the
 * search object, the edges and the task's other inputs. With no edges the loader is told at once.
 */
package app.callback;

import android.app.Activity;

import java.util.List;

import com.shopify.buy3.b_2.aa_2;
import com.shopify.buy3.b_2.e9_2;
import com.shopify.buy3.b_2.ia_2;
import com.shopify.buy3.b_2.ka_2;

import app.api.ApiResult;
import app.checkout.DtoMapper;
import app.checkout.RealmQueries;
import app.checkout.ResultListener;
import app.model.ShopItem;
import app.model.SortOption;
import io.realm.RealmList;

public final class ProductMergeTask implements Runnable {
    public final RealmList previousItems;
    public final ApiResult result;
    public final Activity activity;
    public final String shopDomain;
    public final String locale;
    public final List filters;
    public final SortOption listener;
    public final ResultListener loader;

    public ProductMergeTask(RealmList previousItems, ApiResult result, Activity activity,
                            String shopDomain, String locale, List filters, SortOption listener, ResultListener loader) {
        this.previousItems = previousItems;
        this.result = result;
        this.activity = activity;
        this.shopDomain = shopDomain;
        this.locale = locale;
        this.filters = filters;
        this.listener = listener;
        this.loader = loader;
    }

    @Override
    public final void run() {
        RealmList<ShopItem> mergedItems = new RealmList<>();
        // previousItems may be null; it is copied into a new list so that nothing added here
        // changes the caller's list.
        if (previousItems != null) {
            mergedItems.addAll(previousItems);
        }
        // The result is cast without a check, so it must be an ApiResult.ApiError with data.
        ia_2 searchResult = ((aa_2) ((ApiResult.ApiError) result).response
                .data)
                .s();
        List<ka_2> edges = (List<ka_2>) searchResult.e("edges");
        if (edges.size() > 0) {
            RealmList<ShopItem> fetchedItems = new RealmList<>();
            for (ka_2 edge : edges) {
                if (edge != null) {
                    // Null edges, nodes that are not e9_2 instances and nodes for which
                    // DtoMapper.mapProduct returns null are all skipped.
                    if ((edge.e("node") instanceof e9_2)) {
                        ShopItem mapProduct = DtoMapper.mapProduct((e9_2) edge.e("node"));
                        if (mapProduct != null) {
                            fetchedItems.add(mapProduct);
                        }
                    }
                }
            }
            RealmQueries.postUpdatedList(fetchedItems, new MainThreadReviewsCallback(mergedItems, searchResult, activity, shopDomain, locale, filters, edges, listener, loader, result));
            return;
        }
        // The no-edge path passes an empty list rather than previousItems, then null and 0,
        // followed by values read from the search object and its productFilters entry.
        loader.onResult(new RealmList<>(), null, 0, searchResult.n().n(), (List) ((aa_2) ((ApiResult.ApiError) result).response
                .data)
                .s()
                .e("productFilters"), searchResult.o());
    }
}
