/*
 * Merges one fetched page of products into a RealmList that is carried from task to task, then
 * either starts the next search or reports the result. On success, results[0] is appended to
 * items. If fewer than AppUtils.getPageSize() items are held and request.p().n() is true,
 * AppInitializer.searchProducts is called again with the same items list. Otherwise, or on
 * failure, listener.onResult is called once.
 */
package app.callback;

import android.app.Activity;

import java.util.List;

import app.checkout.ResultListener;
import app.model.SortOption;
import com.belrito.base.util.AppUtils;
import com.shopify.buy3.b_2.g9_2;
import com.shopify.buy3.b_2.j9_2;
import io.realm.RealmList;

public final class CollectionPageTask implements Runnable {
    public final g9_2 request;
    public final Activity activity;
    public final List products;
    public final SortOption tracker;
    public final ResultListener listener;
    public final RealmList items;
    public final boolean success;
    public final Object[] results;

    public CollectionPageTask(boolean success, Object[] results, RealmList items, g9_2 request, Activity activity, List products, SortOption tracker, ResultListener listener) {
        this.success = success;
        this.results = results;
        this.items = items;
        this.request = request;
        this.activity = activity;
        this.products = products;
        this.tracker = tracker;
        this.listener = listener;
    }

    @Override
    public final void run() {
        boolean success = this.success;
        Object[] results = this.results;
        RealmList items = this.items;
        g9_2 request = this.request;
        Activity activity = this.activity;
        List products = this.products;
        SortOption tracker = this.tracker;
        ResultListener listener = this.listener;
        if (success) {
            // results[0] is read without a length check, so results must hold at least one element
            // when success is true. A null page adds nothing but still goes on to the size check.
            RealmList page = (RealmList) results[0];
            if (page != null) {
                items.addAll(page);
            }
            // Keep loading pages until enough items are collected
            if (items.size() < AppUtils.getPageSize() && request.p().n()) {
                // products must be non-empty here. Example: with a page size of 20 and 12 items
                // held, the next search starts from the last product's n() and gets the same list,
                // so the next task sees 12 plus the new page.
                AppInitializer.searchProducts(activity, ((j9_2) products.get(products.size() - 1)).n(), tracker, listener, items);
            } else {
                listener.onResult(items, ((j9_2) products.get(products.size() - 1)).n(), items.size(), request.p().n(), request.o(), 0);
            }
        } else {
            // On failure the held items are dropped, and an empty list with count 0 is reported.
            listener.onResult(new RealmList(), null, 0, request.p().n(), null, 0);
        }
    }
}
