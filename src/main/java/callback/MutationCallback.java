/*
 * Turns the result of a customerAddressDelete request into one DataCallback call. Failures are
 * checked in order: the result type, then response-level errors, then the payload's
 * customerUserErrors. Each failure answers false with a message; otherwise the answer is whether a
 * payload came back.
 */
package callback;

import java.util.List;

import app.api.ApiResult;
import app.callback.DataCallback;
import app.callback.ErrorReporter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reads the answer to a customer mutation (kind 12: customerAddressDelete) and tells the callback
 * whether it went through, with the first error message when not.
 */
public final class MutationCallback implements Function1 {
    public final com.shopify.buy3.b_2.w7_2 mutation;
    public final DataCallback callback;
    public final int kind;

    public MutationCallback(com.shopify.buy3.b_2.w7_2 mutation, DataCallback callback, int kind) {
        this.mutation = mutation;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        ApiResult apiResult = (ApiResult) obj;
        if (!(apiResult instanceof ApiResult.ApiError)) {
            ErrorReporter.report(mutation, apiResult, "Shopify", "customerAddressDelete", null);
            callback.onResult(false, ((ApiResult.ApiFailure) apiResult).error.getMessage());
            return Unit.INSTANCE;
        }
        app.api.ApiResponse response = ((ApiResult.ApiError) apiResult).response;
        if (response.hasErrors) {
            ErrorReporter.report(mutation, apiResult, "Shopify", "customerAddressDelete", null);
            // Only the first of the response's errors becomes the message.
            callback.onResult(false, response.errors.get(0).a);
            return Unit.INSTANCE;
        }
        r9.AbstractResponse payload = (r9.AbstractResponse) response.data.e("customerAddressDelete");
        List errors = payload == null ? null : (List) payload.e("customerUserErrors");
        // User errors are not sent to ErrorReporter; only the first one's message reaches the
        // callback.
        if (errors != null && !errors.isEmpty()) {
            callback.onResult(false, ((r9.AbstractResponse) errors.get(0)).e("message"));
        } else {
            // With no user errors, success means the customerAddressDelete payload was present, so
            // a null payload reports false with no message.
            callback.onResult(payload != null);
        }
        return Unit.INSTANCE;
    }
}
