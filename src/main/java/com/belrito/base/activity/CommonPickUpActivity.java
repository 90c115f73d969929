/*
 * Fills the screen with a WebView, built in code, that loads the web URL of the application's
 * checkout, with page events going to PickUpWebViewClient.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.belrito.BelritoApplication;

import app.callbacks.PickUpWebViewClient;

/**
 * Shows the current checkout's web page for choosing local pickup.
 */
public class CommonPickUpActivity extends BelritoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // DOM storage is enabled alongside JavaScript for the checkout page's scripts.
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new PickUpWebViewClient(this));
        setContentView(webView);
        // Requires BelritoApplication.instance.checkout to be set before this screen starts; the
        // URL is read without a null check.
        webView.loadUrl(BelritoApplication.instance.checkout.getWebUrl());
    }
}
