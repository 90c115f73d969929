package app.callbacks;

/**
 * The main-thread step after the filter screen's collections were stored (LoadDataRunnable): the collections are
 * already kept and announced, so nothing is left to do here.
 */
public final class LoadCompleteRunnable implements Runnable {
    public static final LoadCompleteRunnable INSTANCE = new LoadCompleteRunnable();

    private LoadCompleteRunnable() {
    }

    @Override
    public void run() {
    }
}
