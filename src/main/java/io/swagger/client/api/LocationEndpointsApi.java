package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.CurrencyRateDto;
import io.swagger.client.model.CurrencyRateResponseDto;

/** Backend calls of this group; each runs in the background and reports to its callback there. */
public class LocationEndpointsApi {
    public ApiClient apiClient;

    public LocationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** The rate from the base to the target currency. */
    public void getCurrencyRateAsync(CurrencyRateDto body, final ApiCallback<CurrencyRateResponseDto> callback) {
        apiClient.executeAsync(apiClient.buildCall("POST", "/api/location/currency/rate", null, body), CurrencyRateResponseDto.class, callback);
    }
}
