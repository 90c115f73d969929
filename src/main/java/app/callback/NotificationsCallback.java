/*
 * Bridges a paged notifications request to a ResultCallback2. Each outcome is posted to the main
 * looper, so the callback runs on the UI thread whatever thread the API client calls from. A page
 * reply is handed to NotificationListTask with the stored page number.
 */
package app.callback;

import android.os.Handler;
import android.os.Looper;

import app.notifications.NotificationListTask;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.NotificationListPaginatedDto;

import java.util.Map;

public class NotificationsCallback implements ApiCallback {

    public final ResultCallback2 callback;
    public final int page;

    public NotificationsCallback(ResultCallback2 callback, int page) {
        this.callback = callback;
        this.page = page;
    }

    @Override
    public void onSuccess(Object obj, int i, Map map) {
        NotificationListPaginatedDto notificationListPaginatedDto = (NotificationListPaginatedDto) obj;
        // A new Handler bound to the main looper is made per reply; nothing is held between calls.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new NotificationListTask(notificationListPaginatedDto, callback, page));
    }

    /** A failure is answered with false, on the main looper as a page is. */
    @Override
    public void onFailure(ApiException e, int i, Map map) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(false));
    }

    @Override
    public void onUploadProgress(long bytes, long contentLength, boolean done) {

    }

    @Override
    public void onDownloadProgress(long bytes, long contentLength, boolean done) {

    }
}
