/*
 * Picks the screen to open after a login step, in one of two modes set at construction, and hides
 * the progress overlay on every path. Mode 0 does nothing more on failure; on success it opens web
 * checkout or the address chooser and finishes the login screen. Any other mode finishes the login
 * screen in every case: with items in the cart it hands off to AppUtils.openNextScreen, and
 * otherwise it opens the main message screen.
 */
package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonWebCheckoutActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.util.AppUtils;

import java.util.Objects;

public final class LoginNavigationRunnable implements Runnable {
    public final int mode;
    public final CommonLoginActivity activity;
    public final boolean success;

    public LoginNavigationRunnable(CommonLoginActivity commonLoginActivity, boolean success, int mode) {
        this.mode = mode;
        this.activity = commonLoginActivity;
        this.success = success;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                CommonLoginActivity commonLoginActivity = this.activity;
                boolean succeeded = this.success;
                commonLoginActivity.progressLayout.setVisibility(8);
                // On failure the login screen stays open with the overlay hidden.
                if (succeeded) {
                    // Both web-checkout conditions open the same activity: the app-wide setting is
                    // checked first, then the activity's own webCheckout flag.
                    if (AppUtils.isWebCheckoutEnabled()) {
                        commonLoginActivity.startActivity(new Intent(commonLoginActivity, CommonWebCheckoutActivity.class));
                    } else if (commonLoginActivity.webCheckout) {
                        commonLoginActivity.startActivity(new Intent(commonLoginActivity, CommonWebCheckoutActivity.class));
                    } else {
                        commonLoginActivity.startActivity(new Intent(commonLoginActivity, CommonChooseAdressActivity.class));
                    }
                    commonLoginActivity.finish();
                    return;
                }
                return;
            }
            default: {
                CommonLoginActivity commonLoginActivity = this.activity;
                boolean succeeded = this.success;
                Objects.requireNonNull(commonLoginActivity);
                if (succeeded) {
                    // The cart is read from the application instance, so a single item sends the
                    // user on through openNextScreen rather than to the message screen.
                    if (BelritoApplication.instance.getCartItems().size() > 0) {
                        commonLoginActivity.progressLayout.setVisibility(8);
                        AppUtils.openNextScreen(commonLoginActivity);
                        commonLoginActivity.finish();
                        return;
                    }
                    commonLoginActivity.progressLayout.setVisibility(8);
                    Intent intent = new Intent(commonLoginActivity, MessageScreenActivity.class);
                    intent.putExtra("type", "main");
                    // productId is forwarded only after a successful login, and only when it is
                    // non-empty.
                    if (!TextUtils.isEmpty(commonLoginActivity.productId)) {
                        intent.putExtra("productId", commonLoginActivity.productId);
                    }
                    commonLoginActivity.startActivity(intent);
                    commonLoginActivity.finish();
                    return;
                }
                // A failed login still leaves the login screen, opening the main message screen
                // without a productId.
                commonLoginActivity.progressLayout.setVisibility(8);
                Intent intent = new Intent(commonLoginActivity, MessageScreenActivity.class);
                intent.putExtra("type", "main");
                commonLoginActivity.startActivity(intent);
                commonLoginActivity.finish();
                return;
            }
        }
    }
}
