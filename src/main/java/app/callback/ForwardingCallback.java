/*
 * Passes results to a delegate ResultCallback2: on success with the same arguments, on failure
 * with none, so any failure details are dropped.
 */
package app.callback;

import androidx.annotation.Nullable;

public class ForwardingCallback implements ResultCallback2 {
    public final ResultCallback2 delegate;

    public ForwardingCallback(ResultCallback2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        if (success) {
            delegate.onResult(true, args);
        } else {
            delegate.onResult(false);
        }
    }
}
