/*
 * Shows a showcase link from the "url" extra in a WebView with JavaScript on. Two listener
 * classes, each switched by an int mode, drive the toolbar buttons, and ActionClickListener drives
 * share. When the "pendingTransation" extra is "bottom", the content slides in from below, with
 * the overlay shown and a ShowcaseUrlListener attached to the animation.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.R;

import animation.TransitionAnimator;
import animation.TransitionType;
import app.callbacks.ShowcaseBackClickListener;
import app.callbacks.ShowcaseExternalClickListener;
import app.callbacks.ShowcaseUrlListener;
import app.tasks.ActionClickListener;

/**
 * A showcase link (extra url) in a web view, with close, back, forward, open-outside and share
 * buttons. With extra pendingTransation "bottom" the page slides in from below; the overlay
 * covers the screen until it is in place.
 */
public class CommonShowcaseUrlActivity extends BelritoBaseActivity {
    public WebView webView;
    public View overlayView;
    /**
     * Set true here when the slide-in starts; nothing in this class sets it back to false.
     */
    public boolean transitionRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showcase_url);
        webView = findViewById(R.id.showcaseWebView);
        overlayView = findViewById(R.id.showcaseOverlay);
        // Close and back share ShowcaseBackClickListener, as modes 0 and 1.
        findViewById(R.id.showcaseCloseButton).setOnClickListener(new ShowcaseBackClickListener(this, 0));
        findViewById(R.id.showcaseBackButton).setOnClickListener(new ShowcaseBackClickListener(this, 1));
        // Forward and open-outside share ShowcaseExternalClickListener, as modes 1 and 0.
        findViewById(R.id.showcaseForwardButton).setOnClickListener(new ShowcaseExternalClickListener(this, 1));
        findViewById(R.id.showcaseExternalButton).setOnClickListener(new ShowcaseExternalClickListener(this, 0));
        findViewById(R.id.showcaseShareButton).setOnClickListener(new ActionClickListener(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        // Any other value of the "pendingTransation" extra, or none, shows the page at once, with
        // no overlay.
        if ("bottom".equals(getIntent().getStringExtra("pendingTransation"))) {
            transitionRunning = true;
            // The overlay is made visible before the animation starts, so it covers the screen
            // while the content moves.
            overlayView.setVisibility(View.VISIBLE);
            TransitionAnimator animator = TransitionAnimator.with(TransitionType.SlideInUp);
            // The listener is added before playOn, so it is registered when the animation begins.
            animator.listeners.add(new ShowcaseUrlListener(this));
            animator.playOn(findViewById(R.id.showcaseContent));
        }
    }
}
