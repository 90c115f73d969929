package app.callbacks2;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.callback.ResultCallback2;
import com.belrito.base.fragment.CommonShippingFragment;

public class DialogResultCallback implements ResultCallback2 {
    public final CommonShippingFragment fragment;
    public final AlertDialog dialog;

    public DialogResultCallback(CommonShippingFragment owner, final AlertDialog dialog) {
        this.fragment = owner;
        this.dialog = dialog;
    }

    /**
     * Hands the result to the UI thread while the fragment is attached to an activity.
     *
     * @param result
     * @param data
     */
    @Override
    public void onResult(boolean result, @Nullable Object... data) {
        // A detached fragment drops the result and leaves the dialog as it is.
        Activity activity = fragment.getActivity();
        if(activity != null) {
            activity.runOnUiThread(new com.appsflyer.internal.c_2(this,data,dialog));
        }

    }
}
