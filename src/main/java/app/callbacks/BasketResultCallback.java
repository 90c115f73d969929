/*
 * Routes a basket result to one of three UI-thread tasks selected by mode. The first constructor
 * takes mode 0 or 1 with a CommonBasketActivity. The second fixes mode 2 with a CheckoutCallback,
 * whose outer activity supplies the UI thread. The untyped activity field holds whichever target
 * was given and is cast back according to mode.
 */
package app.callbacks;

import app.callback.ResultCallback2;
import runnables.BasketRefreshRunnable;

import com.belrito.base.activity.CommonBasketActivity;

public final class BasketResultCallback implements ResultCallback2 {
    public final int mode;
    public final Object activity;
    public final boolean flag;



    /**
     * The mode must be 0 or 1 here, since any other value reaches the default branch, which casts
     * the activity to CheckoutCallback and throws ClassCastException.
     */
    public BasketResultCallback(CommonBasketActivity activity, boolean flag, int i) {
        this.mode = i;
        this.activity = activity;
        this.flag = flag;
    }

    public BasketResultCallback(CommonBasketActivity.CheckoutCallback activity, boolean flag) {
        this.mode = 2;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void onResult(boolean success, Object[] params) {
        switch (mode) {
            case 0: {
                CommonBasketActivity activity = (CommonBasketActivity) this.activity;
                boolean flag = this.flag;
                activity.runOnUiThread(new BasketCheckoutTask(activity, success, flag, params, 0));
                break;
            }
            case 1: {
                CommonBasketActivity activity = (CommonBasketActivity) this.activity;
                boolean flag = this.flag;
                // Mode 1 ignores success and params; only the captured flag reaches the refresh
                // runnable.
                activity.runOnUiThread(new BasketRefreshRunnable(activity, flag));
                break;
            }
            default: {
                CommonBasketActivity.CheckoutCallback activity = (CommonBasketActivity.CheckoutCallback) this.activity;
                boolean spread = this.flag;
                activity.outer.runOnUiThread(new CheckoutRunnable(activity, success, spread, params));
                break;
            }
        }
    }
}
