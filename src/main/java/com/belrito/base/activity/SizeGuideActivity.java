/*
 * Shows the size chart passed in the "sizeChart" extra in a web view: the chart's page when it has
 * a URL, otherwise a small HTML page that wraps its image. The title comes from the chart when it
 * has one. SizeGuideWebClient gets the loading dialog and the web view.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import com.belrito.R;
import com.belrito.base.model.FontType;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ObservableWebView;

import java.util.ArrayList;

import app.callbacks.SizeGuideWebClient;
import app.tasks.ActionClickListener;
import translation.TranslationRecord;

/**
 * Shows a size chart: its page, or its image when it has no page.
 */
public class SizeGuideActivity extends BelritoBaseActivity {
    /** Store links already opened natively from this page, so they are not opened twice. */
    public ArrayList<String> handledUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_size_guide);
        TranslationRecord sizeChart = (TranslationRecord) getIntent().getSerializableExtra("sizeChart");
        findViewById(R.id.backIv).setOnClickListener(new ActionClickListener(this));
        BelritoTextView title = findViewById(R.id.titleTv);
        title.applyFont(this, AppUtils.getFont(this, FontType.MEDIUM.toString()));
        if (sizeChart != null && !TextUtils.isEmpty(sizeChart.title)) {
            title.setText(sizeChart.title);
        }
        ObservableWebView webView = findViewById(R.id.size_guide_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        AlertDialog progressDialog = AppUtils.createLoadingDialog(this);
        // The client is set before any load, so it sees the first page too.
        webView.setWebViewClient(new SizeGuideWebClient(this, progressDialog, webView));
        // With no chart, the screen keeps its layout title and shows an empty page.
        if (sizeChart == null) {
            return;
        }
        // A page URL takes precedence over the image; a chart with neither loads nothing.
        if (!TextUtils.isEmpty(sizeChart.getUrl())) {
            webView.loadUrl(sizeChart.getUrl());
        } else if (!TextUtils.isEmpty(sizeChart.imageUrl)) {
            // The escaped URL cannot end the src attribute early; zero margin and 100% width make
            // the image fill the screen's width.
            webView.loadDataWithBaseURL(null, "<html><body style=\"margin:0\"><img style=\"width:100%\" src=\""
                    + Html.escapeHtml(sizeChart.imageUrl) + "\"/></body></html>", "text/html", "UTF-8", null);
        }
    }

    public Context getActivityContext() {
        return this;
    }
}
