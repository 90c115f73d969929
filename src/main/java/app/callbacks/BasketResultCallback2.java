/*
 * Forwards both kinds of basket result to the basket activity's UI thread. A data result becomes a
 * BasketCheckoutTask with mode 1, and a boolean result becomes a BasketUpdateTask. Each task
 * carries the flag given at construction.
 */
package app.callbacks;

import com.belrito.base.activity.CommonBasketActivity;

import app.checkout.BooleanCallback;
import app.callback.DataCallback;

/**
 * Callback that forwards basket results to the UI thread.
 */
public final class BasketResultCallback2 implements BooleanCallback, DataCallback {

    public final boolean flag;
    public final CommonBasketActivity activity;

    public BasketResultCallback2(CommonBasketActivity activity, boolean flag, int mode) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        activity.runOnUiThread(new BasketCheckoutTask(activity, success, flag, results, 1));
    }

    @Override
    public void onResult2(boolean success) {
        activity.runOnUiThread(new BasketUpdateTask(activity, success, flag));
    }
}
