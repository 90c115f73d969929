/*
 * A UI-thread step of the login screen selected by mode: mode 0 makes the progress layout visible,
 * and any other mode calls completeLogin on the activity.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.activity.CommonLoginActivity;

public final class LoginRunnable implements Runnable {

    public final CommonLoginActivity activity;
    public final int mode;

    public LoginRunnable(CommonLoginActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                this.activity.progressLayout.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                CommonLoginActivity activity = this.activity;
                activity.completeLogin();
                return;
            }
        }
    }
}
