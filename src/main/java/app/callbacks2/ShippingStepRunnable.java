/*
 * Runs one step of the shipping checkout, chosen by an action code. Code 0 shows a retry dialog
 * whose action reloads the shipping rates through ShippingActionRunnable code 3. Codes 1 to 4 and
 * any other code re-enable the continue button and hide the checkout activity's progress layout.
 * That cast needs the fragment to be attached to a CommonCheckoutActivity.
 */
package app.callbacks2;

import android.view.View;

import app.checkout.AlertDialogBuilder;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;

/**
 * Runs one of several checkout UI actions on a {@link CommonShippingFragment}, selected by {@code action}.
 */
public final class ShippingStepRunnable implements Runnable {

    public final int action;
    public final CommonShippingFragment fragment;

    public ShippingStepRunnable(CommonShippingFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void run() {
        final CommonShippingFragment fragment = this.fragment;
    
        switch (this.action) {
            case 0:
                new AlertDialogBuilder(fragment.getDialogContext()).showRetryDialog(
                    new ShippingActionRunnable(fragment, 3),
                    true,
                    null
                );
                return;
            case 1:
                // Every non-zero code has the same effect, so any of them ends a busy state.
                fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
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
