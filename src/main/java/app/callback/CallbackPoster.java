/*
 * Hands each result to a BlogArticleFetchTask posted on the main looper, which receives the
 * delegate together with the stored tag, thread flag, writer and extras.
 */
package app.callback;

import android.os.Handler;
import android.os.Looper;
import app.api.ApiResult;

public final class CallbackPoster implements ResultCallback2 {
    public final com.shopify.buy3.b_2.ba_2 writer;
    public final ResultCallback2 delegate;
    public final boolean mainThread;
    public final String tag;
    public final ApiResult extras;

    public CallbackPoster(ResultCallback2 resultCallback2, String str, boolean mainThread, com.shopify.buy3.b_2.ba_2 queryWriter, ApiResult apiResult) {
        this.delegate = resultCallback2;
        this.tag = str;
        this.mainThread = mainThread;
        this.writer = queryWriter;
        this.extras = apiResult;
    }

    @Override // app.callback.ResultCallback2
    public final void onResult(boolean success, Object[] objArr) {
        // Posting defers the task until after onResult returns, even when onResult is itself
        // called on the main thread.
        new Handler(Looper.getMainLooper()).post(new BlogArticleFetchTask(success, this.delegate, objArr, this.tag, this.mainThread, this.writer, this.extras));
    }
}
