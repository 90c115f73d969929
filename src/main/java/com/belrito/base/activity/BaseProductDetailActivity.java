package com.belrito.base.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;


import com.android.volley.RequestQueue;
import com.belrito.R;
import com.belrito.base.model.FontType;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoTextView;
import com.belrito.theme8.activity.Theme8ProductDetailActivity;

import java.util.List;

import app.callback.AppInitializer;
import app.callbacks.BranchRunnable;
import app.callbacks.DialogCallback;
import app.checkout.AlertDialogBuilder;
import app.checkout.AlertOrBackTask;
import app.checkout.RealmQueries;
import app.model.ProductAttribute;
import app.model.ProductPricing;
import app.model.ShopItem;
import app.productdetail.DetailCallbackDispatcher;
import app.ui.ClickHandler;
import io.realm.Realm;
import kiwi.KiwiListener;
import translation.TranslationRecord;

/**
 * Base of the product page: the description and its info tabs, the instalment line, and the
 * screens a product page opens (tab text, another product, a category, an outside link).
 */
public class BaseProductDetailActivity extends BelritoBaseActivity {
    /** Created on the first size chart request and reused after that. */
    public RequestQueue requestQueue;

    public Context getActivityContext() {
        return this;
    }

    public Context getmContext() {
        return this;
    }

    /**
     * Shows the store's instalment offer for the price ("title n x amount"); without an offer, or
     * without a price, the line stays hidden. A tap opens the offer's link.
     */
    public void setupInstalment(LinearLayout layout, Double price, String currency, BelritoTextView title, ImageView image) {
        ProductPricing pricing = RealmQueries.getAccount(Realm.getDefaultInstance()).getOwner();
        Integer instalments = pricing == null ? null : pricing.getInstalment();
        if (pricing == null || !Boolean.TRUE.equals(pricing.getVisible()) || instalments == null || instalments < 1
                || price == null || price <= 0) {
            layout.setVisibility(View.GONE);
            return;
        }
        title.applyFont(this, AppUtils.getFont(this, FontType.DEFAULT.toString()));
        String amount = AppUtils.formatPrice(price / instalments, currency);
        String offer = pricing.getDescription();
        title.setText((TextUtils.isEmpty(offer) ? "" : offer + " ") + instalments + " x " + amount);
        image.setVisibility(View.GONE);
        layout.setOnClickListener(new ClickHandler(pricing, this));
        layout.setVisibility(View.VISIBLE);
    }

    /** Builds the description and the configured info tabs into the container. */
    public void setupProductInfoTabs(ShopItem product, WebView webView, ViewGroup container) {
        new DetailCallbackDispatcher(this, product, webView, container).onResult2(true);
    }

    /** The value of the product metafield with this namespace and key, or "" when there is none. */
    public String getPageReferenceId(ShopItem product, String namespace, String key) {
        if (product.getAttachments() != null) {
            for (ProductAttribute metafield : product.getAttachments()) {
                if (namespace.equals(metafield.getDescription()) && key.equals(metafield.getName()) && metafield.getValue() != null) {
                    return metafield.getValue().toString();
                }
            }
        }
        return "";
    }

    /** The values joined with commas, for one query parameter; "" for none. */
    public String joinToParameter(List<?> values) {
        return values == null ? "" : TextUtils.join(",", values);
    }

    /**
     * Shows the product's HTML description in the web view, and adds the web view to the container
     * when one is given and it is not shown yet.
     */
    public void loadHtmlDescription(ShopItem product, WebView webView, ViewGroup container) {
        String html = product.getDescription();
        if (TextUtils.isEmpty(html)) {
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        if (container != null && webView.getParent() == null) {
            container.addView(webView);
        }
    }

    /** The named field of a configured tab, or "" when it has none. */
    public String getDetailTabValue(ShopItem product, Object tab, String field) {
        try {
            Object value = tab.getClass().getField(field).get(tab);
            return value == null ? "" : value.toString();
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    /** Opens a tab's text (HTML or, for type "url", a link) on its own page. */
    public void openTabDescription(String title, String content, String type) {
        Intent intent = new Intent(this, DetailTabDescriptionActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("description", content);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /** Opens the product page of the product. */
    public void showProduct(ShopItem product) {
        if (product == null) {
            return;
        }
        Intent intent = new Intent(this, AppUtils.getActivityClass("productDetail", true));
        intent.putExtra("productId", product.getIdIfValid());
        startActivity(intent);
    }

    /** Opens the link outside the app. */
    public void openUri(Uri uri) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception ignored) {
        }
    }

    public void openCategory(String categoryId) {
        Intent intent = new Intent(this, CommonCategoryActivity.class);
        intent.putExtra("categoryId", categoryId);
        startActivity(intent);
    }

    /**
     * Loads the product again and retries adding the variant; after the third retry an error is
     * shown instead.
     */
    public void retryAddToBasket(String productId, String variantId, int retries) {
        int next = retries + 1;
        if (next > 3) {
            new AlertDialogBuilder(this).showMessage(getString(R.string.ann_error_has_occured),
                    getString(R.string.button_title_ok), new AlertOrBackTask(this, 1), false);
            return;
        }
        android.app.AlertDialog dialog = AppUtils.createLoadingDialog(this);
        dialog.show();
        AppInitializer.loadProductByRef(new r9.e_2(productId), new DialogCallback(this, dialog, variantId, productId, next));
    }

    /**
     * Answer of the remote size chart: with content the chart entry is shown, without it the
     * entry is hidden.
     */
    public static class KiwiCallback implements KiwiListener {
        public final Theme8ProductDetailActivity activity;
        public final ViewGroup container;
        public final TranslationRecord record;

        public KiwiCallback(Theme8ProductDetailActivity activity, ViewGroup container, TranslationRecord record) {
            this.activity = activity;
            this.container = container;
            this.record = record;
        }

        @Override
        public void onResult(boolean success) {
            activity.runOnUiThread(new BranchRunnable(activity, success, container, record));
        }
    }
}
