package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.CreateProductReviewRequest;
import io.swagger.client.model.ProductReviewResponseWrapper;
import io.swagger.client.model.ProductReviewSummaryDto;
import io.swagger.client.model.ProductToEnableByIdDto;
import io.swagger.client.model.VoteReviewRequest;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Backend calls of this group; each runs in the background and reports to its callback there. */
public class IntegrationEndpointsApi {
    public ApiClient apiClient;

    public IntegrationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** The sort keys the review list offers. */
    public void getReviewSortOptionsAsync(final ApiCallback<List<String>> callback) {
        apiClient.executeAsync(apiClient.buildCall("GET", "/api/integration/productReview/sortOptions", null, null), new TypeToken<List<String>>() {}.getType(), callback);
    }

    /** Enables the product customizer for one product. */
    public void enableZakekeProductAsync(ProductToEnableByIdDto body, final ApiCallback<Void> callback) {
        apiClient.executeAsync(apiClient.buildCall("POST", "/api/integration/mobileZakekeEnableById", null, body), null, callback);
    }

    /** Creates a review of a product, with its pictures. */
    public void a(CreateProductReviewRequest body, final ApiCallback<Void> callback) {
        apiClient.executeAsync(apiClient.buildCall("POST", "/api/integration/productReview", null, body), null, callback);
    }

    /** A product's average rating and review count. */
    public void c(String shopifyProductId, final ApiCallback<ProductReviewSummaryDto> callback) {
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("shopifyProductId", shopifyProductId);
        apiClient.executeAsync(apiClient.buildCall("GET", "/api/integration/productReviewSummary", query, null), ProductReviewSummaryDto.class, callback);
    }

    /** One page of a product's reviews in the given order. */
    public void getProductReviewsPaginatedAsync(String shopifyProductId, Integer page, String sortKey, final ApiCallback<ProductReviewResponseWrapper> callback) {
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("shopifyProductId", shopifyProductId);
        query.put("page", page);
        query.put("sortKey", sortKey);
        apiClient.executeAsync(apiClient.buildCall("GET", "/api/integration/productReviewPaginated", query, null), ProductReviewResponseWrapper.class, callback);
    }

    /** Counts a review as helpful or not helpful. */
    public void voteUpReviewAsync(VoteReviewRequest body, final ApiCallback<Void> callback) {
        apiClient.executeAsync(apiClient.buildCall("POST", "/api/integration/productReviewVoteUp", null, body), null, callback);
    }
}
