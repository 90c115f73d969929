/*
 * Stand-in for the event-logging library's retry helper under a renamed class (not part of the
 * app): an action is one attempt, which may throw.
 */
package retry;

public class RetryHelper {
    public interface Action<T, R, E extends Throwable> {
        R apply(T input) throws E;
    }
}
