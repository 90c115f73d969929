package app.callback;

import data.CompletionCallback;

/**
 * Passes the outcome of the synced collection list on to a completion callback; the list itself
 * is not passed on.
 */
public final class CartWidgetRealmProxy implements ResultCallback2 {
    public final CompletionCallback callback;

    public CartWidgetRealmProxy(CompletionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        callback.onCompleted(success);
    }
}
