/*
 * Receives the boolean result of an availability check and moves the follow-up to the UI thread as
 * a DismissAndApplyRunnable, which closes the dialog and opens the product on success. The stored
 * context is cast to BelritoBaseActivity to reach runOnUiThread, so it must be one or the cast
 * throws.
 */
package app.checkout;

import android.app.AlertDialog;
import android.content.Context;

import app.model.ShopItem;

import com.belrito.base.activity.BelritoBaseActivity;

public final class ToastCallback implements BooleanCallback2 {
    public final Context context;
    public final AlertDialog checkAvailabilityDialog;
    public final ShopItem product;
    public final int atomicInteger;
    public final String[] error1;
    public final String error;

    public ToastCallback(Context context, AlertDialog checkAvailabilityDialog, ShopItem product, int atomicInteger, String[] error1, String error) {
        this.context = context;
        this.checkAvailabilityDialog = checkAvailabilityDialog;
        this.product = product;
        this.atomicInteger = atomicInteger;
        this.error1 = error1;
        this.error = error;
    }

    @Override
    public final void onResult(boolean result) {
        Context context = this.context;
        AlertDialog dialog = this.checkAvailabilityDialog;
        ShopItem product = this.product;
        // The fields are passed in the order DismissAndApplyRunnable expects: atomicInteger
        // becomes its position, error1 its values and error its key.
        int variant = this.atomicInteger;
        String[] position = error1;
        String key = this.error;

        ((BelritoBaseActivity) context).runOnUiThread(new DismissAndApplyRunnable(dialog, result, context, product, variant, position, key));
    }
}
