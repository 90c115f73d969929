package m3;

import app.checkout.CartRefreshCallback;

/**
 * R8 lambda (the app's own code, placed here by R8): on the main thread, a fetched checkout
 * that has its order refreshes the web checkout's cart; any other answer changes nothing.
 */
public final class j_2 implements Runnable {
    public final CartRefreshCallback callback;
    public final boolean success;

    public j_2(CartRefreshCallback callback, boolean success) {
        this.callback = callback;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            callback.owner.refreshCart();
        }
    }
}
