package app.callback;

import android.util.Log;

/**
 * Logs a failed request: what was sent, the error, the service and endpoint, and the request id.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(Object request, Object error, String service, String endpoint, Object... requestId) {
        Object id = requestId == null || requestId.length == 0 ? null : requestId[0];
        String message = service + " " + endpoint + " failed (request " + id + "): " + request;
        if (error instanceof Throwable) {
            Log.w(TAG, message, (Throwable) error);
        } else {
            Log.w(TAG, message + " " + error);
        }
    }
}
