/*
 * Finishes a shipping update on the UI thread. A failure is handed, with its args and mode, to
 * ShippingRunnable, which shows the error. A success re-enables continue and hides the checkout
 * overlay.
 */
package app.callbacks2;

import android.view.View;

import app.model.ShippingItem;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;

/**
 * UI-thread end of a ShippingUpdateCallback: a success unlocks the screen, a failure is shown
 * through ShippingRunnable with the same mode.
 */
public final class ShippingItemRunnable implements Runnable {

    public final CommonShippingFragment fragment;
    public final boolean success;
    public final ShippingItem item;
    public final Object[] args;
    public final int mode;

    public ShippingItemRunnable(CommonShippingFragment fragment, boolean success, ShippingItem item, Object[] args, int mode) {
        this.fragment = fragment;
        this.success = success;
        this.item = item;
        this.args = args;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (!success) {
            new ShippingRunnable(fragment, args, mode).run();
            return;
        }
        // A fragment that is no longer attached has no activity, so its views are left alone.
        if (fragment.getActivity() == null) {
            return;
        }
        // The cast assumes that the fragment sits in a CommonCheckoutActivity.
        fragment.continueButton.setEnabled(true);
        ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
    }
}
