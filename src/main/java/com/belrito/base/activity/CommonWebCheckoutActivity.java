/*
 * Runs the storefront's web checkout in a WebView with JavaScript and DOM storage enabled. The URL
 * comes from the "url" extra, or else from the "webUrl" of the application's checkout. Toolbar
 * clicks go to two listener classes, each switched by an int mode. CheckoutWebViewClient receives
 * the progress bar, both arrow buttons and the toolbar along with page events.
 */
package com.belrito.base.activity;

import com.belrito.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrito.BelritoApplication;
import com.belrito.base.view.ShopneyProgressBar;

import app.callbacks.WebCheckoutClickListener;
import app.callbacks.WebCheckoutShareListener;
import app.checkout.CheckoutWebViewClient;

/**
 * The storefront's web checkout for the application's checkout (or the "url" extra), with back,
 * forward, home and share in its toolbar.
 */
public class CommonWebCheckoutActivity extends BelritoBaseActivity {
    /**
     * Public and static, for callers that start this screen for a result.
     */
    public static int REQUEST_CODE = 1003;

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_checkout);

        webView = findViewById(R.id.webCheckoutWebView);
        ShopneyProgressBar progressBar = findViewById(R.id.webCheckoutProgressBar);
        ImageView backButton = findViewById(R.id.webCheckoutBackIv);
        ImageView forwardButton = findViewById(R.id.webCheckoutForwardIv);
        LinearLayout toolbar = findViewById(R.id.webCheckoutToolbar);

        // Back and close share WebCheckoutClickListener, as modes 0 and 1.
        backButton.setOnClickListener(new WebCheckoutClickListener(this, 0));
        forwardButton.setOnClickListener(view -> {
            // Forward only acts when the WebView has a forward history entry; otherwise the tap
            // does nothing.
            if (webView.canGoForward()) {
                webView.goForward();
            }
        });
        findViewById(R.id.webCheckoutCloseIv).setOnClickListener(new WebCheckoutClickListener(this, 1));
        // Home and share share WebCheckoutShareListener, as modes 0 and 1.
        findViewById(R.id.webCheckoutHomeIv).setOnClickListener(new WebCheckoutShareListener(this, 0));
        findViewById(R.id.webCheckoutShareIv).setOnClickListener(new WebCheckoutShareListener(this, 1));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new CheckoutWebViewClient(this, progressBar, backButton, forwardButton, toolbar));

        String url = getIntent().getStringExtra("url");
        // A non-empty "url" extra wins; an empty or missing one falls back to the checkout's
        // "webUrl", which must be a String.
        if (TextUtils.isEmpty(url) && BelritoApplication.instance.checkout != null) {
            url = (String) BelritoApplication.instance.checkout.e("webUrl");
        }
        // With neither URL, nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
