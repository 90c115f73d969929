package app.api;

import java.util.List;

/**
 * The outcome of one storefront call: an answer (ApiError, which may still carry GraphQL errors) or a failure
 * to reach the service (ApiFailure).
 */
public abstract class ApiResult {
    private ApiResult() {
    }

    /** The answer: response.hasErrors tells whether the service reported errors. */
    public static final class ApiError extends ApiResult {
        public final Response response;

        public ApiError(Response response) {
            this.response = response;
        }
    }

    /** The call failed before an answer came. */
    public static final class ApiFailure extends ApiResult {
        public final Exception error;

        public ApiFailure(Exception error) {
            this.error = error;
        }
    }

    /** The answer's data (the query root or mutation response) and its errors (r9.d_2). */
    public static final class Response {
        public final boolean hasErrors;
        public final r9.AbstractResponse data;
        public final List<r9.d_2> errors;

        public Response(r9.AbstractResponse data, List<r9.d_2> errors) {
            this.data = data;
            this.errors = errors;
            this.hasErrors = !errors.isEmpty();
        }
    }
}
