/*
 * Hides the soft keyboard attached to a text input and then dismisses a dialog. The only thing
 * mode changes is where the null check sits before the keyboard call.
 */
package app.checkout;

import android.app.Activity;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.belrito.base.view.BelritoEditText;

/**
 * Hides the soft keyboard of the input and dismisses the dialog.
 */
public final class DismissDialogListener implements android.view.View.OnClickListener {
    /**
     * With mode 0 the null check is on the window token; with any other mode it is on the input
     * view itself.
     */
    public final int mode;
    public final AlertDialogBuilder host;
    public final BelritoEditText input;
    public final AlertDialog dialog;

    public DismissDialogListener(AlertDialogBuilder host, BelritoEditText input, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.host = host;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (mode) {
            case 0: {
                // Mode 0 calls getWindowToken() before any check, so the input must be non-null
                // here. A detached view yields a null token, and in that case only the keyboard
                // step is skipped.
                IBinder windowToken = this.input.getWindowToken();
                // "input_method" is the InputMethodManager system service; host.context must be an
                // Activity or this cast throws.
                InputMethodManager imm = (InputMethodManager)((Activity)this.host.context).getSystemService("input_method");
                if (windowToken != null) {
                    imm.hideSoftInputFromWindow(windowToken, 0);
                }

                this.dialog.dismiss();
                break;
            }
            default: {
                android.view.View view = this.input;
                InputMethodManager imm = (InputMethodManager)((Activity)this.host.context).getSystemService("input_method");
                // The default branch tolerates a null input and still dismisses the dialog.
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                this.dialog.dismiss();
                break;
            }
        }
    }
}
