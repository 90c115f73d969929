/*
 * Relays a boolean result to a BooleanCallback, with side effects that depend on kind. For kind 0
 * on success, the callback is told first, and then the product cache and the pending checkout
 * action are cleared and the session is reset. Any other kind marks the application as needing a
 * refresh on success and then reports the result.
 */
package app.callbacks;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.ProductCache;

import app.checkout.BooleanCallback;

public final class CallbackRunnable implements Runnable {
    public final boolean success;
    public final BooleanCallback callback;
    public final int kind;

    public CallbackRunnable(boolean success, BooleanCallback callback, int kind) {
        this.kind = kind;
        this.success = success;
        this.callback = callback;
    }

    public void run() {
        if (kind == 0) {
            boolean flag = success;
            BooleanCallback booleanCallback = callback;
            if (flag) {
                ProductCache.getInstance().setItems(null);
                booleanCallback.onResult2(true);
                AppUtils.setCheckoutAction(null);
                BelritoApplication.instance.resetSession();
            } else {
                booleanCallback.onResult2(false);
            }
        } else {
            boolean success = this.success;
            BooleanCallback callback = this.callback;
            if (success) {
                // The refresh flag is set before the callback runs, so code the callback triggers
                // already sees it.
                BelritoApplication.instance.refreshRequired = true;
            }
            callback.onResult2(success);
        }
    }
}
