/*
 * Adapts a ResultCallback2 to a BooleanCallback: onResult forwards only the success flag to
 * onResult2, on the calling thread, and drops any data.
 */
package app.callback;

import androidx.annotation.Nullable;

import app.checkout.BooleanCallback;

public class CompletionCallback implements ResultCallback2 {

    public final BooleanCallback completionHandler;

    public CompletionCallback(BooleanCallback completionHandler) {
        this.completionHandler = completionHandler;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... data) {
        completionHandler.onResult2(success);
    }
}
