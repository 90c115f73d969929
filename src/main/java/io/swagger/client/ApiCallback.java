package io.swagger.client;

import java.util.Map;

/**
 * Callback of an asynchronous API call. It runs on the HTTP client's background thread.
 *
 * @param <T> the type of the response body
 */
public interface ApiCallback<T> {

    void onFailure(ApiException e, int statusCode, Map responseHeaders);

    void onSuccess(T result, int statusCode, Map responseHeaders);

    void onUploadProgress(long bytesWritten, long contentLength, boolean done);

    void onDownloadProgress(long bytesRead, long contentLength, boolean done);
}
