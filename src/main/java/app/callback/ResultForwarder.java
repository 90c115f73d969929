/*
 * Carries a second API response to the main thread alongside state captured from an earlier step.
 * invoke posts a FilterValue built from the incoming response, the earlier result, the client,
 * target product, query array, operation name and timestamp, then returns Unit.
 */
package app.callback;

import app.api.ApiResult;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;

public final class ResultForwarder implements Function1 {
    public final com.shopify.buy3.b_2.ba_2 client;
    public final String operation;
    public final ApiResult result;
    public final Product target;
    public final com.shopify.buy3.b_2.s3_2[] queries;
    public final DateTime timestamp;

    public ResultForwarder(ApiResult result, com.shopify.buy3.b_2.ba_2 client, Product target, com.shopify.buy3.b_2.s3_2[] queries, String operation, DateTime timestamp) {
        this.result = result;
        this.client = client;
        this.target = target;
        this.queries = queries;
        this.operation = operation;
        this.timestamp = timestamp;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ApiResult result = this.result;
        com.shopify.buy3.b_2.ba_2 client = this.client;
        Product target = this.target;
        com.shopify.buy3.b_2.s3_2[] queries = this.queries;
        String operation = this.operation;
        DateTime timestamp = this.timestamp;
        ApiResult response = (ApiResult) obj;
        // The new response goes first and the earlier result second, and swapping them would
        // change what FilterValue receives. The work happens on the main thread after invoke
        // returns.
        new Handler(Looper.getMainLooper()).post(new FilterValue(response, result, client, target, queries, operation, timestamp));
        return Unit.INSTANCE;
    }
}
