/*
 * Finishes a sign-up attempt on the sign-up screen. Kind 0 restores the form by re-enabling the
 * button and hiding progress. Any other kind hides progress and then, if the screen was opened
 * from serviceManager, starts the home screen with the product and variant extras of the original
 * intent. Otherwise it returns the entered e-mail and password with RESULT_OK and closes the
 * screen.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.util.AppUtils;

public final class SignUpResultRunnable implements Runnable {
    public final CommonSignUpActivity activity;
    public final int kind;

    public SignUpResultRunnable(CommonSignUpActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind == 0) {
            this.activity.signUpButton.setEnabled(true);
            this.activity.progressLayout.setVisibility(View.GONE);
        } else {
            this.activity.progressLayout.setVisibility(View.GONE);
            Intent data = new Intent();
            String str = this.activity.from;
            // The from extra goes into the result data only when it is set, and that data is sent
            // only by the finishing branch below.
            if (str != null) {
                data.putExtra("from", str);
            }
            // In this branch the sign-up screen is neither finished nor given a result.
            if ("serviceManager".equals(this.activity.from)) {
                Class<?> landingClass = AppUtils.getActivityClass(AppUtils.getHomeScreenType(), true);
                Intent i = new Intent(this.activity, landingClass);
                i.putExtra("productId", this.activity.getIntent().getStringExtra("productId"));
                i.putExtra("categoryId", this.activity.getIntent().getStringExtra("categoryId"));
                i.putExtra("shopifyProductId", this.activity.getIntent().getStringExtra("shopifyProductId"));
                i.putExtra("shopifyVariantId", this.activity.getIntent().getStringExtra("shopifyVariantId"));
                this.activity.startActivity(i);
            } else {
                data.putExtra("email", String.valueOf(this.activity.emailEditText.getText()));
                data.putExtra("pass", String.valueOf(this.activity.passwordEditText.getText()));
                this.activity.setResult(Activity.RESULT_OK, data);
                this.activity.finish();
            }
        }
    }
}
