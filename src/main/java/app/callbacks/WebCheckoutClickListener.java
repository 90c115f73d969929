/*
 * Handles two web-checkout buttons. Mode 0 moves the checkout WebView back one page, and any other
 * mode runs the activity's back handling.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.activity.CommonWebCheckoutActivity;

public final class WebCheckoutClickListener implements View.OnClickListener {
    public final CommonWebCheckoutActivity activity;
    public final int mode;

    public WebCheckoutClickListener(CommonWebCheckoutActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                CommonWebCheckoutActivity commonWebCheckoutActivity = this.activity;
                // When the WebView has no history, the tap does nothing, so mode 0 never leaves
                // the checkout screen.
                if (commonWebCheckoutActivity.webView.canGoBack()) {
                    commonWebCheckoutActivity.webView.goBack();
                }
                break;
            default:
                CommonWebCheckoutActivity checkoutActivity = this.activity;
                checkoutActivity.onBackPressed();
                break;
        }
    }
}
