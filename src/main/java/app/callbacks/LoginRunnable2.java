/*
 * Runs one of two follow-ups for the login screen, chosen by mode. 0 calls continueAfterLogin, and
 * any other value posts a MenuSelectedEvent carrying the activity's selectedMenuId on the default
 * EventBus for its subscribers.
 */
package app.callbacks;

import events.MenuSelectedEvent;
import com.belrito.base.activity.CommonLoginActivity;

import java.util.Objects;

public final class LoginRunnable2 implements Runnable {
    public final int mode;
    public final CommonLoginActivity activity;

    public LoginRunnable2(CommonLoginActivity commonLoginActivity, int mode) {
        this.mode = mode;
        this.activity = commonLoginActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.activity.continueAfterLogin();
                return;
            default:
                CommonLoginActivity commonLoginActivity = this.activity;
                Objects.requireNonNull(commonLoginActivity);
                org.greenrobot.eventbus.EventBus.getDefault().post(new MenuSelectedEvent(commonLoginActivity.selectedMenuId));
                return;
        }
    }
}
