/*
 * Routes a CommonUrlFragment's web view: network links may be replaced by native screens, other
 * links go to external apps, and page starts update the fragment's controls.
 * shouldOverrideUrlLoading and onPageStarted each read the account's native navigation flag from
 * Realm. When that flag is on, they match the URL against cart, product, collection, login,
 * register and blog paths and act on matches through DeepLinkNavigator, AppUtils or c_2.a. Product
 * and collection URLs already found in fragment.visitedUrls load in the WebView instead.
 */
package app.callbacks2

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.core.widget.c_2

import app.checkout.DeepLinkNavigator
import app.checkout.RealmQueries
import app.callbacks.RequestPathMatcher
import app.callbacks.RequestUrlFilter
import com.belrito.R

import com.belrito.base.fragment.CommonUrlFragment
import com.belrito.base.util.AppUtils

import io.realm.Realm

open class CommonUrlWebViewClient(val fragment: CommonUrlFragment) : WebViewClient() {

    /**
     * Hides the progress bar that onPageStarted shows; a URL routed there returns before the bar
     * is shown.
     */
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        fragment.progressBar.visibility = View.GONE
    }

    /**
     * Returning true stops the WebView from loading the URL; the base WebViewClient returns false,
     * which lets it load.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Web links may open native screens; other links and store or map links open in an external app
        if (URLUtil.isNetworkUrl(request.url.toString()) &&
            !request.url.toString().startsWith("https://play.google.com/") &&
            !request.url.toString().startsWith("https://maps.app.goo") &&
            !request.url.toString().startsWith("https://goo.gl/maps") &&
            !request.url.toString().startsWith("https://maps.google.com")) {

            // Opens the default Realm instance and closes it through use after reading the flag;
            // when the flag is off, every network URL loads in the WebView.
            if (Realm.getDefaultInstance().use { RealmQueries.getAccount(it).isNativeNavigationEnabled() }) {
                // Add-to-cart requests are dropped with no action; this check must stay ahead of
                // the cart segment check, which would otherwise open the basket for them.
                if (RequestPathMatcher.matches(request, "/cart/add")) {
                    return true
                } else if (AppUtils.hasPathSegment(request.url, "products") && !RequestUrlFilter.contains(request, fragment.visitedUrls)) {
                    DeepLinkNavigator.openProduct(fragment.requireActivity(), request.url.lastPathSegment, request.url.toString(), fragment.visitedUrls, fragment.webView, false)
                    return true
                } else if (AppUtils.hasPathSegment(request.url, "collections") && !RequestUrlFilter.contains(request, fragment.visitedUrls)) {
                    DeepLinkNavigator.openCategory(fragment.requireActivity(), request.url.lastPathSegment, request.url.toString(), fragment.visitedUrls, fragment.webView, false)
                    return true
                } else if (RequestPathMatcher.matches(request, "/account/login")) {
                    DeepLinkNavigator.openLoyaltyLoginFromFragment(fragment)
                    return true
                } else if (RequestPathMatcher.matches(request, "/account/register")) {
                    DeepLinkNavigator.openLoyaltySignUpFromFragment(fragment)
                    return true
                } else if (AppUtils.hasPathSegment(request.url, "cart")) {
                    c_2.a(fragment.fragmentContext(), AppUtils.getActivityClass("basket", false))
                    return true
                } else if (RequestPathMatcher.matches(request, "/blogs")) {
                    AppUtils.openDeepLink(request.url, fragment.fragmentContext(), false)
                    return true
                }
            }
            // Network URLs that matched no route fall through here and load normally.
            return super.shouldOverrideUrlLoading(view, request)
        } else {
            // Non-network URLs and the store and map links go to an ACTION_VIEW intent; if
            // starting it throws, the error is ignored and the WebView still skips the URL.
            try {
                val intent = Intent("android.intent.action.VIEW")
                intent.data = request.url
                fragment.startActivity(intent)
            } catch (e: Exception) {
            }
            return true
        }
    }

    /**
     * Every routed URL returns early, skipping super and the button and progress updates below.
     */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        // Unlike shouldOverrideUrlLoading, most checks here match with contains(); the basket check
        // matches a "cart" path segment, so it also matches "/cart/add".
        if (Realm.getDefaultInstance().use { RealmQueries.getAccount(it).isNativeNavigationEnabled() }) {
            if(url.contains("/account/login")) {
                DeepLinkNavigator.openLoyaltyLoginFromFragment(fragment)
                return
            } else if (url.contains("/account/register")) {
                DeepLinkNavigator.openLoyaltySignUpFromFragment(fragment)
                return
            } else if (AppUtils.hasPathSegment(Uri.parse(url), "cart")) {
                c_2.a(fragment.fragmentContext(), AppUtils.getActivityClass("basket", false))
                return
            } else if (AppUtils.hasPathSegment(Uri.parse(url), "products") && !fragment.visitedUrls.contains(url)) {
                DeepLinkNavigator.openProduct(fragment.requireActivity(), Uri.parse(url).lastPathSegment, url, fragment.visitedUrls, fragment.webView, false)
                return
            } else if (AppUtils.hasPathSegment(Uri.parse(url), "collections") && !fragment.visitedUrls.contains(url)) {
                DeepLinkNavigator.openCategory(fragment.requireActivity(), Uri.parse(url).lastPathSegment, url, fragment.visitedUrls, fragment.webView, false)
                return
            } else if (url.contains("/blogs")) {
                AppUtils.openDeepLink(Uri.parse(url), fragment.fragmentContext(), false)
                return
            } else {
                super.onPageStarted(view, url, favicon)
            }
        } else {
            super.onPageStarted(view, url, favicon)
        }

        // Each button is tinted base_selected when its direction is unavailable and color_26 when
        // it is available. onNavigationAvailable runs once per available direction, so it runs
        // twice when both are available. context!! throws if the fragment is detached.
        if (!fragment.webView.canGoBack()) {
            fragment.backButton.setColorFilter(ContextCompat.getColor(fragment.context!!, R.color.base_selected), PorterDuff.Mode.SRC_IN)
        } else {
            fragment.onNavigationAvailable()
            fragment.backButton.setColorFilter(ContextCompat.getColor(fragment.context!!, R.color.color_26), PorterDuff.Mode.SRC_IN)
        }

        if (!fragment.webView.canGoForward()) {
            fragment.forwardButton.setColorFilter(ContextCompat.getColor(fragment.context!!, R.color.base_selected), PorterDuff.Mode.SRC_IN)
        } else {
            fragment.onNavigationAvailable()
            fragment.forwardButton.setColorFilter(ContextCompat.getColor(fragment.context!!, R.color.color_26), PorterDuff.Mode.SRC_IN)
        }
        // The bar is shown for every page that reached super; onPageFinished hides it again.
        fragment.progressBar.visibility = View.VISIBLE
    }
}
