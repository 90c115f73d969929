/*
 * Dismisses the dialog reached through builder.dialog.dialog when clicked. Kind 0 and all other
 * kinds take identical branches.
 */
package app.checkout;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialogBuilder builder;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                builder.dialog.dialog.dismiss();
                return;
            default:
                builder.dialog.dialog.dismiss();
                return;
        }
    }

    public DismissClickListener(AlertDialogBuilder builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }
}
