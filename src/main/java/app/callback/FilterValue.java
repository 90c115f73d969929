package app.callback;

import app.api.ApiResult;

import org.joda.time.DateTime;

/**
 * Carries a storefront response, the result it answers, the query, its operation name and the
 * time it was sent to the main thread, where a response that failed or carries errors is reported
 * under the operation's name.
 */
public final class FilterValue implements Runnable {
    public final ApiResult response;
    public final ApiResult result;
    public final com.shopify.buy3.b_2.ba_2 client;
    public final Product target;
    public final com.shopify.buy3.b_2.s3_2[] queries;
    public final String operation;
    public final DateTime timestamp;

    public FilterValue(ApiResult response, ApiResult result, com.shopify.buy3.b_2.ba_2 client, Product target,
                       com.shopify.buy3.b_2.s3_2[] queries, String operation, DateTime timestamp) {
        this.response = response;
        this.result = result;
        this.client = client;
        this.target = target;
        this.queries = queries;
        this.operation = operation;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        if (!(response instanceof ApiResult.ApiError) || ((ApiResult.ApiError) response).response.hasErrors) {
            ErrorReporter.report(client, response, "Shopify", operation, null);
        }
    }
}
