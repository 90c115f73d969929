/*
 * Carries a code, flag and message captured at construction into the result of an asynchronous
 * basket call. onResult bundles them with the success flag and params into a BasketResultRunnable2
 * and runs it on the activity's UI thread, so the callback itself touches no views.
 */
package app.callbacks;

import app.callback.ResultCallback2;

import com.belrito.base.activity.CommonBasketActivity;

public final class BasketNotifyCallback implements ResultCallback2 {
    public final CommonBasketActivity activity;
    public final String code;
    public final boolean flag;
    public final String message;

    public BasketNotifyCallback(CommonBasketActivity activity, String code, boolean flag, String message) {
        this.activity = activity;
        this.code = code;
        this.flag = flag;
        this.message = message;
    }

    @Override
    public final void onResult(boolean success, Object[] params) {
        CommonBasketActivity activity = this.activity;
        String code = this.code;
        boolean flag = this.flag;
        String message = this.message;
        activity.runOnUiThread(new BasketResultRunnable2(activity, success, code, flag, message, params));
    }
}
