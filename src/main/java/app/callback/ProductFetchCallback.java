/*
 * Moves a storage result onto the main thread: each onResult posts a CustomizeDispatchRunnable
 * that carries the counter, the success flag, the expected total and the callback, and any data is
 * ignored. Counting against total is left to that runnable, and this class never changes counter
 * itself.
 */
package app.callback;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicInteger;

import app.callbacks.CustomizeDispatchRunnable;
import app.checkout.BooleanCallback2;

public class ProductFetchCallback implements ResultCallback2 {

    public final AtomicInteger counter;
    public final int total;
    public final BooleanCallback2 callback;

    public ProductFetchCallback(AtomicInteger counter, int total, BooleanCallback2 callback) {
        this.counter = counter;
        this.total = total;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... data) {
        new Handler(Looper.getMainLooper())
                .post(new CustomizeDispatchRunnable(
                        counter,
                        success,
                        total,
                        callback));
    }
}
