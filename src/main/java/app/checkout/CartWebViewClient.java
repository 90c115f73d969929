/*
 * Drives the checkout WebView. Page events update the progress bar, the scroll position and the
 * Alipay state. Each finished page that is not a thank-you page queries the stored checkout
 * through ProductUpdateFunction, which calls finishCheckout once an order appears. finishCheckout
 * either posts a CheckoutFinishedEvent or runs CartRunnable mode 1 on the UI thread, and both
 * paths set checkoutDone to stop further queries. When the account enables link handling, link
 * taps go to native product, collection, login, sign-up and blog screens, and non-network schemes
 * go to external apps.
 */
package app.checkout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.callback.CheckoutQueries;
import app.callbacks.RequestPathMatcher;
import app.callbacks.RequestUrlFilter;
import app.event.CheckoutFinishedEvent;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.ShopneyProgressBar;

import java.util.ArrayList;

public class CartWebViewClient extends WebViewClient {
    public boolean checkoutDone = false;
    /**
     * Built once from the shop domain in the Realm config when the client is created; reaching
     * exactly this URL closes the activity.
     */
    public String cartUrl = "https://" + RealmQueries.getConfig(io.realm.Realm.getDefaultInstance()).getShopDomain() + "/cart";

    public Activity activity;
    public ShopneyProgressBar progressBar = null;
    /**
     * Zero means the configured scroll still has to be applied. A scroll raises it, so later pages
     * are not scrolled again until the payment step resets it.
     */
    public int scrollAttempts = 0;
    public boolean alipayOpened = false;
    public static final int DEFAULT_MODE = 0;

    /**
     * A URL listed here stays in the WebView even when its path would otherwise open a native
     * product or collection screen. The list is also handed on to those screens.
     */
    public ArrayList<String> allowedUrls = new ArrayList<>();

