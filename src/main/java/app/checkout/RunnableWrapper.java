/*
 * Runs the wrapped runnable. Kind 0 calls it directly, which throws a NullPointerException if it
 * is null, while any other kind checks for null first and does nothing in that case.
 */
package app.checkout;

public final class RunnableWrapper implements Runnable {
    public final int kind;
    public final Runnable runnable;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                this.runnable.run();
                return;
            default:
                {
                    Runnable runnable = this.runnable;
                    if (runnable != null) {
                        runnable.run();
                    }
                    return;
                }
        }
    }

    public RunnableWrapper(Runnable runnable, int kind) {
        this.kind = kind;
        this.runnable = runnable;
    }
}
