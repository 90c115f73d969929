/*
 * Merges one page of a filtered collection load into a RealmList carried between tasks. On
 * success, results[0] is appended. If client.n().p().n() is true and fewer than
 * AppUtils.getPageSize() items are held, AppInitializer.loadFilteredCollection runs again from the
 * last edge with the same query, tracker, items and applied filters. Otherwise, or on failure,
 * listener.onResult is called once.
 */
package app.callback;

import android.app.Activity;

import java.util.ArrayList;

import app.checkout.ResultListener;
import app.model.SortOption;
import com.belrito.base.util.AppUtils;
import com.shopify.buy3.b_2.j9_2;
import com.shopify.buy3.b_2.w2_2;
import io.realm.RealmList;

public final class ProductPageLoadTask implements Runnable {
    public final Activity activity;
    public final w2_2 client;
    public final String query;
    public final ResultListener listener;
    public final RealmList items;
    public final boolean success;
    public final SortOption tracker;
    public final ArrayList appliedFilters;
    public final Object[] results;

    public ProductPageLoadTask(boolean success, Object[] results, RealmList items, w2_2 client,
                               Activity activity, String query, ResultListener listener,
                               SortOption tracker, ArrayList appliedFilters) {
        this.success = success;
        this.results = results;
        this.items = items;
        this.client = client;
        this.activity = activity;
        this.query = query;
        this.listener = listener;
        this.tracker = tracker;
        this.appliedFilters = appliedFilters;
    }

    @Override
    public final void run() {
        boolean success = this.success;
        Object[] results = this.results;
        RealmList items = this.items;
        w2_2 client = this.client;
        Activity activity = this.activity;
        String query = this.query;
        ResultListener listener = this.listener;
        SortOption tracker = this.tracker;
        ArrayList appliedFilters = this.appliedFilters;
        if (success) {
            // results must hold at least one element when success is true. A null page adds
            // nothing.
            RealmList page = (RealmList) results[0];
            if (page != null) {
                items.addAll(page);
            }
            // Keep loading pages until enough items are collected
            if (client.n().p().n() && items.size() < AppUtils.getPageSize()) {
                // client.n().n() must be non-empty. Its last element's n() is where the next load
                // starts.
                j9_2 lastEdge = (j9_2) client.n().n().get(client.n().n().size() - 1);
                AppInitializer.loadFilteredCollection(activity, lastEdge.n(), query, listener, tracker, items, appliedFilters);
                return;
            }
            // Reached when no further load is wanted. The count passed equals items.size(), and
            // the last argument is always 0.
            listener.onResult(items, ((j9_2) client.n().n().get(client.n().n().size() - 1)).n(), items.size(),
                    client.n().p().n(), client.n().o(), 0);
            return;
        }
        // On failure the held items are dropped, and an empty list with a null cursor is reported.
        listener.onResult(new RealmList(), null, 0, client.n().p().n(), null, 0);
    }
}
