/*
 * Runs AppInitializer.loadCollections on the initializer of the given RefreshTask each time it is
 * run.
 */
package app.callback;

public class RefreshRunnable implements Runnable {
    public final AppInitializer.RefreshTask task;

    public RefreshRunnable(AppInitializer.RefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        AppInitializer.loadCollections(this.task.initializer);
    }
}
