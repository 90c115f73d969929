/*
 * Performs one checkout UI step on a shipping fragment, chosen by an action code fixed at
 * construction. It touches views, so it runs on the UI thread. Codes 0 and 1 lock or unlock the
 * continue button together with the progress layout. Codes 2 and 5 open dialogs whose buttons
 * chain into ShippingRetryRunnable and ShippingDialogRunnable. Codes 3 and 4 reload the shipping
 * rates or save the address, and every other code unlocks as 1 does. The casts need the fragment
 * to be attached to a CommonCheckoutActivity.
 */
package app.callbacks2;

import com.belrito.R;

import android.view.View;

import app.checkout.AlertDialogBuilder;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;

/**
 * Runs one of several checkout UI actions on a {@link CommonShippingFragment}, selected by {@code action}.
 */
public final class ShippingActionRunnable implements Runnable {

    /**
     * Codes 0 to 7 have their own cases, and any other value falls to the default unlock.
     */
    public final int action;
    public final CommonShippingFragment fragment;

    public ShippingActionRunnable(CommonShippingFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void run() {
        final CommonShippingFragment fragment = this.fragment;
    
        switch (this.action) {
            case 0:
                // Disabling continue while work runs keeps the button from starting a second
                // request.
                fragment.continueButton.setEnabled(false);
                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.VISIBLE);
                return;
            case 1:
                fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
            case 2:
                // Retry dialog whose action reruns checkout submission through
                // ShippingRetryRunnable code 1.
                new AlertDialogBuilder(fragment.getDialogContext()).showRetryDialog(
                    new ShippingRetryRunnable(fragment, 1),
                    true,
                    null
                );
                return;
            case 3:
                fragment.loadShippingRates();
                return;
            case 4:
                fragment.saveShippingAddress();
                return;
            case 5:
                // Warns about the address last name. Pressing OK runs ShippingDialogRunnable code
                // 3, which unlocks the form again.
                new AlertDialogBuilder(fragment.getDialogContext())
                    .showIconAlert(
                        R.drawable.warning_icon,
                        fragment.getString(R.string.alert_title_warning).toUpperCase(),
                        fragment.getString(R.string.checkout_alert_message_adress_last_name_error),
                        fragment.getString(R.string.button_title_ok).toUpperCase(),
                        new ShippingDialogRunnable(fragment, 3),
                        false);
                return;
            case 6:
                // Codes 6 and 7 end the same way as code 1. ShippingDialogRunnable uses 6 as the
                // OK action of its fill-in message.
                fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
            case 7:
                fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
            default:
                fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
        }
    }
}
