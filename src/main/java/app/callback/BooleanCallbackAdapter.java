/*
 * Adapts a one-argument boolean listener to ResultCallback2, passing on only the success flag and
 * dropping any payload values.
 */
package app.callback;

import androidx.annotation.Nullable;

import app.checkout.BooleanCallback2;

public class BooleanCallbackAdapter implements ResultCallback2 {
    public final BooleanCallback2 listener;

    public BooleanCallbackAdapter(BooleanCallback2 callback) {
        this.listener = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... payload) {
        listener.onResult(success);
    }
}
