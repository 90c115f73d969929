package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.Chat;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Backend calls of this group; each runs in the background and reports to its callback there. */
public class ChatEndpointsApi {
    public ApiClient apiClient;

    public ChatEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** Opens the visitor's chat if none is open and returns the chats with their messages. */
    public void startChatAsync(String deviceId, String itemId, String status, String type, String updateDate, String visitorId, final ApiCallback callback) {
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("deviceId", deviceId);
        query.put("itemId", itemId);
        query.put("status", status);
        query.put("type", type);
        query.put("updateDate", updateDate);
        query.put("visitorId", visitorId);
        apiClient.executeAsync(apiClient.buildCall("GET", "/api/chats", query, null), new TypeToken<List<Chat>>() {}.getType(), callback);
    }
}
