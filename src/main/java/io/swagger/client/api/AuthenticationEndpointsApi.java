package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;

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
}
