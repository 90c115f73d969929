package com.belrito.base.activity;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.R;
import com.belrito.base.util.AppUtils;

import java.util.ArrayList;

import app.callback.AppInitializer;
import app.callbacks.CustomizeDispatchRunnable;
import app.callbacks.CustomizeNavigateRunnable;
import app.checkout.BooleanCallback;
import app.dispatch.TaskRunnable;
import app.dispatch3.DispatchRunnable;
import app.model.AppConfig;
import navigation.BackClickListener;

/**
 * The product customizer: its page designs the product, and the designed items it hands over are
 * loaded and put in the basket.
 */
public class CustomizeProductDetailActivity extends BelritoBaseActivity {
    public static final int REQUEST_CODE = 1403;

    public Dialog progressDialog;
    /** Items still loading before the basket is filled. */
    public int remaining;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_product_detail);
        progressDialog = AppUtils.createLoadingDialog(this);
        findViewById(R.id.backIv).setOnClickListener(new BackClickListener(this));
        WebView webView = findViewById(R.id.customize_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new SectionCallback(this), "Android");
        String page = AppConfig.getConfigValue("zakeke", "customizerUrl");
        if (!TextUtils.isEmpty(page)) {
            webView.loadUrl(Uri.parse(page).buildUpon()
                    .appendQueryParameter("productId", getIntent().getStringExtra("productId"))
                    .appendQueryParameter("variantId", getIntent().getStringExtra("chooseVariant"))
                    .build().toString());
        }
    }

    /**
     * Loads every item's product; the callback hears once all have loaded (or at the first
     * failure).
     */
    public static void showSections(CustomizeProductDetailActivity activity, ArrayList sections, BooleanCallback callback) {
        activity.remaining = sections.size();
        activity.progressDialog.show();
        for (Object section : sections) {
            AppInitializer.loadProductByRef(new r9.e_2(AppUtils.toGid(CartItem.getId((CartItem) section))),
                    success -> activity.runOnUiThread(new TaskRunnable(activity, success, callback)));
        }
    }

    /** Puts the loaded items in the basket. */
    public void showVariants(ArrayList variants, int quantity) {
        addItemsToCart(variants, quantity);
    }

    /** Makes sure the items' products are stored, then adds them and opens the basket. */
    public void addItemsToCart(ArrayList items, int quantity) {
        progressDialog.show();
        ArrayList<r9.e_2> ids = new ArrayList<>();
        for (Object item : items) {
            ids.add(new r9.e_2(AppUtils.toGid(CartItem.getId((CartItem) item))));
        }
        AppInitializer.loadProductsInBatches(success -> runOnUiThread(
                new CustomizeDispatchRunnable(this, success, items, quantity)), ids);
    }

    /** Loads the product, then adds it and opens the basket. */
    public void addToCart(long productId, long variantId, int quantity) {
        progressDialog.show();
        AppInitializer.loadProductByRef(new r9.e_2(AppUtils.toGid(String.valueOf(productId))),
                success -> runOnUiThread(new CustomizeNavigateRunnable(this, success, productId, variantId, quantity)));
    }

    /** One designed item the customizer hands over: the product and how many. */
    public static class CartItem {
        public String id;
        public int quantity;

        public static String getId(CartItem item) {
            return item.id;
        }

        public int getQuantity() {
            return quantity;
        }
    }

    /** The customizer page's bridge: its cart list (JSON) is read and added. */
    public static class SectionCallback {
        public final CustomizeProductDetailActivity outer;

        public SectionCallback(CustomizeProductDetailActivity outer) {
            this.outer = outer;
        }

        @JavascriptInterface
        public void addToCart(String json) {
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, json));
        }
    }
}
