/*
 * Stand-in for the video player library's listener set under another renamed class (not part of the
 * app): Event is what it hands each listener.
 */
package app.listeners;

public class ListenerRegistry {
    public interface Event {
        void invoke(Object listener);
    }
}
