/*
 * Runs after the shipping fragment's address check and branches only on the success flag. A
 * success calls the fragment's saveShippingAddress, and a failure hands the response data to a
 * ShippingRunnable.
 */
package app.shipping;

import app.callbacks2.ShippingRunnable;
import app.callback.DataCallback;
import com.belrito.base.fragment.CommonShippingFragment;

/**
 * UI-thread end of the shipping fragment's address check: a success saves the shipping address,
 * a failure is shown through ShippingRunnable.
 */
public final class ShippingResponseRunnable implements Runnable {

    public final CommonShippingFragment fragment;
    public final boolean success;
    public final com.shopify.buy3.b_2.j6_2 address;
    public final String apiKey;
    public final DataCallback handler;
    /**
     * The response data is only used on the failure path, where it is passed on as given.
     */
    public final Object[] data;

    public ShippingResponseRunnable(CommonShippingFragment fragment, boolean success, com.shopify.buy3.b_2.j6_2 address, String apiKey, DataCallback handler, Object[] data) {
        this.fragment = fragment;
        this.success = success;
        this.address = address;
        this.apiKey = apiKey;
        this.handler = handler;
        this.data = data;
    }

    @Override
    public final void run() {
        if (success) {
            fragment.saveShippingAddress();
        } else {
            // The ShippingRunnable runs directly on the current thread instead of being posted, so
            // the failure shows within this same run.
            new ShippingRunnable(fragment, data, 0).run();
        }
    }
}
