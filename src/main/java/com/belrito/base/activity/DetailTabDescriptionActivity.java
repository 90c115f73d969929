package com.belrito.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.belrito.R;
import com.belrito.base.model.FontType;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoTextView;

import app.callback.AppInitializer;
import app.callbacks.DetailWebViewClient;
import app.checkout.AlertDialogBuilder;
import app.checkout.AlertOrBackTask;
import app.detail.DetailCallback;
import navigation.BackClickListener;

/**
 * One info tab of a product on its own page: its HTML, or the page it links to when its type is
 * "url". Store links in it open the app's own screens.
 */
public class DetailTabDescriptionActivity extends BaseProductDetailActivity {
    private View progressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_tab_description);
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("description");
        String type = getIntent().getStringExtra("type");
        progressLayout = findViewById(R.id.progressLayout);
        findViewById(R.id.backIv).setOnClickListener(new BackClickListener(this));
        BelritoTextView titleText = findViewById(R.id.titleTv);
        titleText.applyFont(this, AppUtils.getFont(this, FontType.MEDIUM.toString()));
        titleText.setText(title);
        WebView webView = findViewById(R.id.desc_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new DetailWebViewClient(this, type == null ? "" : type));
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if ("url".equals(type)) {
            webView.loadUrl(content);
        } else {
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }

    /** The cover shown while a linked product or collection loads. */
    public View loadingView() {
        return progressLayout;
    }

    /**
     * Loads the product again and retries adding it; after the third retry an error is shown
     * instead.
     */
    public void handleAddToBasketFailure(String handle, String productId, int position) {
        int next = position + 1;
        if (next > 3) {
            new AlertDialogBuilder(this).showMessage(getString(R.string.ann_error_has_occured),
                    getString(R.string.button_title_ok), new AlertOrBackTask(this, 1), false);
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        AppInitializer.loadProductByRef(new r9.e_2(productId), new DetailCallback(this, productId, handle, next));
    }
}
