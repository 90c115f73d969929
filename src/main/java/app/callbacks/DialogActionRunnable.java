package app.callbacks;

import android.app.AlertDialog;

import com.belrito.R;
import com.belrito.base.activity.BelritoBaseActivity;

import app.checkout.AlertDialogBuilder;

/**
 * Main-thread end of an action started from a dialog: the dialog closes, then the message is
 * shown on success, the generic error otherwise.
 */
public class DialogActionRunnable implements Runnable {
    public final BelritoBaseActivity activity;
    public final AlertDialog dialog;
    public final boolean success;
    public final String message;
    public final int kind;

    public DialogActionRunnable(BelritoBaseActivity activity, AlertDialog dialog, boolean success, String message, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.success = success;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        String text = success ? message : activity.getString(R.string.ann_error_has_occured);
        new AlertDialogBuilder(activity).showMessage(text, activity.getString(R.string.button_title_ok), null, false);
    }
}
