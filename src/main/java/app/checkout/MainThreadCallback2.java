/*
 * Moves a result onto the main thread. Every call posts a BackgroundTask, built from the result,
 * the stored items, the target and the next callback, to the main looper, so that task runs there
 * regardless of the calling thread.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.callback.ResultCallback2;
import app.tasks.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class MainThreadCallback2 implements ResultCallback2 {
    public final List target;
    public final ArrayList items;
    public final ResultCallback2 next;
    public MainThreadCallback2(ArrayList items, List target, ResultCallback2 next) {
        this.items = items;
        this.target = target;
        this.next = next;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new BackgroundTask(success, results, items, target, next));
    }
}
