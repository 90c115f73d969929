/*
 * Moves a ResultCallback2 result onto the main thread for a collection page. onResult bundles
 * success and data with the captured results list, client, activity, items, sort state and store
 * into a CollectionPageTask. It posts that task to the main looper, so it runs on the main thread
 * no matter which thread called.
 */
package app.callback;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.checkout.ResultListener;

import io.realm.RealmList;

import java.util.List;

import app.model.SortOption;

public final class MainThreadListCallback implements ResultCallback2 {
    public final com.shopify.buy3.b_2.g9_2 client;
    public final List items;
    public final Activity activity;
    public final RealmList results;
    public final SortOption loadState;
    public final ResultListener store;

    public MainThreadListCallback(RealmList results, com.shopify.buy3.b_2.g9_2 client, Activity activity, List items, SortOption loadState, ResultListener store) {
        this.results = results;
        this.client = client;
        this.activity = activity;
        this.items = items;
        this.loadState = loadState;
        this.store = store;
    }

    @Override // app.callback.ResultCallback2
    public final void onResult(boolean success, Object[] data) {
        RealmList results = this.results;
        com.shopify.buy3.b_2.g9_2 client = this.client;
        Activity activity = this.activity;
        List items = this.items;
        SortOption loadState = this.loadState;
        ResultListener store = this.store;
        // Nothing is processed here; all handling of the result happens in CollectionPageTask.
        new Handler(Looper.getMainLooper()).post(new CollectionPageTask(success, data, results, client, activity, items, loadState, store));
    }
}
