package app.callback;

/**
 * Answer of a storefront or backend job: whether it succeeded, and what it produced (a message on
 * failure, the result on success).
 */
public interface DataCallback {
    void onResult(boolean success, Object... results);
}