    public CartWebViewClient(Activity activity, ShopneyProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    /**
     * The Realm is closed before acting on the flag. With the thank-you page disabled,
     * runOnUiThread makes sure the dialog from CartRunnable mode 1 is built on the UI thread,
     * whatever thread the query callback calling this runs on.
     */
    public final void finishCheckout() {
        io.realm.Realm accountRealm = io.realm.Realm.getDefaultInstance();
        boolean thankYouPageEnabled = RealmQueries.getAccount(accountRealm).isThankYouPageEnabled();
        accountRealm.close();
        if (thankYouPageEnabled) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new CheckoutFinishedEvent());
            checkoutDone = true;
        } else {
            activity.runOnUiThread(new CartRunnable(this, 1));
        }
    }

    public final void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // After 2000 ms, CartActionRunnable mode 0 runs on the main looper, whichever thread
        // called this method.
        new Handler(Looper.getMainLooper()).postDelayed(new CartActionRunnable(this, 0), 2000);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Landing on the payment step resets the counter so the configured scroll runs again on
        // that page.
        if (url.contains("step=payment_method")) {
            scrollAttempts = 0;
        }
        //handle checkout scroll to element based on custom css
        if (scrollAttempts == 0) {
            io.realm.Realm accountRealm = io.realm.Realm.getDefaultInstance();
            String scrollToTag = RealmQueries.getAccount(accountRealm).getCheckoutScrollSelector();
            accountRealm.close();
            if (scrollToTag != null && !TextUtils.isEmpty(scrollToTag)) {
                if (scrollToTag.startsWith(".")) {
                    // replaceFirst takes a regex, and "." matches any character, so this drops the
                    // first character, which startsWith has shown to be the dot. For example,
                    // ".pay-button" becomes getElementsByClassName('pay-button')[0].
                    view.loadUrl("javascript:scrollTo(0,document.getElementsByClassName('" + scrollToTag.replaceFirst(".", "") + "')[0].offsetTop);");
                } else {
                    // Any other selector is treated as an id: "#total" becomes
                    // getElementById('total'), while "total" without a hash passes through
                    // unchanged.
                    view.loadUrl("javascript:scrollTo(0,document.getElementById('" + scrollToTag.replaceFirst("#", "") + "').offsetTop);");
                }
                // Raised only when a selector exists, so without a configured selector the account
                // is read again on every finished page.
                scrollAttempts++;
            }
        }
        if (url.contains("thank_you") || url.contains("thank-you")) {
            showProgress();
        } else {
            com.shopify.buy3.b_2.n1_2 currentCheckout = BelritoApplication.instance.checkout;
            // Queries only while a checkout with an id is stored and not yet marked done, so each
            // finished page polls once until ProductUpdateFunction sees an order.
            if (currentCheckout != null && currentCheckout.getId() != null && !checkoutDone) {
                CheckoutQueries.queryCheckout(BelritoApplication.instance.checkout.getId(), new ProductUpdateFunction(this));
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (url.contains("https://mclient.alipay.com")) {
            alipayOpened = true;
            // Reset the Alipay flag after a short delay
            new Handler().postDelayed(new CartRunnable(this, 0), 5000);
        }
        // Navigating back to the cart page ends the checkout screen instead of showing the web
        // cart.
        if (url.equals(cartUrl)) {
            activity.finish();
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // This branch launches the alipays link externally and then falls through to the default
        // result at the end. While alipayOpened is true, the same non-network link reaches the
        // final else branch instead, which also launches it but returns true.
        if (RequestPathMatcher.matches(request, "alipays://platformapi/startApp") && !alipayOpened) {
            Uri uri = request.getUrl();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                activity.startActivity(intent);
            } catch (Exception e) {}
        } else if (URLUtil.isNetworkUrl(request.getUrl().toString())) {
            io.realm.Realm accountRealm = io.realm.Realm.getDefaultInstance();
            boolean checkoutLinkHandlingEnabled = RealmQueries.getAccount(accountRealm).isCheckoutLinkHandlingEnabled();
            accountRealm.close();
            if (!checkoutLinkHandlingEnabled) {
                return super.shouldOverrideUrlLoading(view, request);
            }
            // A products link opens the native product screen with the last path segment as id; a
            // path ending in /products/blue-shirt passes "blue-shirt". Returning true stops the
            // WebView from loading it.
            if (AppUtils.hasPathSegment(request.getUrl(), "products") && !RequestUrlFilter.contains(request, allowedUrls)) {
                String id = request.getUrl().getLastPathSegment();
                DeepLinkNavigator.openProduct(activity, id, request.getUrl().toString(), allowedUrls, null, false);
                return true;
            }
            if (AppUtils.hasPathSegment(request.getUrl(), "collections") && !RequestUrlFilter.contains(request, allowedUrls)) {
                String id = request.getUrl().getLastPathSegment();
                DeepLinkNavigator.openCategory(activity, id, request.getUrl().toString(), allowedUrls, null, false);
                return true;
            }
            if (RequestPathMatcher.matches(request, "/account/login")) {
                DeepLinkNavigator.openLoyaltyLogin(activity);
                return true;
            } else if (RequestPathMatcher.matches(request, "/account/register")) {
                DeepLinkNavigator.openLoyaltySignUp(activity);
                return true;
            } else if (RequestPathMatcher.matches(request, "/blogs")) {
                AppUtils.openBlogUrl(request.getUrl(), activity, Boolean.FALSE);
                return true;
            }
        } else {
            // Non-network schemes are handed to other apps
            Uri uri = request.getUrl();
            // Exceptions from starting the intent, such as when no app handles the scheme, are
            // ignored. The request is still reported as handled, so the WebView does not try to
            // load the scheme.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                activity.startActivity(intent);
            } catch (Exception e) {}
            return true;
        }
        // Network links that match no rule, and the Alipay branch above, get the default
        // WebViewClient behaviour.
        return super.shouldOverrideUrlLoading(view, request);
    }
}
