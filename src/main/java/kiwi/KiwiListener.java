package kiwi;

/**
 * Receives whether the remote size chart answered with content.
 */
public interface KiwiListener {
    void onResult(boolean success);
}
