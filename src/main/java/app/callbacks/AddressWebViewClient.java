/*
 * Watches page loads in the activity's checkout web view and reacts by URL. When a finished page
 * is the payment or shipping-method step, the activity's progress bar is hidden and the activity
 * is told to handle the checkout step. On the contact-information step a script clicks the
 * delivery-pickup element, and once the script returns, a runnable built from this client is
 * posted to the UI thread.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.base.activity.CommonChooseAdressActivity;

public class AddressWebViewClient
        extends WebViewClient {
    public final CommonChooseAdressActivity activity;

    public AddressWebViewClient(CommonChooseAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    public void onPageFinished(WebView view, String url) {
        // Matching uses substring checks on the whole URL, so a step parameter anywhere in it
        // counts, and payment and shipping-method are tested before contact information.
        if (url.contains("step=payment") || url.contains("step=shipping_method")) {
            activity.progressBar.setVisibility(View.GONE);
            activity.handleCheckoutStep("");
        } else if (url.contains("step=contact_information")) {
            activity.webView.evaluateJavascript("document.querySelector(\"#checkout_id_delivery-pickup\").click()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    activity.runOnUiThread(new androidx.core.widget.b_2(AddressWebViewClient.this));
                }
            });
        }

        super.onPageFinished(view, url);
    }

    /** Owner of a script callback: the client whose activity gets the result. */
    public static class Host {
        public final AddressWebViewClient client;

        public Host(AddressWebViewClient client) {
            this.client = client;
        }
    }
}
