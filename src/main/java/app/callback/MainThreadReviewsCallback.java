/*
 * Carries a review load's result back to the main thread. Ten values are captured at construction
 * and handed on unchanged to ProductFilterTask, together with the success flag and data array.
 */
package app.callback;

import app.api.ApiResult;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.checkout.ResultListener;

import io.realm.RealmList;

import java.util.List;

import app.model.SortOption;

/**
 * Relays the result and captured review state, including the earlier graphResult, as a
 * ProductFilterTask. Posting through the main looper makes that task run on the main thread
 * wherever onResult is called.
 */
public final class MainThreadReviewsCallback implements ResultCallback2 {
    public final com.shopify.buy3.b_2.ia_2 client;
    public final Activity activity;
    public final List reviews;
    public final List images;
    public final SortOption loadState;
    public final RealmList results;
    public final String productId;
    /**
     * A result that already existed when this callback was created, kept so that ProductFilterTask
     * sees it beside the new data.
     */
    public final ApiResult graphResult;
    /**
     * Passed to ProductFilterTask right after productId.
     */
    public final String sortKey;
    public final ResultListener store;

    /**
     * The argument order differs from the field declaration order: results comes first and
     * graphResult last.
     */
    public MainThreadReviewsCallback(RealmList results, com.shopify.buy3.b_2.ia_2 client, Activity activity, String productId, String sortKey, List reviews, List images, SortOption loadState, ResultListener store, ApiResult graphResult) {
        this.results = results;
        this.client = client;
        this.activity = activity;
        this.productId = productId;
        this.sortKey = sortKey;
        this.reviews = reviews;
        this.images = images;
        this.loadState = loadState;
        this.store = store;
        this.graphResult = graphResult;
    }

    @Override // app.callback.ResultCallback2
    public final void onResult(boolean success, Object[] data) {
        RealmList realmList = this.results;
        com.shopify.buy3.b_2.ia_2 client = this.client;
        Activity activity = this.activity;
        String productId = this.productId;
        String sortKey = this.sortKey;
        List reviews = this.reviews;
        List images = this.images;
        SortOption loadState = this.loadState;
        ResultListener store = this.store;
        ApiResult graphResult = this.graphResult;
        // The Handler is created per call on the main looper, so onResult returns at once and the
        // task runs later on the main thread.
        new Handler(Looper.getMainLooper()).post(new ProductFilterTask(success, data, realmList, client, activity, productId, sortKey, reviews, images, loadState, store, graphResult));
    }
}
