package com.belrito.base.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belrito.R;

import app.callbacks.PreviewWebViewClient;

/**
 * Shows a store page of the preview in a web view ("url" extra). The page reports its final address
 * through the "android" interface, and progress hides once it has.
 */
public class CommonPreviewWebViewActivity extends BelritoBaseActivity {
    public View progressLayout;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_webview);
        progressLayout = findViewById(R.id.progressLayout);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "android");
        webView.setWebViewClient(new PreviewWebViewClient(this));
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @JavascriptInterface
    public void onUrlChange(String url) {
        runOnUiThread(() -> progressLayout.setVisibility(View.GONE));
    }
}
