/*
 * Drives the size guide web view: a progress dialog is shown when each page starts and dismissed
 * when it finishes. When the account enables native navigation, store links are diverted to native
 * screens instead of loading in the page. onPageStarted and shouldOverrideUrlLoading both read
 * that setting from a fresh Realm instance and route login, register, cart, product and collection
 * URLs through DeepLinkNavigator or c_2.a. Blog URLs are routed only for link taps. URLs already
 * in the activity's handledUrls fall through to normal loading, and each diverted case returns
 * before the superclass call.
 */
package app.callbacks

import android.app.AlertDialog
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.widget.c_2
import app.checkout.DeepLinkNavigator
import app.checkout.RealmQueries
import com.belrito.base.activity.SizeGuideActivity
import com.belrito.base.util.AppUtils
import com.belrito.base.view.ObservableWebView
import io.realm.Realm

open class SizeGuideWebClient(
    @JvmField val activity: SizeGuideActivity,
    @JvmField val progressDialog: AlertDialog,
    @JvmField val webView: ObservableWebView
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        progressDialog.dismiss()
        super.onPageFinished(view, url)
    }

    /**
     * This runs for every page start, so the dialog is shown again on each navigation inside the
     * view.
     */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        progressDialog.show()

        // Store pages are opened in native screens instead of the web view
        if (Realm.getDefaultInstance().use { RealmQueries.getAccount(it).isNativeNavigationEnabled() }) {
            // Branches are tried in order and the first match wins. contains() matches anywhere in
            // the URL, including the query string; the cart branch matches a whole path segment.
            when {
                // Login and register finish the size guide activity after opening the native
                // screen, so the size guide is closed behind it.
                url.contains("/account/login") -> {
                    DeepLinkNavigator.openLoyaltyLogin(activity)
                    activity.finish()
                    return
                }

                url.contains("/account/register") -> {
                    DeepLinkNavigator.openLoyaltySignUp(activity)
                    activity.finish()
                    return
                }

                AppUtils.hasPathSegment(Uri.parse(url), "cart") -> {
                    c_2.a(activity.getActivityContext(), AppUtils.getActivityClass("basket", false))
                    return
                }

                // Checking handledUrls first lets a URL already passed to DeepLinkNavigator load
                // in the page instead of being diverted again. A URL with both segments, such as
                // /collections/summer/products/red-shirt, takes this branch with red-shirt as the
                // handle.
                AppUtils.hasPathSegment(Uri.parse(url), "products") && !activity.handledUrls.contains(url) -> {
                    val productHandle = Uri.parse(url).lastPathSegment

                    DeepLinkNavigator.openProduct(
                        activity,
                        productHandle,
                        url,
                        activity.handledUrls,
                        webView,
                        false
                    )

                    return
                }

                AppUtils.hasPathSegment(Uri.parse(url), "collections") && !activity.handledUrls.contains(url) -> {
                    val categoryHandle = Uri.parse(url).lastPathSegment

                    DeepLinkNavigator.openCategory(
                        activity,
                        categoryHandle,
                        url,
                        activity.handledUrls,
                        webView,
                        false
                    )

                    return
                }
            }
        }

        super.onPageStarted(view, url, favicon)
    }

    /**
     * Returning true cancels the web view's own load of the requested URL, and returning the
     * superclass result lets it load. The setting is read again on each call.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (Realm.getDefaultInstance().use { RealmQueries.getAccount(it).isNativeNavigationEnabled() }) {
            when {
                // This is checked before the cart segment branch, which could otherwise also match
                // a /cart/add path. Here the request is blocked without opening anything.
                RequestPathMatcher.matches(request, "/cart/add") -> {
                    return true
                }

                AppUtils.hasPathSegment(request.url, "products") &&
                        !RequestUrlFilter.contains(request, activity.handledUrls) -> {
                    val productHandle = request.url.lastPathSegment

                    DeepLinkNavigator.openProduct(
                        activity,
                        productHandle,
                        request.url.toString(),
                        activity.handledUrls,
                        webView,
                        false
                    )

                    return true
                }

                AppUtils.hasPathSegment(request.url, "collections") &&
                        !RequestUrlFilter.contains(request, activity.handledUrls) -> {
                    val categoryHandle = request.url.lastPathSegment

                    DeepLinkNavigator.openCategory(
                        activity,
                        categoryHandle,
                        request.url.toString(),
                        activity.handledUrls,
                        webView,
                        false
                    )

                    return true
                }

                // Unlike onPageStarted, login and register here leave the size guide activity
                // open.
                RequestPathMatcher.matches(request, "/account/login") -> {
                    DeepLinkNavigator.openLoyaltyLogin(activity)
                    return true
                }

                RequestPathMatcher.matches(request, "/account/register") -> {
                    DeepLinkNavigator.openLoyaltySignUp(activity)
                    return true
                }

                AppUtils.hasPathSegment(request.url, "cart") -> {
                    c_2.a(activity.getActivityContext(), AppUtils.getActivityClass("basket", false))
                    return true
                }

                // Blog links are handed to AppUtils.openBlogUrl with false; onPageStarted does not
                // divert blog URLs.
                RequestPathMatcher.matches(request, "/blogs") -> {
                    AppUtils.openBlogUrl(
                        request.url,
                        activity,
                        false
                    )

                    return true
                }
            }
        }

        return super.shouldOverrideUrlLoading(view, request)
    }
}
