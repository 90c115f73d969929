/*
 * Receives the result of submitting a review and moves the response onto the UI thread. onResult
 * posts a TaskRunnable that receives this callback, the dialog and the success flag. Through that
 * callback reference the runnable can reach onReviewSuccessConfirmed, which closes the review
 * screen.
 */
package app.callbacks;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.annotation.Nullable;

import app.callback.ResultCallback2;
import app.dispatch.TaskRunnable;

import com.belrito.base.activity.CommonCreateReviewListActivity;

public class ReviewDialogCallback implements ResultCallback2 {
    public final CommonCreateReviewListActivity activity;
    public final AlertDialog dialog;

    public ReviewDialogCallback(CommonCreateReviewListActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /** The success dialog's OK: the review is sent, so the review screen closes. */
    public void onReviewSuccessConfirmed() {
        activity.finish();
    }

    @Override
    public void onResult(boolean success, @Nullable Object... params) {
        Activity activity = this.activity;
        AlertDialog dialog = this.dialog;
        activity.runOnUiThread(new TaskRunnable(this, dialog, success));
    }
}
