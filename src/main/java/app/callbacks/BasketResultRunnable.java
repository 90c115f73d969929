/*
 * Applies the outcome of a basket operation on the activity. It hides the progress overlay, then
 * either reloads and redraws the basket or shows an error dialog.
 */
package app.callbacks;

import com.belrito.R;

import app.checkout.AlertDialogBuilder;
import com.belrito.base.activity.CommonBasketActivity;

public class BasketResultRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean success;
    public final Object[] args;

    public BasketResultRunnable(CommonBasketActivity activity, boolean success, Object[] args) {
        this.activity = activity;
        this.success = success;
        this.args = args;
    }

    @Override
    public void run() {
        activity.progressLayout.setVisibility(8);
        if (success) {
            activity.loadBasket();
            activity.refreshViews();
        } else {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
            // The first result is the message when it exists and is non-null, so args {"Out of
            // stock"} shows that text; null, empty or a null first entry falls back to the generic
            // error string.
            alertDialogBuilder.showMessage(args != null && args.length > 0 && args[0] != null ? String.valueOf(args[0]) : activity.getString(R.string.ann_error_has_occured), activity.getString(R.string.button_title_ok), null, false);
        }
    }
}
