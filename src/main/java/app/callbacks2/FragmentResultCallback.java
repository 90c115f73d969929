package app.callbacks2;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import app.callback.ResultCallback2;
import app.callbacks.BasketActionRunnable;
import com.belrito.base.fragment.BaseListFragment;

public class FragmentResultCallback implements ResultCallback2 {
    public final BaseListFragment fragment;
    public final View view;
    public final boolean flag;

    /**
     * apply_initial_sort is passed through unchanged to BasketActionRunnable.
     */
    public FragmentResultCallback(BaseListFragment owner, final View view, boolean apply_initial_sort) {
        this.fragment = owner;
        this.view = view;
        this.flag = apply_initial_sort;
    }

    /**
     * Hands the result to the UI thread while the fragment is attached to an activity.
     *
     * @param result
     * @param data
     */
    @Override
    public void onResult(boolean result, @Nullable Object... data) {
        // A detached fragment drops the result, with no retry.
        Activity activity = fragment.getActivity();
        if(activity != null) {
            activity.runOnUiThread(new BasketActionRunnable(this,view,result,data,flag));
        }
    }
}
