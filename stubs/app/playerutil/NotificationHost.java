/*
 * Stand-in for the video player library's listener set under a renamed class (not part of the app):
 * Event is what it hands each listener, FlushListener what runs per listener once an iteration's
 * flags are known.
 */
package app.playerutil;

public class NotificationHost {
    public interface Event<T> {
        void invoke(T listener);
    }

    public interface FlushListener<T> {
        void onFlush(T listener, IntFlags flags);
    }
}
