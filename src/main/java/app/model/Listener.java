/*
 * A callback pair: onLoaded receives a Currency and onFailed receives an error message.
 */
package app.model;

public interface Listener {
    void onLoaded(Currency code);
    void onFailed(String message);
}
