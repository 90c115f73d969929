package app.callbacks2;

import app.callback.DataCallback;
import app.model.Customer;
import com.belrito.base.fragment.CommonShippingFragment;

/**
 * Result of the shipping-address query of the native checkout. A success goes on to the shipping
 * rates (ShippingActionRunnable action 3); a failure is shown through ShippingUiRunnable.
 */
public final class ShippingQueryCallback implements DataCallback {

    public final CommonShippingFragment fragment;
    public final Customer customer;
    public final int kind;

    public ShippingQueryCallback(CommonShippingFragment fragment, Customer customer, int kind) {
        this.fragment = fragment;
        this.customer = customer;
        this.kind = kind;
    }

    @Override
    public void onComplete(boolean success, Object[] args) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (success) {
            fragment.getActivity().runOnUiThread(new ShippingActionRunnable(fragment, 3));
        } else {
            fragment.getActivity().runOnUiThread(new ShippingUiRunnable(fragment, args, kind));
        }
    }
}
