package app.dispatch;

import app.checkout.BooleanCallback2;

/**
 * Main-thread half of a finished job: hands the outcome to the callback.
 */
public class ResultDispatchRunnable implements Runnable {
    public final boolean success;
    public final BooleanCallback2 callback;

    public ResultDispatchRunnable(boolean success, BooleanCallback2 callback) {
        this.success = success;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(success);
    }
}
