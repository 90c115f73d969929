package pageservices;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.belrito.base.activity.BaseProductDetailActivity;

import app.model.ShopItem;
import app.productdetail.DetailCallbackDispatcher;

/**
 * Builds the product's info tabs once the pages they show are stored: with success the configured
 * tabs, without it the plain description.
 */
public final class PageServicesOnComplete {
    public final BaseProductDetailActivity activity;
    public final ShopItem product;
    public final WebView webView;
    public final ViewGroup container;

    public PageServicesOnComplete(BaseProductDetailActivity activity, ShopItem product, WebView webView, ViewGroup container) {
        this.activity = activity;
        this.product = product;
        this.webView = webView;
        this.container = container;
    }

    public void onComplete(boolean success) {
        activity.runOnUiThread(() -> new DetailCallbackDispatcher(activity, product, webView, container).onResult2(success));
    }
}
