/*
 * Drives the preview web view. It shows the activity's progress overlay when a page starts, and
 * when the page finishes it runs a script that reports window.location.href to a JavaScript
 * interface named android. Product, order and discount links are opened as in-app deep links.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.base.activity.CommonPreviewWebViewActivity;
import com.belrito.base.util.AppUtils;

public class PreviewWebViewClient extends WebViewClient {
    public final CommonPreviewWebViewActivity activity;

    public PreviewWebViewClient(CommonPreviewWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The page needs an object registered as "android" with an onUrlChange method, or this
        // call fails inside the page.
        view.loadUrl("javascript:window.android.onUrlChange(window.location.href);");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.progressLayout.setVisibility(0);
        super.onPageStarted(view, url, favicon);
    }

    // Product, order and discount links are handed to the app instead of the web view.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (RequestPathMatcher.matches(request, "product") ||
                RequestPathMatcher.matches(request, "order") ||
                RequestPathMatcher.matches(request, "discount")) {
            AppUtils.openDeepLink(request.getUrl(), activity, false);
            // Returning true stops the web view from loading the link itself.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
