/*
 * Drives the in-app checkout WebView: it shows and hides the progress bar, tints the back and
 * forward buttons, injects a one-time scroll to a configured element and watches page URLs to end
 * checkout. Reaching the shop's cart URL closes the activity. A thank_you page schedules an r8.d_2
 * runnable two seconds later, and other pages re-fetch the current checkout through a
 * CartRefreshCallback. Non-web links go to external apps. When the account enables it, product,
 * collection, login, register and blog links open native screens instead of loading in the page.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.callback.CartService;
import app.callbacks.RequestPathMatcher;
import app.callbacks.RequestUrlFilter;
import app.event.CartRefreshEvent;
import com.belrito.R;
import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.ShopneyProgressBar;
import io.realm.Realm;

import java.util.ArrayList;

public class CheckoutWebViewClient extends WebViewClient {

    public static final int DEFAULT_MODE = 0;

    /**
     * While true, refreshCart does not queue its UI-thread runnable and onPageFinished skips the
     * checkout fetch.
     */
    public boolean finished;
    public Activity activity;
    public ShopneyProgressBar progressBar;
    public ImageView backButton;
    public ImageView forwardButton;
    public String cartUrl;
    /**
     * Counts scroll injections since the last reset. The scroll script runs only while the count
     * is 0, and a payment_method step page resets it.
     */
    public int redirectCount;
    /**
     * Set when an Alipay page finishes loading and cleared 5000 ms later. While it is set, the
     * Alipay app link is not launched.
     */
    public boolean paymentRedirected;
    /**
     * Handed to DeepLinkNavigator and checked with RequestUrlFilter.contains. Product and
     * collection links that match are left for the WebView to load.
     */
    public ArrayList<String> ignoredUrls;

    {
        finished = false;
        // Runs before the constructor body. The default Realm is opened only to read the domain
        // and is closed straight after.
        Realm configRealm = Realm.getDefaultInstance();
        cartUrl = "https://"+ RealmQueries.getConfig(configRealm).getDomain()+"/cart";
        configRealm.close();
        redirectCount = 0;
        paymentRedirected = false;
        ignoredUrls = new ArrayList<>();
    }

    public CheckoutWebViewClient(Activity activity, ShopneyProgressBar progressBar,
                                 ImageView backButton, ImageView forwardButton,
                                 LinearLayout commonToolbar) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.backButton = backButton;
        this.forwardButton = forwardButton;
    }

    /**
     * When the account enables cart events, a CartRefreshEvent is posted and nothing else runs.
     * Otherwise an androidx a_2 runnable is queued on the UI thread, unless finished is true.
     */
    public final void refreshCart() {
        Realm accountRealm = Realm.getDefaultInstance();
        boolean cartEventEnabled = RealmQueries.getAccount(accountRealm).isCartEventEnabled();
        accountRealm.close();
        if (cartEventEnabled) {
            CartRefreshEvent event =
                    new CartRefreshEvent();
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
            return;
        }
        if (!finished) {
            activity.runOnUiThread(
                    new androidx.appcompat.widget.a_2(this));

        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);
        // Reaching the payment-method step resets the counter, so the scroll is injected again on
        // that page.
        if (url.contains("step=payment_method")) {
            redirectCount = 0;
        }
        if (redirectCount == 0) {
            Realm accountRealm = Realm.getDefaultInstance();
            String queryTag = RealmQueries.getAccount(accountRealm).getCheckoutScrollSelector();
            accountRealm.close();
            // The selector chooses the lookup: a leading dot targets the first element with that
            // class, and anything else is treated as an id.
            if (queryTag != null && !TextUtils.isEmpty(queryTag)) {
                if (queryTag.startsWith(".")) {
                    // replaceFirst takes a regex, so "." strips the first character. Here that
                    // character is always the dot, so ".summary" becomes "summary".
                    view.loadUrl("javascript:scrollTo(0," +
                            "document.getElementsByClassName('"+
                            queryTag.replaceFirst(".", "")
                            +"')[0].offsetTop);");
                } else {
                    // The first # is removed, so "#summary" and "summary" both look up the id
                    // summary.
                    view.loadUrl("javascript:scrollTo(0," +
                            "document.getElementById('"+
                            queryTag.replaceFirst("#", "")
                            +"').offsetTop);");
                }
                // Incrementing the count blocks further injections until the next reset, so later
                // page loads do not scroll again.
                redirectCount ++;
            }
        }
        // new Handler() binds to the calling thread's looper, which is the UI thread for
        // WebViewClient callbacks. A WebViewTask of kind 0 then clears paymentRedirected after
        // 5000 ms.
        if (url.contains("https://mclient.alipay.com")) {
            paymentRedirected = true;
            new Handler()
                    .postDelayed(new WebViewTask(this, 0), 5000);
        }
        // Only an exact match counts, so a cart URL with a query string or a trailing slash does
        // not close the activity.
        if (url.equals(cartUrl)) {
            activity.finish();
        }
        // A thank_you page skips the checkout fetch. Any other page re-fetches only when a stored
        // checkout has an id and finished is false.
        if (url.contains("thank_you")) {
            new Handler(Looper.getMainLooper()).postDelayed(new r8.d_2(this), 2000);
        } else if (BelritoApplication.instance.checkout != null && BelritoApplication.instance.checkout.getId() != null&& !finished) {
            CartService.fetchCheckout(BelritoApplication.instance.checkout.getId(), new CartRefreshCallback(this));
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);

        // An arrow is tinted color_26 when that direction of history is available and
        // base_selected when it is not.
        if (view.canGoBack()) {
            backButton.setColorFilter(ContextCompat.getColor(activity, R.color.color_26), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            backButton.setColorFilter(ContextCompat.getColor(activity, R.color.base_selected), android.graphics.PorterDuff.Mode.SRC_IN);
        }

        if (view.canGoForward()) {
            forwardButton.setColorFilter(ContextCompat.getColor(activity, R.color.color_26), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            forwardButton.setColorFilter(ContextCompat.getColor(activity, R.color.base_selected), android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The Alipay app link is opened with an external intent unless paymentRedirected is set. A
        // missing handler is ignored, and the request then reaches the default return at the end.
        if (RequestPathMatcher.matches(request, "alipays://platformapi/startApp") && !paymentRedirected) {
            Uri uri = request.getUrl();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                activity.startActivity(intent);
            } catch (Exception e) {

            }
        } else if (!URLUtil.isNetworkUrl(request.getUrl().toString())) {
            // Any URL that is not http or https, such as tel: or mailto:, is handed to whatever
            // app handles it and is never loaded in the WebView, even when no app can open it.
            Uri uri = request.getUrl();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                activity.startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        } else if (RealmQueries.getAccount(Realm.getDefaultInstance()).isCheckoutLinkHandlingEnabled()) {
            if (AppUtils.hasPathSegment(request.getUrl(), "products")
                    && !RequestUrlFilter.contains(request, ignoredUrls)) {
                // The last path segment is taken as the id, so /products/blue-mug gives blue-mug.
                String productId = request.getUrl().getLastPathSegment();
                DeepLinkNavigator.openProduct(
                        activity, productId,
                        request.getUrl().toString(),
                        ignoredUrls,
                        null,
                        false
                );
                return true;
            } else if (AppUtils.hasPathSegment(request.getUrl(), "collections")
                    && !RequestUrlFilter.contains(request, ignoredUrls)) {
                // Collections follow the same rule: /collections/summer gives summer, which is
                // passed as the category id.
                String productId = request.getUrl().getLastPathSegment();
                DeepLinkNavigator.openCategory(
                        activity,productId,
                        request.getUrl().toString(),
                        ignoredUrls,
                        null,
                        false
                );
                return true;
            } else if (RequestPathMatcher.matches(request, "/account/login")) {
                DeepLinkNavigator.openLoyaltyLogin(activity);
                return true;
            } else if (RequestPathMatcher.matches(request, "/account/register")) {
                DeepLinkNavigator.openLoyaltySignUp(activity);
                return true;
            } else if (RequestPathMatcher.matches(request, "/blogs")) {
                AppUtils.openBlogUrl(request.getUrl(),
                        activity, false);
                return true;
            }
        }
        // Everything else gets the default WebViewClient decision, including the Alipay link after
        // it has been launched.
        return super.shouldOverrideUrlLoading(view, request);
    }
}
