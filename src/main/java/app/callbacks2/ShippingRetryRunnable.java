/*
 * Runs a retry or cleanup step on a shipping fragment, chosen by an action code. Code 0 shows a
 * retry dialog that saves the shipping address again through ShippingActionRunnable code 4. Code 1
 * submits the checkout, and it is the code that ShippingActionRunnable's retry dialog uses. Codes
 * 2 to 4 and any other code re-enable continue and hide the progress layout.
 */
package app.callbacks2;

import android.view.View;

import app.checkout.AlertDialogBuilder;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;

/**
 * Runs one of several checkout UI actions on a {@link CommonShippingFragment}, selected by {@code action}.
 */
public final class ShippingRetryRunnable implements Runnable {

    public final int action;
    public final CommonShippingFragment fragment;

    public ShippingRetryRunnable(CommonShippingFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void run() {
        final CommonShippingFragment fragment = this.fragment;
    
        switch (this.action) {
            case 0:
                new AlertDialogBuilder(fragment.getDialogContext()).showRetryDialog(
                    new ShippingActionRunnable(fragment, 4),
                    true,
                    null
                );
                return;
            case 1:
                // Calls submitCheckout as is. Unlike the unlock codes, it does not touch the
                // button or the progress layout.
                fragment.submitCheckout();
                return;
            case 2:
                fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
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
