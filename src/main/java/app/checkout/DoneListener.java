/*
 * Single-method callback that signals some piece of work has completed.
 */
package app.checkout;

public interface DoneListener {
    void onDone();
}
