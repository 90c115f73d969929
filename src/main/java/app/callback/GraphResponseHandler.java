/*
 * Handles a checkout mutation's ApiResult as a Kotlin Function1, built with the mutation text, the
 * caller's callback and a kind. Kind 5 reads the checkoutEmailUpdateV2 payload and any other value
 * reads the checkoutShippingAddressUpdateV2 one, and the same name is used in error reports.
 */
package app.callback;

import java.util.List;

import app.api.ApiResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reads the answer to a checkout mutation (kind 8: checkoutShippingAddressUpdateV2, kind 5:
 * checkoutEmailUpdateV2) and hands the callback the updated checkout, or the first error message.
 */
public final class GraphResponseHandler implements Function1 {
    public final com.shopify.buy3.b_2.w7_2 call;
    public final DataCallback callback;
    public final int kind;

    public GraphResponseHandler(com.shopify.buy3.b_2.w7_2 call, DataCallback callback, int kind) {
        this.call = call;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        ApiResult apiResult = (ApiResult) obj;
        if (apiResult instanceof ApiResult.ApiError) {
            app.api.ApiResponse response = ((ApiResult.ApiError) apiResult).response;
            // Top-level GraphQL errors are reported and answered with the first entry's text
            // before any payload is read.
            if (response.hasErrors) {
                ErrorReporter.report(call, apiResult, "Shopify", kind == 5 ? "checkoutEmailUpdateV2" : "checkoutShippingAddressUpdateV2", null);
                callback.onResult(false, response.errors.get(0).a);
                return Unit.INSTANCE;
            }
            r9.AbstractResponse payload = (r9.AbstractResponse) response.data.e(kind == 5 ? "checkoutEmailUpdateV2" : "checkoutShippingAddressUpdateV2");
            List errors = payload == null ? null : (List) payload.e("checkoutUserErrors");
            // A missing payload fails with no message and no report, and checkoutUserErrors give
            // the first error's n(), also without a report.
            if (payload == null) {
                callback.onResult(false);
            } else if (errors != null && !errors.isEmpty()) {
                callback.onResult(false, ((com.shopify.buy3.b_2.v2_2) errors.get(0)).n());
            } else {
                // On success results[0] is the payload's checkout, which is not stored on the
                // application here.
                callback.onResult(true, payload.e("checkout"));
            }
        } else {
            ErrorReporter.report(call, apiResult, "Shopify", kind == 5 ? "checkoutEmailUpdateV2" : "checkoutShippingAddressUpdateV2", null);
            callback.onResult(false, ((ApiResult.ApiFailure) apiResult).error.getMessage());
        }
        return Unit.INSTANCE;
    }
}
