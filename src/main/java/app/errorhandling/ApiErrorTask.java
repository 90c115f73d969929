package app.errorhandling;

import app.callback.ErrorReporter;
import app.callback.ResultCallback2;

/**
 * Main-thread half of a failed backend call: the error is reported with the request and its tag,
 * then the callback learns of the failure.
 */
public class ApiErrorTask implements Runnable {
    public final Object request;
    public final Exception error;
    public final String tag;
    public final ResultCallback2 callback;

    public ApiErrorTask(Object request, Exception error, String tag, ResultCallback2 callback) {
        this.request = request;
        this.error = error;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void run() {
        ErrorReporter.report(request, error, "StoreBackend", "", tag);
        callback.onResult(false);
    }
}
