/*
 * Handles the reply to marking a notification read. Success is ignored. A failure is only
 * reported, with the notification id and tag, and the caller is told nothing.
 */
package app.callback;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

import java.util.Map;

public class NotificationReadCallback implements ApiCallback<Void> {
    public final String notificationId;
    public final String tag;

    /**
     * The AppInitializer argument is not kept.
     */
    public NotificationReadCallback(AppInitializer appInitializer, String notificationId, String tag) {
        this.notificationId = notificationId;
        this.tag = tag;
    }

    @Override // io.swagger.client.ApiCallback
    public void onUploadProgress(long j, long j2, boolean z) {
    }

    @Override // io.swagger.client.ApiCallback
    public void onFailure(ApiException apiException, int i, Map map) {
        // The context string is notificationId: followed by the id, for example notificationId:42.
        ErrorReporter.report("notificationId:" + this.notificationId, apiException, "Shopney", "/api/notification/read/", this.tag);
    }

    @Override // io.swagger.client.ApiCallback
    public void onSuccess(Void result, int i, Map map) {
    }

    @Override // io.swagger.client.ApiCallback
    public void onDownloadProgress(long j, long j2, boolean z) {
    }
}
