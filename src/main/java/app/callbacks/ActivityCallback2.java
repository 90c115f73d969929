/*
 * Delivers a background result to one of two screens on the UI thread, chosen by which constructor
 * built it. Both paths wrap the success flag and the result array in a TaskRunnable and post it
 * with runOnUiThread, so the screen's handling never runs on the calling thread.
 */
package app.callbacks;

import android.app.Activity;

import app.dispatch.TaskRunnable;
import app.callback.ResultCallback2;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.fragment.loyalty.LoyaltyLionFragment;

public final class ActivityCallback2 implements ResultCallback2 {
    /**
     * Set to 0 by the address-activity constructor and 1 by the loyalty-fragment constructor;
     * onResult casts target according to this value.
     */
    public final int mode;
    public final Object target;

    public ActivityCallback2(CommonChooseAdressActivity target) {
        this.mode = 0;
        this.target = target;
    }

    public ActivityCallback2(LoyaltyLionFragment target) {
        this.mode = 1;
        this.target = target;
    }

    @Override
    public final void onResult(boolean succeeded, Object[] results) {
        switch (this.mode) {
            case 0: {
                CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) this.target;
                commonChooseAdressActivity.runOnUiThread(new TaskRunnable(commonChooseAdressActivity, succeeded, results));
                return;
            }
            default: {
                LoyaltyLionFragment loyaltyLionFragment = (LoyaltyLionFragment) this.target;
                Activity activity = loyaltyLionFragment.getActivity();
                // getActivity() returns null once the fragment is detached, and in that case the
                // result is dropped instead of being posted.
                if (activity != null) {
                    activity.runOnUiThread(new TaskRunnable(loyaltyLionFragment, succeeded, results));
                    return;
                }
                return;
            }
        }
    }
}
