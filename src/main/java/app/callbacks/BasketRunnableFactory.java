/*
 * Posts a basket task on the activity's UI thread when a data call completes. Mode 0 always posts
 * a BasketTask with argument 2 and ignores the result, while any other mode forwards success and
 * params to a BasketResultRunnable.
 */
package app.callbacks;

import app.callback.DataCallback;

import com.belrito.base.activity.CommonBasketActivity;

public final class BasketRunnableFactory implements DataCallback {

    public final CommonBasketActivity activity;
    public final int mode;


    public BasketRunnableFactory(CommonBasketActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object[] params) {
        switch (mode) {
            case 0: {
                CommonBasketActivity activity = this.activity;
                activity.runOnUiThread(new BasketTask(activity, 2));
                break;
            }
            default: {
                CommonBasketActivity activity = this.activity;
                activity.runOnUiThread(new BasketResultRunnable(activity, success, params));
            }
        }
    }
}
