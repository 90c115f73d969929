/*
 * Watches the checkout pages loaded in a shipping fragment's WebView and reacts according to the
 * URL. When a payment or shipping-method step finishes loading, it hides the checkout activity's
 * progress layout and posts a shipping CheckoutStepEvent on the default EventBus. When the
 * contact-information step finishes, it runs a script that clicks the pickup delivery option. The
 * script's result reaches PickupClickCallback, which continues on the UI thread.
 */
package app.callbacks2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.events.CheckoutStepEvent;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;

public class CheckoutWebViewClient extends WebViewClient {
    public final CommonShippingFragment fragment;

    public CheckoutWebViewClient(CommonShippingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Any exception in this block, such as one from a null url, is caught and ignored, so page
        // handling never throws to the WebView.
        try {
            // Matching works on substrings of the finished URL, so the order of the query
            // parameters does not matter.
            if (url.contains("step=payment") || url.contains("step=shipping_method")) {
                // A detached fragment has no activity to update, so this returns early and skips
                // the super call too.
                if (fragment.getActivity() == null) {
                    return;
                }

                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                org.greenrobot.eventbus.EventBus.getDefault().post(new CheckoutStepEvent("shipping"));

            } else if (
                url.contains("step=contact_information")
                &&
                fragment.webView != null
            ) {
                // Runs only while the fragment's WebView exists. The script's result goes to a new
                // PickupClickCallback.
                fragment.webView.evaluateJavascript("document.querySelector(\"#checkout_id_delivery-pickup\").click()", new PickupClickCallback());

            }
            super.onPageFinished(view, url);
        } catch (Exception ex) {

        }
    }

    /**
     * Receives the result of the pickup-option click script and continues on the UI thread.
     */
    public class PickupClickCallback implements ValueCallback<String> {
        /**
         * Exposes the enclosing client so that callbacks built from this one, such as
         * WebViewValueCallback, can reach its fragment.
         */
        public final CheckoutWebViewClient outer = CheckoutWebViewClient.this;

        @Override
        public void onReceiveValue(String s) {
            // getActivity returns null once the fragment is detached, and the script result is
            // then dropped.
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new androidx.constraintlayout.helper.widget.a_2(this));
            }
        }
    }
}
