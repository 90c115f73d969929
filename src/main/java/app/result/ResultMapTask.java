package app.result;

import java.util.LinkedHashMap;

import app.api.ApiResult;
import app.callback.ErrorReporter;
import app.callback.ResultCallback2;

/**
 * Answers a storefront query on the main thread: the response data and the map the caller passed
 * on success, false after reporting a failed or erroneous response.
 */
public final class ResultMapTask implements Runnable {
    public final ApiResult result;
    public final LinkedHashMap map;
    public final ResultCallback2 callback;
    public final com.shopify.buy3.b_2.ba_2 query;

    public ResultMapTask(ApiResult result, LinkedHashMap map, ResultCallback2 callback, com.shopify.buy3.b_2.ba_2 query) {
        this.result = result;
        this.map = map;
        this.callback = callback;
        this.query = query;
    }

    @Override
    public void run() {
        if (result instanceof ApiResult.ApiError && !((ApiResult.ApiError) result).response.hasErrors) {
            callback.onResult(true, ((ApiResult.ApiError) result).response.data, map);
        } else {
            ErrorReporter.report(query, result, "Shopify", "query", null);
            callback.onResult(false);
        }
    }
}
