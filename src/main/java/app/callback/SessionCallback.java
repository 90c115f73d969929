/*
 * Reacts to results for an AppInitializer. On success it clears the needCollection pending request
 * and continues via runOnMainThread. On failure it reports a new exception with code 0 to the
 * initializer's RequestListener, along with a fresh SessionCallback. onConfirm reruns
 * initSessionData when the answer is "YES".
 */
package app.callback;

import app.checkout.BooleanCallback;
import app.checkout.RequestListener;
import java.util.Objects;

public final class SessionCallback implements BooleanCallback {
    public final AppInitializer initializer;

    public SessionCallback(AppInitializer appInitializer, int kind) {
        this.initializer = appInitializer;
    }

    @Override // app.checkout.BooleanCallback
    public void onResult2(boolean success) {
        AppInitializer appInitializer = this.initializer;
        Objects.requireNonNull(appInitializer);
        if (success) {
            appInitializer.pendingRequests.remove("needCollection");
            appInitializer.runOnMainThread();
        } else {
            Exception exception = new Exception();
            RequestListener errorHandler = appInitializer.callback;
            if (errorHandler != null) {
                // The new callback sends a later result back through this same success and failure
                // handling.
                errorHandler.onFailure(appInitializer, exception, 0, new SessionCallback(appInitializer, 0));
            }
        }
    }

    public void onConfirm(Object obj) {
        AppInitializer appInitializer = this.initializer;
        Objects.requireNonNull(appInitializer);
        // The comparison is case-sensitive, so any other answer does nothing. A non-String
        // argument throws ClassCastException, and null throws NullPointerException.
        if (((String) obj).equals("YES")) {
            appInitializer.initSessionData();
        }
    }
}
