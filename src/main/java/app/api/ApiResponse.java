package app.api;

import java.util.List;

/**
 * The answer's data (the query root or mutation response) and its errors (r9.d_2).
 */
public final class ApiResponse {
    public final boolean hasErrors;
    public final r9.AbstractResponse data;
    public final List<r9.d_2> errors;

    public ApiResponse(r9.AbstractResponse data, List<r9.d_2> errors) {
        this.data = data;
        this.errors = errors;
        this.hasErrors = !errors.isEmpty();
    }
}
