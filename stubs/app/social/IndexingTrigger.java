/*
 * Stand-in for the social SDK's view-indexing trigger under a renamed class (not part of the app): the
 * shake gesture that starts indexing is not watched here, so listeners are never triggered.
 */
package app.social;

public class IndexingTrigger {
    public interface Listener {
        void onTrigger();
    }
}
