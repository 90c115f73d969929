/*
 * Runnable that, chosen by mode, either reloads the address list of the choose-address activity or
 * leaves it for checkout. Mode 0 refreshes; every other mode starts the activity class returned
 * for "checkout" and waits for its result.
 */
package app.callbacks;

import android.content.Intent;

import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.util.AppUtils;

import com.belrito.R;

/**
 * Refreshes the address screen or opens checkout.
 */
public final class AddressNavigationTask implements Runnable {

    public final int mode;
    public final CommonChooseAdressActivity activity;

    public AddressNavigationTask(CommonChooseAdressActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.refreshAddresses();
                break;
            default:
                CommonChooseAdressActivity activity = this.activity;
                Class<?> cls = AppUtils.getActivityClass("checkout", false);
                // Request code 600 is the value the activity's result handling must match when
                // this screen returns; the extra "from" is set to "address" on the launch intent.
                activity.startActivityForResult(new Intent(activity, cls).putExtra("from", "address"), 600);
                // Fades the new screen in while the current one slides out to the left.
                activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_left);
                break;
        }
    }
}
