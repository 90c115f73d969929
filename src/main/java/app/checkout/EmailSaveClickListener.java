/*
 * Handles the confirm click of an e-mail dialog. Invalid input shakes the field, turns its text
 * red and leaves the dialog open. Valid input is saved to the app preferences under "email" only
 * when it differs from the stored value, and the host activity then reloads its data. After that
 * the listener opens the shop for the product and option, hides the keyboard and dismisses the
 * dialog, in that order.
 */
package app.checkout;

import com.belrito.R;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import app.model.Product;
import app.model.ShopItem;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoEditText;

/**
 * Checks the entered e-mail, stores it when it changed and continues to the shop.
 */
public final class EmailSaveClickListener implements android.view.View.OnClickListener {
    public final AlertDialogBuilder host;
    public final BelritoEditText editText;
    /**
     * Compared with equals(), so it must be non-null when the click happens.
     */
    public final String originalEmail;
    public final Product profile;
    public final ShopItem options;
    public final AlertDialog dialog;

    public EmailSaveClickListener(AlertDialogBuilder host, BelritoEditText editText, String originalEmail, Product profile, ShopItem options, AlertDialog dialog) {
        this.host = host;
        this.editText = editText;
        this.originalEmail = originalEmail;
        this.profile = profile;
        this.options = options;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View v) {
        final AlertDialogBuilder host = this.host;
        final BelritoEditText input = this.editText;
        final String email = this.originalEmail;
        final Product product = this.profile;
        final ShopItem option = this.options;
        final AlertDialog dialog = this.dialog;
        if (!AppUtils.isValidEmail(String.valueOf(input.getText()))) {
            // Shake the field and mark it red
            final TranslateAnimation a = new TranslateAnimation(0.0f, 10.0f, 0.0f, 0.0f);
            a.setDuration(300L);
            a.setInterpolator(new CycleInterpolator(5.0f));
            input.startAnimation(a);
            // The text colour is only changed here, on invalid input.
            input.setTextColor(host.context.getResources().getColor(R.color.base_red));
        }
        else {
            // An unchanged address skips both the preference write and the reload, and the shop
            // still opens.
            if (!email.equals(input.getText().toString())) {
                // apply() writes the preference asynchronously, so a read straight after this line
                // may not yet see the new value on disk.
                BelritoApplication.instance.preferences.edit().putString("email", String.valueOf(input.getText())).apply();
                final Context context = host.context;
                // Contexts that are not a BelritoBaseActivity save the e-mail without a reload.
                if (context instanceof BelritoBaseActivity) {
                    ((BelritoBaseActivity)context).reloadData();
                }
            }
            // openShop runs before the keyboard is hidden and the dialog is dismissed;
            // host.context must be an Activity.
            AppUtils.openShop((Activity)host.context, product, option, true);
            final Activity activity = (Activity)host.context;
            final IBinder windowToken = input.getWindowToken();
            final InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService("input_method");
            if (windowToken != null) {
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }
            dialog.dismiss();
        }
    }
}
