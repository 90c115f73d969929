package app.callback;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.PdpRichTextResponseDto;

import java.util.Map;

import app.callbacks2.ActionRunnable;
import app.errorhandling.ApiErrorTask;

/**
 * Results are posted to the main looper, so the callback runs on the UI thread whichever thread
 * the client uses. Progress events are ignored.
 */
public class PdpRichTextCallback implements ApiCallback {

    public final String productKey;
    public final String label;
    public final ResultCallback2 callback;

    public PdpRichTextCallback(String productKey, String label, ResultCallback2 callback) {
        this.productKey = productKey;
        this.label = label;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException e, int i, Map map) {
        Handler handler = new Handler(Looper.getMainLooper());
        // The status code and headers are not passed to ApiErrorTask.
        handler.post(new ApiErrorTask(productKey, e, label, callback));
    }

    @Override
    public void onUploadProgress(long l, long l1, boolean b) {

    }

    @Override
    public void onSuccess(Object o, int i, Map map) {
        // This cast throws before anything is posted if the body is not a PdpRichTextResponseDto.
        PdpRichTextResponseDto responseDto = (PdpRichTextResponseDto) o;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ActionRunnable(callback, responseDto));
    }

    @Override
    public void onDownloadProgress(long l, long l1, boolean b) {

    }
}
