/*
 * Adapts a ResultCallback2 to a BooleanCallback2 by passing the success flag on unchanged and
 * ignoring any data.
 */
package app.callback;

import androidx.annotation.Nullable;

import app.checkout.BooleanCallback2;

public class FlagCallback implements ResultCallback2 {

    public final BooleanCallback2 listener;

    public FlagCallback(BooleanCallback2 listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... data) {
        listener.onResult(success);
    }
}
