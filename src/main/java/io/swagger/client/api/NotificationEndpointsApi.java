package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.NotificationListPaginatedDto;

import java.util.LinkedHashMap;
import java.util.Map;

/** Backend calls of this group; each runs in the background and reports to its callback there. */
public class NotificationEndpointsApi {
    public ApiClient apiClient;

    public NotificationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** Marks a notification as opened. */
    public void markAsOpenedAsync(String notificationId, final ApiCallback<Void> callback) {
        apiClient.executeAsync(apiClient.buildCall("PUT", "/api/notification/read/" + notificationId, null, null), null, callback);
    }

    /** One page of the notifications, newest first. */
    public void getNotificationsAsync(Integer page, final ApiCallback<NotificationListPaginatedDto> callback) {
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("page", page);
        apiClient.executeAsync(apiClient.buildCall("GET", "/api/notification", query, null), NotificationListPaginatedDto.class, callback);
    }
}
