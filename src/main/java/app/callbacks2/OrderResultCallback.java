/*
 * Result callback for an order fragment. It forwards the outcome, its data and the stored callback
 * object to a BranchRunnable on the activity's UI thread.
 */
package app.callbacks2;

import android.app.Activity;

import androidx.annotation.Nullable;

import app.callback.ResultCallback2;
import app.callbacks.BranchRunnable;
import com.belrito.base.fragment.CommonOrderFragment;

public class OrderResultCallback implements ResultCallback2 {
    public final CommonOrderFragment fragment;
    public final com.shopify.buy3.b_2.d8_2 callback;

    public OrderResultCallback(
        CommonOrderFragment owner,
        com.shopify.buy3.b_2.d8_2 callback
    ) {
        fragment = owner;
        this.callback = callback;
    }

    /**
     * Hands the result to the UI thread while the fragment is attached to an activity.
     *
     * @param result
     * @param data
     */
    @Override
    public void onResult(boolean result, @Nullable Object... data) {
        // A detached fragment has no activity, so the result is dropped without anything running.
        Activity activity = fragment.getActivity();
        if(activity!=null) {
            activity.runOnUiThread(
                new BranchRunnable(
                    this,
                    result,
                    data,
                    callback
                )
            );
        }
    }
}
