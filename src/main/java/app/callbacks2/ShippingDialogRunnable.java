/*
 * Runs one checkout UI step on a shipping fragment, chosen by an action code. Code 0 only hides
 * the activity's progress layout and leaves the continue button as it is. Code 2 shows a
 * please-fill message whose OK button runs ShippingActionRunnable code 6. Every other code
 * re-enables continue and hides the progress layout. ShippingActionRunnable uses code 3 as the OK
 * action of its last-name warning.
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
public final class ShippingDialogRunnable implements Runnable {

    public final int action;
    public final CommonShippingFragment fragment;

    public ShippingDialogRunnable(CommonShippingFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void run() {
        final CommonShippingFragment fragment = this.fragment;
    
        switch (this.action) {
            case 0:
                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
            case 1:
                fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
            case 2:
                // The message asks the user to fill in the form. Its OK action,
                // ShippingActionRunnable code 6, unlocks the button and hides the progress layout.
                new AlertDialogBuilder(fragment.getDialogContext()).showMessage(
                        fragment.getResources().getString(R.string.application_alert_message_please_fill),
                        fragment.getString(R.string.button_title_ok).toUpperCase(),
                        new ShippingActionRunnable(fragment, 6),
                        false
                );
                return;
            case 3:
                fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
            case 4:
                fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
            default:
                fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
        }
    }
}
