/*
 * Callback interface that reports only whether an operation succeeded.
 */
package app.checkout;

public interface BooleanCallback2 {
    void onResult(boolean success);
}
