package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;
import io.swagger.client.model.PreviewApplicationPropertiesDTO;
import io.swagger.client.model.PreviewAuthResponseDto;

import java.util.LinkedHashMap;
import java.util.Map;

/** Backend calls of this group; each runs in the background and reports to its callback there. */
public class AuthenticationEndpointsApi {
    public ApiClient apiClient;

    public AuthenticationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** Signs the app in for a store; the answer carries the token later calls send. */
    public void authenticateAsync(AuthenticateDto body, final ApiCallback<AuthenticateResponseDto> callback) throws ApiException {
        apiClient.executeAsync(apiClient.buildCall("POST", "/authenticate", null, body), AuthenticateResponseDto.class, callback);
    }

    /** The preview app's properties for its version: whether it must be updated. */
    public void getPreviewPropertiesAsync(String version, final ApiCallback<PreviewApplicationPropertiesDTO> callback) {
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("platform", "ANDROID");
        query.put("version", version);
        apiClient.executeAsync(apiClient.buildCall("GET", "/preview/properties", query, null), PreviewApplicationPropertiesDTO.class, callback);
    }

    /** Signs the preview app in with a store's scanned code; the answer names the store and its session. */
    public void previewAuthenticateAsync(String code, final ApiCallback<PreviewAuthResponseDto> callback) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        apiClient.executeAsync(apiClient.buildCall("POST", "/preview/authenticate", null, body), PreviewAuthResponseDto.class, callback);
    }
}
