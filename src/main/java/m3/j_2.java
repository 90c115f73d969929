package m3;

import com.belrito.BelritoApplication;

import app.checkout.CartRefreshCallback;

/**
 * R8 lambda (the app's own code, placed here by R8): the web checkout's checkout was read again; on success the
 * app's cart is reloaded, so every screen shows what is stored.
 */
public final class j_2 implements Runnable {
    public final boolean success;

    public j_2(CartRefreshCallback callback, boolean success) {
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            BelritoApplication.instance.refreshCart();
        }
    }
}
