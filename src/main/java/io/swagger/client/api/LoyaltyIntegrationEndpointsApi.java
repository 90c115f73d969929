package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.LoyaltyLionCredentialDTO;
import io.swagger.client.model.LoyaltyLionInitRequestDTO;
import io.swagger.client.model.SmileCredentialDTO;
import io.swagger.client.model.SmileInitDTO;

/** Backend calls of this group; each runs in the background and reports to its callback there. */
public class LoyaltyIntegrationEndpointsApi {
    public ApiClient apiClient;

    public LoyaltyIntegrationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** Credentials of the first loyalty provider for a customer. */
    public void initLoyaltyLionAsync(LoyaltyLionInitRequestDTO body, final ApiCallback<LoyaltyLionCredentialDTO> callback) {
        apiClient.executeAsync(apiClient.buildCall("POST", "/api/integration/loyalty/loyaltylion/init", null, body), LoyaltyLionCredentialDTO.class, callback);
    }

    /** Credentials of the second loyalty provider for a customer. */
    public void initSmileAsync(SmileInitDTO body, final ApiCallback<SmileCredentialDTO> callback) {
        apiClient.executeAsync(apiClient.buildCall("POST", "/api/integration/loyalty/smile/init", null, body), SmileCredentialDTO.class, callback);
    }
}
