package app.callbacks2;

import com.belrito.R;

import android.view.View;

import app.checkout.AlertDialogBuilder;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;

/**
 * Shows a failed shipping-step request on the UI thread: continue is re-enabled, the overlay hidden
 * and the message of args[0] (or the generic error text) shown. code tells which request failed.
 */
public final class ShippingRunnable implements Runnable {

    public final CommonShippingFragment fragment;
    public final Object[] args;
    public final int code;

    public ShippingRunnable(CommonShippingFragment fragment, Object[] args, int code) {
        this.fragment = fragment;
        this.args = args;
        this.code = code;
    }

    @Override
    public final void run() {
        final CommonShippingFragment fragment = this.fragment;
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.continueButton.setEnabled(true);
        ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
        String message = args != null && args.length > 0 && args[0] instanceof String
                ? (String) args[0]
                : fragment.getString(R.string.ann_error_has_occured);
        new AlertDialogBuilder(fragment.getDialogContext()).showMessage(message,
                fragment.getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}
