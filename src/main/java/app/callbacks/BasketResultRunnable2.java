/*
 * Finishes a basket request on the basket screen: on success it opens checkout with the stored
 * message, flag and title, and on failure it shows a warning dialog.
 */
package app.callbacks;

import com.belrito.R;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import app.checkout.AlertDialogBuilder;

public final class BasketResultRunnable2 implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean success;
    public final String message;
    public final boolean flag;
    public final String title;
    public final Object[] args;

    public BasketResultRunnable2(CommonBasketActivity activity, boolean success, String message, boolean flag, String title, Object[] args) {
        this.activity = activity;
        this.success = success;
        this.message = message;
        this.flag = flag;
        this.title = title;
        this.args = args;
    }

    @Override
    public final void run() {
        if (success) {
            activity.openCheckout(message, flag, title);
        } else {
            // The dialog text is the first argument converted to a string when it exists and is
            // non-null, otherwise the generic error text; for example, args of {404} shows 404.
            new AlertDialogBuilder(activity)
                    .showMessage(BelritoApplication.instance.getResources().getString(R.string.alert_title_warning).toUpperCase(), args != null && args.length > 0 && args[0] != null ? String.valueOf(args[0]) : activity.getString(R.string.ann_error_has_occured), activity.getString(R.string.button_title_ok), null, false);
        }
    }
}
