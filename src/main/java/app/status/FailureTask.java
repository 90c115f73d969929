package app.status;

import app.callback.ResultCallback2;
import app.checkout.ResultListener;

/**
 * Main-thread answer to a storefront call that failed: a list listener gets an empty page, a
 * result callback learns of the failure.
 */
public class FailureTask implements Runnable {
    public final Object callback;

    public FailureTask(ResultListener listener) {
        this.callback = listener;
    }

    public FailureTask(ResultCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback instanceof ResultListener) {
            ((ResultListener) callback).onResult(null, null, null, null, null, 0);
        } else {
            ((ResultCallback2) callback).onResult(false);
        }
    }
}
