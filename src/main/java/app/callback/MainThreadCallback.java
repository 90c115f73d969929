package app.callback;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.checkout.BooleanCallback;
import app.callbacks.CallbackRunnable;

/**
 * Always delivers on the main thread, whatever thread calls it. The args are not forwarded to the
 * listener.
 */
public class MainThreadCallback implements ResultCallback2 {
    public final BooleanCallback listener;

    public MainThreadCallback(BooleanCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new CallbackRunnable(success, listener, 1));
    }
}
