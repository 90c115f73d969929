/*
 * Shows a store policy: the "title" extra in the header and the "url" extra in a WebView, with a
 * close button handled by ActionClickListener.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrito.R;

import app.tasks.ActionClickListener;

/**
 * A store policy page (extras title and url) with a close button.
 */
public class CommonPolicyInfoActivity extends BelritoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_info);
        ((TextView) findViewById(R.id.policyTitle)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.policyCloseButton).setOnClickListener(new ActionClickListener(this));
        // With no "url" extra, the WebView is left empty and only the title shows.
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            ((WebView) findViewById(R.id.policyWebView)).loadUrl(url);
        }
    }
}
