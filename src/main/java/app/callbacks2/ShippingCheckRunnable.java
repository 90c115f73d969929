/*
 * Either asks the user to retry applying an address or applies it, in both cases with the checkout
 * input stored at construction. Code 0 shows a retry dialog whose action is a new instance with
 * code 1, so a retry calls applyAddress with the same input. Code 1 and every other code apply the
 * address directly.
 */
package app.callbacks2;

import app.checkout.AlertDialogBuilder;
import com.belrito.base.fragment.CommonShippingFragment;

/**
 * Runs one of several checkout actions on a {@link CommonShippingFragment}, selected by {@code action}.
 */
public final class ShippingCheckRunnable implements Runnable {

    public final int action;
    public final CommonShippingFragment fragment;
    public final com.shopify.buy3.b_2.kb_2 checkoutInput;

    /**
     * checkoutInput is kept as is and reused for the retry instance, so both attempts apply the
     * same address data.
     */
    public ShippingCheckRunnable(CommonShippingFragment fragment, com.shopify.buy3.b_2.kb_2 checkoutInput, int action) {
        this.fragment = fragment;
        this.checkoutInput = checkoutInput;
        this.action = action;
    }

    @Override
    public final void run() {
        final CommonShippingFragment fragment = this.fragment;
    
        switch (this.action) {
            case 0:
                new AlertDialogBuilder(fragment.getDialogContext()).showRetryDialog(
                    new ShippingCheckRunnable(fragment, checkoutInput, 1),
                    true,
                    null
                );
                return;
            case 1:
                fragment.applyAddress(checkoutInput);
                return;
            default:
                fragment.applyAddress(checkoutInput);
        }
    }
}
