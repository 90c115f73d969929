/*
 * Click handler that dismisses the dialog held by an AlertDialogBuilder. Kind 0, kind 1 and any
 * other value all make the same dismiss call, so kind does not change the outcome.
 */
package app.checkout;

import android.view.View;

public final class DialogCancelClickListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialogBuilder builder;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                builder.dialog.dialog.dismiss();
                return;
            case 1:
                builder.dialog.dialog.dismiss();
                return;
            default:
                builder.dialog.dialog.dismiss();
                return;
        }
    }

    public DialogCancelClickListener(AlertDialogBuilder builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }
}
