package app.callbacks2;

import com.belrito.base.fragment.CommonShippingFragment;

/**
 * UI-thread end of a shipping-address save that did not go through: the params are shown as
 * an error through ShippingRunnable.
 */
public final class ShippingUiRunnable implements Runnable {

    public final CommonShippingFragment fragment;
    public final Object[] params;
    public final int action;

    public ShippingUiRunnable(CommonShippingFragment fragment, Object[] params, int action) {
        this.fragment = fragment;
        this.params = params;
        this.action = action;
    }

    @Override
    public final void run() {
        new ShippingRunnable(fragment, params, action).run();
    }
}
