/*
 * Callbacks for a request's lifecycle: start, finish, cancel, and failure, which receives the
 * initializer, the error, an index and a session callback.
 */
package app.checkout;

import app.callback.AppInitializer;
import app.callback.SessionCallback;

public interface RequestListener {

    void onFailure(AppInitializer initializer, Exception error, int index, SessionCallback load);

    void onFinish();
    void onCancel();
    void onStart();

}
