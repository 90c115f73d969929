package app.callback;

/**
 * Result of an asynchronous job: whether it succeeded, and what it produced.
 */
public interface ResultCallback2 {
    void onResult(boolean success, Object... results);
}
