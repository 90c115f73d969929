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
        public final ApiResponse response;

        public ApiError(ApiResponse response) {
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
}
