/*
 * Click handler that dismisses the dialog held by an AlertDialogBuilder. Kind 0 also posts an
 * androidx a_2 runnable built from the builder 500 ms later, while any other kind only dismisses.
 */
package app.checkout;

import android.os.Handler;
import android.view.View;

public final class DelayedDismissClickListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialogBuilder builder;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    AlertDialogBuilder builder = this.builder;
                    builder.dialog.dialog.dismiss();
                    // new Handler() uses the looper of the clicking thread, so the delayed
                    // runnable runs on the UI thread after the dismiss.
                    new Handler().postDelayed(new androidx.core.widget.a_2(builder), 500L);
                    return;
                }
            default:
                this.builder.dialog.dialog.dismiss();
                return;
        }
    }

    public DelayedDismissClickListener(AlertDialogBuilder builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }
}
