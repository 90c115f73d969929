/*
 * Relays the outcome of a customer info API call to a ResultCallback2 on the main thread. A
 * failure posts an ApiErrorTask carrying the request, the exception and the tag; a success posts a
 * task built from the callback alone; progress events are ignored.
 */
package app.callback;

import android.os.Handler;
import android.os.Looper;

import app.errorhandling.ApiErrorTask;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.CustomerInfoRequestDto;

import java.util.Map;

public class CustomerInfoCallback implements ApiCallback {

    public final CustomerInfoRequestDto request;
    public final String tag;
    public final ResultCallback2 callback;

    public CustomerInfoCallback(CustomerInfoRequestDto request, String tag, ResultCallback2 callback) {
        this.request = request;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException e, int i, Map map) {
        // A Handler on the main looper makes the callback run on the UI thread whichever thread
        // delivers the response.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ApiErrorTask(request, e, tag, callback));
    }

    @Override
    public void onUploadProgress(long l, long l1, boolean b) {

    }

    @Override
    public void onSuccess(Object o, int i, Map map) {
        Handler handler = new Handler(Looper.getMainLooper());
        // The response object, status code and headers are not passed on.
        handler.post(new androidx.core.widget.b_2(callback));
    }

    @Override
    public void onDownloadProgress(long l, long l1, boolean b) {

    }
}
