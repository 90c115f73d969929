/*
 * Handles the two buttons of the login screen, with the button chosen by mode. Mode 0 starts the
 * alternate login. Any other mode checks that the email and password fields are both filled before
 * calling login; otherwise it re-enables the button and shows one alert naming what is missing.
 */
package app.callbacks;

import com.belrito.R;

import android.text.TextUtils;
import android.view.View;

import app.checkout.AlertDialogBuilder;

import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.util.AppUtils;

public final class LoginClickListener implements View.OnClickListener {
    public final CommonLoginActivity activity;
    public final int mode;

    public LoginClickListener(CommonLoginActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                CommonLoginActivity activity = this.activity;
                // The button is disabled before the flow starts, so a second tap cannot start
                // another flow while it stays disabled.
                activity.alternateLoginButton.setEnabled(false);
                activity.startAlternateLogin();
                return;
            }
            default: {
                CommonLoginActivity activity = this.activity;
                AppUtils.hideKeyboard(activity);
                // The button is re-enabled here only in the invalid-input branch, and this method
                // leaves it disabled on the path that calls login.
                activity.loginButton.setEnabled(false);
                if (!TextUtils.isEmpty(activity.emailField.getText()) && !TextUtils.isEmpty(activity.passwordField.getText())) {
                    activity.login(null, null);
                } else {
                    activity.loginButton.setEnabled(true);
                    // Exactly one alert appears. If both fields are empty it shows the fill-in
                    // message, if only the email is empty it shows the email message, and
                    // otherwise the password must be the empty field; for example, an email with
                    // no password reaches the last alert.
                    if (TextUtils.isEmpty(activity.emailField.getText()) && TextUtils.isEmpty(activity.passwordField.getText())) {
                        new AlertDialogBuilder(activity).showMessage(activity.getString(R.string.application_alert_message_please_fill), activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                        return;
                    } else if (TextUtils.isEmpty(activity.emailField.getText())) {
                        new AlertDialogBuilder(activity).showMessage(activity.getString(R.string.login_alert_message_email_cannot_empty), activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                        return;
                    }
                    new AlertDialogBuilder(activity).showMessage(activity.getString(R.string.login_alert_message_password_cannot_empty), activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                }
            }
        }
    }
}
