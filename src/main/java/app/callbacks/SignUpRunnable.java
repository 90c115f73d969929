/*
 * Wraps sign-up actions in a Runnable: kind 0 starts the sign-up on the activity, and any other
 * kind re-enables the sign-up button and hides the progress layout.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.activity.CommonSignUpActivity;

public final class SignUpRunnable implements Runnable {
    public final CommonSignUpActivity activity;
    public final int kind;

    public SignUpRunnable(CommonSignUpActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind == 0) {
            this.activity.signUp();
        } else {
            this.activity.signUpButton.setEnabled(true);
            this.activity.progressLayout.setVisibility(View.GONE);
        }
    }
}
