/*
 * Stand-in for the event-logging library's dropped-event record under a renamed class (not part of
 * the app): why events were dropped.
 */
package metrics;

public class LogEventDropped {
    public enum Reason {
        INVALID_PAYLOD,
        MAX_RETRIES_REACHED
    }
}
