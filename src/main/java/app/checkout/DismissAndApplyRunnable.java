/*
 * Runs on the UI thread after an availability check. It always dismisses the check dialog, and
 * only on success hands the product and the stored position, values and key to
 * AppUtils.openProduct. ToastCallback creates it and passes it to runOnUiThread.
 */
package app.checkout;

import android.app.AlertDialog;
import android.content.Context;

import app.model.ShopItem;

import com.belrito.base.util.AppUtils;

public final class DismissAndApplyRunnable implements Runnable {
    public final AlertDialog dialog;
    public final boolean success;
    public final Context context;
    public final ShopItem product;
    public final int position;
    public final String[] values;
    public final String key;


    @Override
    public final void run() {
        AlertDialog dialog = this.dialog;
        boolean success = this.success;
        Context context = this.context;
        ShopItem product = this.product;
        int position = this.position;
        String[] values = this.values;
        String key = this.key;
        // Dismissal comes first so the dialog also closes on failure, where nothing else happens.
        dialog.dismiss();
        if (success) {
            AppUtils.openProduct(context, product, position, values, key);
        }
    }

    public DismissAndApplyRunnable(AlertDialog checkAvailabilityDialog, boolean z, Context context, ShopItem product, int atomicInteger, String[] builder, String error1) {
        this.dialog = checkAvailabilityDialog;
        this.success = z;
        this.context = context;
        this.product = product;
        this.position = atomicInteger;
        this.values = builder;
        this.key = error1;
    }

}
