/*
 * Moves a ResultCallback2 result onto the main thread by posting a BranchRunnable that carries the
 * success flag, the result objects, the wrapped callback and the CachedLink.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.callback.ResultCallback2;
import app.model.CachedLink;
import app.callbacks.BranchRunnable;

public class MainThreadCallback implements ResultCallback2 {

    public final ResultCallback2 callback;
    public final CachedLink data;

    public MainThreadCallback(ResultCallback2 callback, CachedLink data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void onResult(boolean objectCallback, @Nullable Object... objects) {
        // A new main-looper Handler makes this work whichever thread delivers the result.
        new Handler(
                Looper.getMainLooper()).post(
                new BranchRunnable(objectCallback,
                        objects, callback, data)
        );
    }
}
