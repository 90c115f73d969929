/*
 * Forwards the result of a shipping update, together with the fragment and the ShippingItem it
 * concerns, to a ShippingItemRunnable on the UI thread.
 */
package app.callbacks2;

import android.app.Activity;

import com.belrito.base.fragment.CommonShippingFragment;

import app.callback.DataCallback;
import app.model.ShippingItem;

public final class ShippingUpdateCallback implements DataCallback {
    public final CommonShippingFragment fragment;
    public final ShippingItem item;

    @Override
    public final void onResult(boolean success, Object[] args) {
        // Like the other shipping callbacks, the result is dropped once the fragment has no
        // activity.
        Activity activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        // kind selects the runnable's code: kind 0 maps to 1, kind 1 to 0, kind 2 keeps 2, and
        // every other kind uses 3.
        switch (kind) {
            case 0: {
                CommonShippingFragment fragment = this.fragment;
                ShippingItem item = this.item;
                // success and args are passed through unchanged; this class does not inspect them.
                activity.runOnUiThread(new ShippingItemRunnable(fragment, success, item, args, 1));
                break;
            }
            case 1: {
                CommonShippingFragment fragment = this.fragment;
                ShippingItem item = this.item;
                activity.runOnUiThread(new ShippingItemRunnable(fragment, success, item, args, 0));
                break;
            }
            case 2: {
                CommonShippingFragment fragment = this.fragment;
                ShippingItem item = this.item;
                activity.runOnUiThread(new ShippingItemRunnable(fragment, success, item, args, 2));
                break;
            }
            default: {
                CommonShippingFragment fragment = this.fragment;
                ShippingItem item = this.item;
                activity.runOnUiThread(new ShippingItemRunnable(fragment, success, item, args, 3));
                break;
            }
        }
    }

    /**
     * Set once in the constructor; negative values and values above 2 all take the default branch.
     */
    public final int kind;

    /**
     * The item is stored as given and handed to every runnable this callback posts.
     */
    public ShippingUpdateCallback(CommonShippingFragment fragment, ShippingItem item, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.item = item;
    }
}
