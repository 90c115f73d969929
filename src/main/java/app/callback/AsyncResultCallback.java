package app.callback;

/**
 * Result of an asynchronous job handed to a screen: whether it succeeded, and what it produced.
 */
public interface AsyncResultCallback {
    void notifyCallback(boolean result, Object... data);
}
