/*
 * Passes a data callback's success flag and result array, together with the stored activity and
 * dialog, to a BlogArticleRunnable posted on the main thread. The kinds are swapped: stored kind 0
 * posts runnable kind 1, and any other stored kind posts runnable kind 0.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.belrito.base.activity.BelritoBaseActivity;

import app.callback.DataCallback;

import java.util.Objects;

public final class DialogResultCallback implements DataCallback {
    public final int kind;
    public final BelritoBaseActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onResult(boolean success, Object[] result) {
        switch (kind) {
            case 0: {
                BelritoBaseActivity act = activity;
        AlertDialog dialog = this.dialog;
        // A null activity fails here, on the calling thread, instead of later inside the posted
        // runnable.
        Objects.requireNonNull(act);
        new Handler(Looper.getMainLooper()).post(new BlogArticleRunnable(act, dialog, success, result, 1));
                break;
            }
            default: {
                BelritoBaseActivity belritoBaseActivity = activity;
        AlertDialog alertDialog = dialog;
        Objects.requireNonNull(belritoBaseActivity);
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new BlogArticleRunnable(belritoBaseActivity, alertDialog, success, result, 0);
        handler.post(runnable);
                break;
            }
        }
    }

    public DialogResultCallback(BelritoBaseActivity activity, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }
}
