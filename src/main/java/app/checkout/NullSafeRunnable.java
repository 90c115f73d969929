/*
 * Runs the wrapped task when it is non-null and does nothing otherwise. Both constructor branches
 * store the same task, and every mode runs that same null-checked call, so mode does not change
 * the outcome.
 */
package app.checkout;

/**
 * Runs the wrapped task if it is not null.
 */
public final class NullSafeRunnable implements Runnable {
    public final int mode;
    public final Runnable task;

    public NullSafeRunnable(Runnable task, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.task = task;
        } else {
            this.task = task;
        }
    }

    @Override
    public final void run() {
        // A null task makes run() a no-op in every branch rather than throwing.
        switch (mode) {
            case 0:
                if (this.task != null) {
                    this.task.run();
                    break;
                }
                break;
            case 1:
                if (this.task != null) {
                    this.task.run();
                    break;
                }
                break;
            default:
                if (this.task != null) {
                    this.task.run();
                    break;
                }
                break;
        }
    }
}
