/*
 * Stand-in for the social SDK's deferred app-link data under a renamed class (not part of the app): the
 * stand-in never finds a deferred link, so the data carries none. Listener is the fetch's completion handler.
 */
package app.loader;

public final class Loader {
    public Loader() {
    }

    public interface Listener {
        void postToMainThread(Loader loader);
    }
}
