/*
 * Relays a ResultCallback2 result onto the main thread for a product page load. The constructor
 * captures the page's state. onResult wraps success and data with that state in a
 * ProductPageLoadTask and posts it to the main looper, so the task runs on the main thread
 * whichever thread delivered the result.
 */
package app.callback;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.checkout.ResultListener;

import io.realm.RealmList;

import java.util.ArrayList;

import app.model.SortOption;

public final class MainThreadArrayCallback implements ResultCallback2 {
    public final com.shopify.buy3.b_2.w2_2 client;
    public final SortOption loadState;
    public final RealmList results;
    public final Activity activity;
    public final ArrayList list;
    public final String productId;
    public final ResultListener store;

    public MainThreadArrayCallback(RealmList results, com.shopify.buy3.b_2.w2_2 client, Activity activity, String productId, ResultListener store, SortOption loadState, ArrayList list) {
        this.results = results;
        this.client = client;
        this.activity = activity;
        this.productId = productId;
        this.store = store;
        this.loadState = loadState;
        this.list = list;
    }

    @Override // app.callback.ResultCallback2
    public final void onResult(boolean success, Object[] data) {
        RealmList results = this.results;
        com.shopify.buy3.b_2.w2_2 client = this.client;
        Activity activity = this.activity;
        String productId = this.productId;
        ResultListener store = this.store;
        SortOption loadState = this.loadState;
        ArrayList list = this.list;
        // A new Handler is made per call, and the argument order must match ProductPageLoadTask's
        // constructor: success, data, then the captured fields.
        new Handler(Looper.getMainLooper()).post(new ProductPageLoadTask(success, data, results, client, activity, productId, store, loadState, list));
    }
}
