/*
 * Merges one page of a query-and-tag product search into a RealmList carried between tasks, then
 * either requests the next page or reports the result. On success, results[0] is appended. While
 * fewer than AppUtils.getPageSize() items are held and request.n().n() is true,
 * AppInitializer.searchByQueryAndTags is called again with the same query, cursor, collections and
 * items. The final report also carries the product filters taken from result.
 */
package app.callback;

import android.app.Activity;

import java.util.List;

import app.checkout.ResultListener;
import app.model.SortOption;
import app.api.ApiResult;
import com.belrito.base.util.AppUtils;
import com.shopify.buy3.b_2.aa_2;
import com.shopify.buy3.b_2.ia_2;
import com.shopify.buy3.b_2.ka_2;
import io.realm.RealmList;

public final class ProductFilterTask implements Runnable {
    public final Activity activity;
    public final String query;
    public final ResultListener listener;
    public final RealmList items;
    public final List cursorData;
    public final SortOption tracker;
    public final ia_2 request;
    public final ApiResult result;
    public final List collections;
    public final String cursor;
    public final boolean success;
    public final Object[] results;

    public ProductFilterTask(boolean success, Object[] results, RealmList items, ia_2 request, Activity activity, String query, String cursor, List collections, List cursorData, SortOption tracker, ResultListener listener, ApiResult result) {
        this.success = success;
        this.results = results;
        this.items = items;
        this.request = request;
        this.activity = activity;
        this.query = query;
        this.cursor = cursor;
        this.collections = collections;
        this.cursorData = cursorData;
        this.tracker = tracker;
        this.listener = listener;
        this.result = result;
    }

    @Override
    public final void run() {
        boolean success = this.success;
        Object[] results = this.results;
        RealmList items = this.items;
        ia_2 request = this.request;
        Activity activity = this.activity;
        String query = this.query;
        String cursor = this.cursor;
        List collections = this.collections;
        List cursorData = this.cursorData;
        SortOption tracker = this.tracker;
        ResultListener listener = this.listener;
        ApiResult result = this.result;
        if (success) {
            // results must hold at least one element when success is true. A null page adds
            // nothing.
            RealmList page = (RealmList) results[0];
            if (page != null) {
                items.addAll(page);
            }
            // Keep loading pages until enough items are collected
            if (items.size() < AppUtils.getPageSize() && request.n().n()) {
                // cursorData must be non-empty. The "cursor" entry of its last element becomes the
                // start of the next request. Example: 8 items held against a page size of 20
                // triggers another search, and its task sees 8 plus the next page.
                AppInitializer.searchByQueryAndTags(activity, query, cursor, collections, (String) ((ka_2) cursorData.get(cursorData.size() - 1)).e("cursor"), tracker, listener, items, null);
            } else {
                // Only this branch reads result. It must be an ApiResult.ApiError whose
                // response.data is an aa_2, and its "productFilters" list fills the filter
                // argument. Unlike the sibling tasks, request.o() is passed as the last argument.
                listener.onResult(items, (String) ((ka_2) cursorData.get(cursorData.size() - 1)).e("cursor"), items.size(), request.n().n(), (List) ((aa_2) ((ApiResult.ApiError) result).response.data).s().e("productFilters"), request.o());
            }
        } else {
            // Failure still reports request.n().n() and request.o(), but with an empty list, a
            // null cursor and no filters.
            listener.onResult(new RealmList(), null, 0, request.n().n(), null, request.o());
        }
    }
}
