package app.handlers;

import app.callback.ApiCallbackAdapter;
import app.callback.AppInitializer;
import app.callback.CachedDataRestoreTask;
import app.callback.ErrorReporter;
import io.swagger.client.ApiException;

/**
 * Main-thread half of a failed initial-data request: the error is reported; one retry is allowed
 * per session, after that the cached data is restored with the failing status code.
 */
public class ApiFailureRunnable implements Runnable {
    public final ApiCallbackAdapter adapter;
    public final ApiException exception;
    public final String requestTag;
    public final int statusCode;

    public ApiFailureRunnable(ApiCallbackAdapter adapter, ApiException exception, String requestTag, int statusCode) {
        this.adapter = adapter;
        this.exception = exception;
        this.requestTag = requestTag;
        this.statusCode = statusCode;
    }

    @Override
    public void run() {
        AppInitializer initializer = adapter.listener;
        ErrorReporter.report("lang:", exception, "StoreBackend", "/api/application/initialData", requestTag);
        if (initializer.shouldRetry("initialData")) {
            AppInitializer.fetchInitialData(initializer, statusCode);
        } else {
            new CachedDataRestoreTask(initializer, exception, statusCode, 0).run();
        }
    }
}
