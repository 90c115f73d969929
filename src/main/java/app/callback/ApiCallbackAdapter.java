/*
 * Relays an API client's completion callbacks to the Android main thread. A failure is posted as
 * an ApiFailureRunnable carrying this adapter, the exception, the request tag and the status code,
 * and a success is posted as an ActionRunnable with the result. Both progress callbacks do
 * nothing.
 */
package app.callback;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.InitialDataConfigDto;

import java.util.Map;

import app.callbacks2.ActionRunnable;
import app.handlers.ApiFailureRunnable;

public class ApiCallbackAdapter implements ApiCallback {

    public final AppInitializer listener;
    public final String requestTag;

    public ApiCallbackAdapter(AppInitializer listener, String requestTag) {
        this.listener = listener;
        this.requestTag = requestTag;
    }

    @Override
    public void onFailure(final ApiException exception, int statusCode, Map responseHeaders) {
        new Handler(Looper.getMainLooper()).post(new ApiFailureRunnable(this ,exception, this.requestTag, statusCode));
    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map responseHeaders) {
        // The cast assumes the request returns InitialDataConfigDto; any other non-null type
        // throws ClassCastException on the calling thread, before anything is posted.
        InitialDataConfigDto dto = (InitialDataConfigDto) result;
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(this, dto));
    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
    }
}
