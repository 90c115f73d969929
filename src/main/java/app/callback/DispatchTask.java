/*
 * Forwards the data of an ApiError response to a listener, with kind choosing the success flag:
 * kind 0 reports false, and any other kind reports true.
 */
package app.callback;

import app.api.ApiResult;

public final class DispatchTask implements Runnable {
    public final ApiResult source;
    public final int kind;
    public final ResultCallback2 listener;

    public DispatchTask(ResultCallback2 resultCallback2, ApiResult apiResult, int kind) {
        this.kind = kind;
        this.listener = resultCallback2;
        this.source = apiResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches require source to actually be an ApiResult.ApiError, otherwise the cast
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                this.listener.onResult(false, ((ApiResult.ApiError) this.source).response.data);
                return;
            default:
                this.listener.onResult(true, ((ApiResult.ApiError) this.source).response.data);
                return;
        }
    }
}
