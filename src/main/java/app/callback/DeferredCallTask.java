/*
 * Calls the target's onResult with five null arguments and 0 when run; both branches make the same
 * call, so mode does not change the outcome.
 */
package app.callback;

import app.checkout.ResultListener;

public final class DeferredCallTask implements Runnable
{
    public final int mode;
    public final ResultListener target;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                target.onResult(null, null, null, null, null, 0);
                break;

            default:
                target.onResult(null, null, null, null, null, 0);
                break;
        }
    }

    public DeferredCallTask(ResultListener target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
