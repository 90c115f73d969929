package flow;

import app.callback.ResultCallback2;
import app.callbacks.BasketResultRunnable;

import com.belrito.base.activity.CommonBasketActivity;

/**
 * Told when the basket's checkout has been created again after it could not be loaded. The
 * results of the failed load are kept for the message when the new attempt reports none.
 */
public final class RecreateCheckoutCallback implements ResultCallback2 {
    public final CommonBasketActivity activity;
    public final Object[] results;

    public RecreateCheckoutCallback(CommonBasketActivity activity, Object[] results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public void onResult(boolean success, Object... data) {
        activity.runOnUiThread(new BasketResultRunnable(activity, success, data != null && data.length > 0 ? data : results));
    }
}
