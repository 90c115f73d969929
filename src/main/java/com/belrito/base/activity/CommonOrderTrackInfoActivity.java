/*
 * Shows the carrier's tracking page from the "trackingUrl" extra in a WebView with JavaScript on;
 * the close button goes through ActionClickListener.
 */
package com.belrito.base.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.R;

import app.tasks.ActionClickListener;

/**
 * The carrier's tracking page of a shipped order ("trackingUrl").
 */
public class CommonOrderTrackInfoActivity extends BelritoBaseActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_track_info);
        findViewById(R.id.closeButton).setOnClickListener(new ActionClickListener(this));
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("trackingUrl");
        // Without the extra, the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
