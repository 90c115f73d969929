/*
 * Stand-in for the video player library's listener set under a renamed class (not part of the app):
 * Event is what it hands each listener; a flush listener is told which events one iteration
 * carried.
 */
package listeners;

public class ListenerSet {
    public interface Event<T> {
        void invoke(T listener);
    }

    public interface FlushListener<T> {
        void onFlush(T listener, app.playerutil.IntFlags flags);
    }
}
