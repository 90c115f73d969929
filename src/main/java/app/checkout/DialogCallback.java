/*
 * Turns a blog lookup result into main-thread navigation. Kind 0 builds the BlogNavigationRunnable
 * that opens an article, and any other kind builds the one that opens a blog listing; the argument
 * order picks which. Posting to the main looper keeps dialog dismissal and activity starts on the
 * UI thread, whichever thread delivers the result.
 */
package app.checkout;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.callback.DataCallback;

public final class DialogCallback implements DataCallback {
    public final int kind;
    public final AlertDialog dialog;
    public final Context context;
    public final Boolean finishOnDone;

    @Override
    public final void onResult(boolean success, Object[] result) {
        switch (kind) {
            default:
                (new Handler(Looper.getMainLooper())).post(new BlogNavigationRunnable(this.dialog, success, result, this.context, this.finishOnDone));
                return;
            case 0:
                (new Handler(Looper.getMainLooper())).post(new BlogNavigationRunnable(this.dialog, success, this.context, result, this.finishOnDone));
                return;
        }
    }

    public DialogCallback(AlertDialog dialog, Context context, Boolean finishOnDone, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.context = context;
        this.finishOnDone = finishOnDone;
    }
}
