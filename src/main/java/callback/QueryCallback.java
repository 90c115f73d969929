/*
 * Turns a storefront result into one DataCallback call for one of two requests, picked by kind: 5
 * for customerRecover and anything else for a page lookup. Failed results and responses with
 * errors are reported under the matching endpoint name and answered with false and a message.
 * Otherwise kind decides how the data is read.
 */
package callback;

import java.util.List;

import app.api.ApiResult;
import app.callback.DataCallback;
import app.callback.ErrorReporter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reads a storefront answer for the callback. Kind 1: a page by handle, handed over when found.
 * Kind 5: the customerRecover mutation, with the first error message when it did not go through.
 */
public final class QueryCallback implements Function1 {
    public final Object query;
    public final DataCallback callback;
    public final int kind;

    public QueryCallback(com.shopify.buy3.b_2.w7_2 query, DataCallback callback, int kind) {
        this.query = query;
        this.callback = callback;
        this.kind = kind;
    }

    /**
     * Used when there is no query object at hand; query stays null and is passed to ErrorReporter
     * as such.
     */
    public QueryCallback(DataCallback callback, int kind) {
        this.query = null;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        ApiResult apiResult = (ApiResult) obj;
        // Every kind other than 5 is labelled getPageByHandle; for example, kind 1.
        String endpoint = kind == 5 ? "customerRecover" : "getPageByHandle";
        if (!(apiResult instanceof ApiResult.ApiError)) {
            ErrorReporter.report(query, apiResult, "Shopify", endpoint, null);
            callback.onResult(false, ((ApiResult.ApiFailure) apiResult).error.getMessage());
            return Unit.INSTANCE;
        }
        app.api.ApiResponse response = ((ApiResult.ApiError) apiResult).response;
        if (response.hasErrors) {
            ErrorReporter.report(query, apiResult, "Shopify", endpoint, null);
            callback.onResult(false, response.errors.get(0).a);
            return Unit.INSTANCE;
        }
        if (kind == 5) {
            r9.AbstractResponse payload = (r9.AbstractResponse) response.data.e("customerRecover");
            List errors = payload == null ? null : (List) payload.e("customerUserErrors");
            if (errors != null && !errors.isEmpty()) {
                callback.onResult(false, ((r9.AbstractResponse) errors.get(0)).e("message"));
            } else {
                callback.onResult(payload != null);
            }
        } else {
            Object page = response.data.e("page");
            // The page is passed even when null, so a missing page gives the callback false with a
            // null extra argument.
            callback.onResult(page != null, page);
        }
        return Unit.INSTANCE;
    }
}
