package app.products;

import android.app.Activity;

import com.shopify.buy3.b_2;

import java.util.List;

import app.api.ApiResult;
import app.checkout.DtoMapper;
import app.checkout.ResultListener;
import app.model.SortOption;
import io.realm.RealmList;

/**
 * Adds one page of the all-products answer to the list and hands the list on with the cursor to
 * continue after and whether more pages follow.
 */
public final class ProductListTask implements Runnable {
    public final RealmList items;
    public final ApiResult result;
    public final Activity activity;
    public final SortOption sortOption;
    public final ResultListener listener;

    public ProductListTask(RealmList items, ApiResult result, Activity activity, SortOption sortOption, ResultListener listener) {
        this.items = items;
        this.result = result;
        this.activity = activity;
        this.sortOption = sortOption;
        this.listener = listener;
    }

    @Override
    public void run() {
        b_2.aa_2 data = (b_2.aa_2) ((ApiResult.ApiError) result).response.data;
        b_2.g9_2 products = data == null ? null : (b_2.g9_2) data.e("products");
        if (products == null || products.n() == null) {
            listener.onResult(items, null, items.size(), false, null, 0);
            return;
        }
        List<b_2.j9_2> edges = products.n();
        items.addAll(DtoMapper.mapProductEdges(edges));
        String cursor = edges.isEmpty() ? null : edges.get(edges.size() - 1).n();
        boolean hasNext = products.p() != null && Boolean.TRUE.equals(products.p().n());
        listener.onResult(items, cursor, items.size(), hasNext, products.o(), 0);
    }
}
