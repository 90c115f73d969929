package app.callback;

import app.checkout.BooleanCallback;

/**
 * Passes the outcome of the synced collection list on to a completion callback; the list itself
 * is not passed on.
 */
public final class CartWidgetRealmProxy implements ResultCallback2 {
    public final BooleanCallback callback;

    public CartWidgetRealmProxy(BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        callback.onResult2(success);
    }
}
