/*
 * Runnable that answers the session callback with "YES"; every kind makes the same call on the
 * owner.
 */
package app.callbacks;

import app.callback.SessionCallback;

public final class LiveConfigYesRetryTask implements Runnable {
    public final int kind;
    public final SessionCallback owner;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.onConfirm("YES");
                break;
            default:
                SessionCallback callback = owner;
        callback.onConfirm("YES");
                break;
        }
    }

    public LiveConfigYesRetryTask(SessionCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
