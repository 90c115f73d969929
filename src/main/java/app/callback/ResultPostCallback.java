/*
 * Moves one response of a counted batch onto the main thread. invoke posts a ResponseHandler
 * carrying the result, the client, the shared AtomicInteger, the expected total and the completion
 * callback, then returns Unit.
 */
package app.callback;

import app.api.ApiResult;
import android.os.Handler;
import android.os.Looper;

import app.checkout.BooleanCallback2;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultPostCallback implements Function1 {
    public final com.shopify.buy3.b_2.ba_2 client;
    public final BooleanCallback2 callback;
    /**
     * Shared across the batch's callbacks; this class only passes it on.
     */
    public final AtomicInteger counter;
    public final int total;

    public ResultPostCallback(com.shopify.buy3.b_2.ba_2 client, AtomicInteger counter, int total, BooleanCallback2 callback) {
        this.client = client;
        this.counter = counter;
        this.total = total;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        com.shopify.buy3.b_2.ba_2 client = this.client;
        AtomicInteger counter = this.counter;
        int total = this.total;
        BooleanCallback2 callback = this.callback;
        ApiResult result = (ApiResult) obj;
        // Posting keeps ResponseHandler on the main thread whichever thread invoked this callback.
        new Handler(Looper.getMainLooper()).post(new ResponseHandler(result, client, counter, total, callback));
        return Unit.INSTANCE;
    }
}
