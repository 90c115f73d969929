/*
 * Forwards an ApiResult to a ProductFetchTask posted on the main thread, together with the
 * captured client and BooleanCallback2. The kind chosen at construction only decides the mode
 * number passed to the task.
 */
package app.callback;

import android.os.Handler;
import android.os.Looper;

import com.shopify.buy3.b_2.ba_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.checkout.BooleanCallback2;
import app.api.ApiResult;

public final class MainThreadPoster implements Function1 {
    public final int kind;
    public final ba_2 client;
    public final BooleanCallback2 callback;

    public MainThreadPoster(ba_2 client, BooleanCallback2 booleanCallback2, int i) {
        this.kind = i;
        this.client = client;
        this.callback = booleanCallback2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The mode is the reverse of kind: 0 posts mode 2, 1 posts mode 1, and any other kind
        // posts mode 0.
        switch (this.kind) {
            case 0:
                ba_2 shopClient = this.client;
                BooleanCallback2 listener = this.callback;
                ApiResult apiResult = (ApiResult) obj;
                // invoke returns as soon as the task is queued; the task itself runs later on the
                // main thread.
                new Handler(Looper.getMainLooper()).post(new ProductFetchTask(apiResult, shopClient, listener, 2));
                return Unit.INSTANCE;
            case 1:
                ba_2 shopClient2 = this.client;
                BooleanCallback2 listener2 = this.callback;
                ApiResult apiResult2 = (ApiResult) obj;
                new Handler(Looper.getMainLooper()).post(new ProductFetchTask(apiResult2, shopClient2, listener2, 1));
                return Unit.INSTANCE;
            default:
                ba_2 shopClient3 = this.client;
                BooleanCallback2 listener3 = this.callback;
                ApiResult apiResult3 = (ApiResult) obj;
                new Handler(Looper.getMainLooper()).post(new ProductFetchTask(apiResult3, shopClient3, listener3, 0));
                return Unit.INSTANCE;
        }
    }
}
