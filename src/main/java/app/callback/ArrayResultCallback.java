package app.callback;

/**
 * Result of a job that hands back its values as one array: whether it succeeded, and the values.
 */
public interface ArrayResultCallback {
    void onResult(boolean success, Object[] results);
}
