/*
 * Handles one response in a batch of collection-by-ID requests that share an AtomicInteger counter
 * and an expected total. An ApiError without errors is posted to the main looper as a
 * ProductSyncTask, along with the shared list, counter and total. Every other outcome is reported
 * to ErrorReporter and counted here. Whichever failing call brings the counter up to total fires
 * onCompleted(true), so the batch reports completion even when its last requests failed.
 */
package app.callback;

import app.api.ApiResult;
import android.os.Handler;
import android.os.Looper;

import data.CompletionCallback;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CollectionsByIdsCallback implements Function1 {
    public final com.shopify.buy3.b_2.ba_2 client;
    public final CompletionCallback callback;
    public final ArrayList collected;
    /**
     * Shared by every callback of the batch, and incrementAndGet keeps the count exact across
     * threads. With total 3, only the call that moves it from 2 to 3 completes.
     */
    public final AtomicInteger counter;
    public final int total;

    public CollectionsByIdsCallback(com.shopify.buy3.b_2.ba_2 client, AtomicInteger counter, int total, CompletionCallback callback, ArrayList collected) {
        this.client = client;
        this.counter = counter;
        this.total = total;
        this.callback = callback;
        this.collected = collected;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        com.shopify.buy3.b_2.ba_2 client = this.client;
        AtomicInteger counter = this.counter;
        int total = this.total;
        CompletionCallback callback = this.callback;
        ArrayList collected = this.collected;
        ApiResult result = (ApiResult) obj;
        if (result instanceof ApiResult.ApiError) {
            try {
                // When it has errors, the payload is treated as an error. It is reported and counted
                // like a transport failure rather than synced.
                if (((ApiResult.ApiError) result).response.hasErrors) {
                    ErrorReporter.report(client, result, "Shopify", "getCollectionsByIds", null);
                    if (counter.incrementAndGet() == total) {
                        callback.onCompleted(true);
                    }
                } else {
                    // The completion callback is passed on as a method reference, so completion on
                    // this path is left to ProductSyncTask.
                    new Handler(Looper.getMainLooper()).post(new ProductSyncTask(result, collected, counter, total, callback::onCompleted));
                }
            } catch (Exception unused) {
                ErrorReporter.report(client, result, "Shopify", "getCollectionsByIds", null);
                if (counter.incrementAndGet() == total) {
                    callback.onCompleted(true);
                }
            }
        } else {
            ErrorReporter.report(client, result, "Shopify", "getCollectionsByIds", null);
            if (counter.incrementAndGet() == total) {
                callback.onCompleted(true);
            }
        }
        return Unit.INSTANCE;
    }
}
