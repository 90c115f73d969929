/*
 * Receives a boolean result through two callback interfaces and hands it, with the stored dialog
 * and message, to a DialogActionRunnable posted on a looper. onResult2 always posts runnable kind
 * 0, and onResult always posts kind 1.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.belrito.base.activity.BelritoBaseActivity;

import app.checkout.BooleanCallback;
import app.checkout.BooleanCallback2;

import java.util.Objects;

public final class DialogCallbackImpl implements BooleanCallback2, BooleanCallback {
    public final BelritoBaseActivity activity;
    public final AlertDialog dialog;
    public final String message;

    @Override
    public void onResult2(boolean granted) {
        BelritoBaseActivity host = activity;
        AlertDialog alert = dialog;
        String msg = message;
        Objects.requireNonNull(host);
        // Posting to the main looper makes the runnable run on the UI thread, whatever thread
        // delivers the result.
        new Handler(Looper.getMainLooper()).post(new DialogActionRunnable(host, alert, granted, msg, 0));
    }

    @Override
    public void onResult(boolean granted) {
        BelritoBaseActivity host = activity;
        AlertDialog alert = dialog;
        String msg = message;
        Objects.requireNonNull(host);
        // Posts to the calling thread's own looper, so this must be called from a thread that has
        // one.
        new Handler(Looper.myLooper()).post(new DialogActionRunnable(host, alert, granted, msg, 1));
    }

    public DialogCallbackImpl(BelritoBaseActivity activity, AlertDialog dialog, String message, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
    }
}
