package app.checkout;

/**
 * Callback that receives a boolean result.
 */
public interface BooleanCallback {
    /**
     * success is true when the operation succeeded and false when it failed.
     */
    void onResult2(boolean success);
}
