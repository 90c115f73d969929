package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.ShowcaseDTO;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Backend calls of this group; each runs in the background and reports to its callback there. */
public class ShowcaseEndpointsApi {
    public ApiClient apiClient;

    public ShowcaseEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** The home screen showcases with their items. */
    public void getShowcasesAsync(String lang, final ApiCallback<List<ShowcaseDTO>> callback) {
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("lang", lang);
        apiClient.executeAsync(apiClient.buildCall("GET", "/api/showcasesV3", query, null), new TypeToken<List<ShowcaseDTO>>() {}.getType(), callback);
    }
}
