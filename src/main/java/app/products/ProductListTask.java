package app.products;

import android.app.Activity;

import java.util.List;

import app.api.ApiResult;
import app.callback.MainThreadListCallback;
import app.checkout.DtoMapper;
import app.checkout.RealmQueries;
import app.checkout.ResultListener;
import app.model.ShopItem;
import app.model.SortOption;
import io.realm.RealmList;

/**
 * Turns one page of the all-products query into stored items. A page with products is mapped,
 * stored and then merged into the items loaded so far by MainThreadListCallback; an empty page
 * answers the listener at once with an empty list.
 */
public final class ProductListTask implements Runnable {
    public final RealmList previousItems;
    public final ApiResult result;
    public final Activity activity;
    public final SortOption sortOption;
    public final ResultListener listener;

    public ProductListTask(RealmList previousItems, ApiResult result, Activity activity, SortOption sortOption, ResultListener listener) {
        this.previousItems = previousItems;
        this.result = result;
        this.activity = activity;
        this.sortOption = sortOption;
        this.listener = listener;
    }

    @Override
    public void run() {
        RealmList<ShopItem> mergedItems = new RealmList<>();
        if (previousItems != null) {
            mergedItems.addAll(previousItems);
        }
        com.shopify.buy3.b_2.g9_2 products = (com.shopify.buy3.b_2.g9_2) ((ApiResult.ApiError) result).response.data.e("products");
        List<com.shopify.buy3.b_2.j9_2> edges = products.n();
        if (edges.size() > 0) {
            RealmList<ShopItem> fetchedItems = DtoMapper.mapProductEdges(edges);
            RealmQueries.postUpdatedList(fetchedItems, new MainThreadListCallback(mergedItems, products, activity, edges, sortOption, listener));
            return;
        }
        listener.onResult(new RealmList<>(), null, 0, products.p().n(), products.o(), 0);
    }
}
