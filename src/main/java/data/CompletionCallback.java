package data;

/**
 * Told once a background load has finished, and whether it succeeded.
 */
public interface CompletionCallback {
    void onCompleted(boolean success);
}
