/*
 * Web view client for the pick-up screen that keeps the default page-finished behaviour and holds
 * no reference to the activity passed in.
 */
package app.callbacks;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.base.activity.CommonPickUpActivity;

public class PickUpWebViewClient extends WebViewClient {

    public PickUpWebViewClient(CommonPickUpActivity commonPickUpActivity) {
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }
}
