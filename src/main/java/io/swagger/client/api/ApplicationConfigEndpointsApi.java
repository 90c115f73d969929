package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.ApplicationConfigDto;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.MultiStoreDto;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Backend calls of this group; each runs in the background and reports to its callback there. */
public class ApplicationConfigEndpointsApi {
    public ApiClient apiClient;

    public ApplicationConfigEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** The app's configuration: application, shop, theme, menus, integrations, social accounts. */
    public void getInitialDataAsync(String lang, final ApiCallback<InitialDataConfigDto> callback) {
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("lang", lang);
        apiClient.executeAsync(apiClient.buildCall("GET", "/api/application/initialData", query, null), InitialDataConfigDto.class, callback);
    }

    /** The stores of a multi-store app. */
    public void getStoresAsync(final ApiCallback<List<MultiStoreDto>> callback) {
        apiClient.executeAsync(apiClient.buildCall("GET", "/api/application/stores", null, null), new TypeToken<List<MultiStoreDto>>() {}.getType(), callback);
    }

    /** The integration settings alone. */
    public void getAppConfigsAsync(final ApiCallback<List<ApplicationConfigDto>> callback) {
        apiClient.executeAsync(apiClient.buildCall("GET", "/api/application/configs", null, null), new TypeToken<List<ApplicationConfigDto>>() {}.getType(), callback);
    }
}
