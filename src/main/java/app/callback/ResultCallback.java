/*
 * Adapts a ResultCallback2 to a BooleanCallback2 by posting a ResultDispatchRunnable with the
 * success flag to the main looper, so handling happens on the main thread after onResult returns;
 * any data is dropped.
 */
package app.callback;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.checkout.BooleanCallback2;
import app.dispatch.ResultDispatchRunnable;

public class ResultCallback implements ResultCallback2 {

    public final BooleanCallback2 callback;

    public ResultCallback(BooleanCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... data) {
        new Handler(Looper.getMainLooper()).post(new ResultDispatchRunnable(
                success,
                callback));
    }
}
