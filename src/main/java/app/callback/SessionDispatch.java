/*
 * Turns a boolean result into work on the main thread for an AppInitializer and a key. Kind 0
 * posts a TaskRunnable carrying the success flag. Any other kind posts an ActionRunnable that
 * receives only the initializer and key, so the flag is dropped.
 */
package app.callback;

import android.os.Handler;
import android.os.Looper;
import app.callbacks2.ActionRunnable;
import app.checkout.BooleanCallback;
import app.dispatch.TaskRunnable;
import java.util.Objects;

public final class SessionDispatch implements BooleanCallback {
    public final AppInitializer session;
    public final String key;
    public final int kind;

    public SessionDispatch(AppInitializer appInitializer, String str, int kind) {
        this.kind = kind;
        this.session = appInitializer;
        this.key = str;
    }

    @Override
    public final void onResult2(boolean success) {
        switch (this.kind) {
            case 0:
                AppInitializer appInitializer = this.session;
                String str = this.key;
                // requireNonNull makes a missing initializer fail here on the calling thread
                // rather than later inside the posted task.
                Objects.requireNonNull(appInitializer);
                new Handler(Looper.getMainLooper()).post(new TaskRunnable(appInitializer, success, str));
                return;
            default:
                AppInitializer appInitializer2 = this.session;
                String str2 = this.key;
                Objects.requireNonNull(appInitializer2);
                new Handler(Looper.getMainLooper()).post(new ActionRunnable(appInitializer2, str2));
                return;
        }
    }
}
