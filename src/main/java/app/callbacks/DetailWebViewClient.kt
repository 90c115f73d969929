/*
 * Handles link taps inside a product description WebView. When the account's native navigation
 * flag in Realm is on, every URL is consumed and the WebView loads none of them. Cart-add links
 * are dropped. Product and collection links open natively from the Realm cache, or show the
 * loading view and fetch through TabDescriptionCallback. Blog, login, sign-up and cart links go to
 * their screens. Anything else goes to an external ACTION_VIEW. The checks run in order on
 * substrings and path segments, so the first match wins. When the flag is off, URLs are sent
 * outside the WebView unless scheme is "url".
 */
package app.callbacks

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.callback.AppInitializer
import app.callback.CategoryLoader
import app.checkout.RealmQueries
import com.belrito.base.activity.CommonCategoryActivity
import com.belrito.base.activity.CommonLoginActivity
import com.belrito.base.activity.CommonSignUpActivity
import com.belrito.base.activity.DetailTabDescriptionActivity
import com.belrito.base.util.AppUtils
import io.realm.Realm

class DetailWebViewClient(private val activity:DetailTabDescriptionActivity
                          , private val scheme:String) : WebViewClient() {

    override fun shouldOverrideUrlLoading(webView: WebView?,request: WebResourceRequest?): Boolean {
        // use closes this Realm instance once the flag has been read.
        val nativeNavigationEnabled = Realm.getDefaultInstance().use { RealmQueries.getAccount(it).isNativeNavigationEnabled() }
        if (nativeNavigationEnabled) {
            //Product Url
            if(request!!.url.toString().contains("/cart/add"))
                return true
            else if (AppUtils.hasPathSegment(request.url, "products")) {
                // The last segment is the handle, for example "blue-shirt" for a URL ending in
                // "/products/blue-shirt".
                val handle = request.url.lastPathSegment

                if (!TextUtils.isEmpty(handle)) {
                    var product = RealmQueries.getProductByHandle(Realm.getDefaultInstance(), handle)
                    if (product == null) {
                        // The product is not cached, so the loading view stays visible while it is
                        // fetched by handle. The callback's third argument is 0 for products and 1
                        // for categories.
                        activity.loadingView().visibility = View.VISIBLE
                        AppInitializer.loadProductByHandle(
                            handle!!,
                            TabDescriptionCallback(activity, handle, 0)
                        )
                    } else {
                        activity.showProduct(product)
                    }
                }
                return true
            }  //Category Url
            else if (AppUtils.hasPathSegment(request.url, "collections")) {
                val handle = request.url.lastPathSegment

                if (!TextUtils.isEmpty(handle)) {
                    val realm = Realm.getDefaultInstance()
                    var category = RealmQueries.getCollectionByHandle(realm, handle)
                    // categoryID is copied before realm.close(), because a Realm-managed object
                    // cannot be read after its Realm is closed.
                    val id = category?.categoryID
                    realm.close()
                    if (category == null) {
                        activity.loadingView().visibility = View.VISIBLE
                        CategoryLoader.loadCategory(
                            handle!!,
                            TabDescriptionCallback(activity, handle, 1)
                        )
                    } else {

                        val i = Intent(
                            activity,
                            CommonCategoryActivity::class.java
                        )
                        i.putExtra("categoryId",id)
                        activity.startActivity(i)
                    }
                }
                return true
            } //Blogs Url
            else if(request.url.toString().contains("/blogs")){
                AppUtils.openBlogUrl(
                    request.url,
                    activity, false)
                return true
            }//Login Url
            else if(request.url.toString().contains("/account/login")){
                val login = Intent(
                    activity.getmContext(),
                    CommonLoginActivity::class.java
                )
                login.putExtra("from", "loyalty")
                // The "loyalty" extra and the request code tell the result handler where the login
                // came from.
                activity.startActivityForResult(login, CommonLoginActivity.REQUEST_CODE)
                return true
            } //SignUp Url
            else if(request.url.toString().contains("/account/register")){
                val signUp = Intent(
                    activity.getmContext(),
                    CommonSignUpActivity::class.java
                )
                signUp.putExtra("from", "loyalty")
                // Sign-up uses request code 500, not CommonLoginActivity.REQUEST_CODE, so the
                // result handler can tell the two flows apart.
                activity.startActivityForResult(signUp, 500)
                return true
            } else if(AppUtils.hasPathSegment(request.url, "cart")){
                val context = activity.getmContext()
                androidx.core.widget.c_2.a(
                        context, AppUtils.getActivityClass("basket", false))
                return true
            } else {
                // Fallback for any other URL. Exceptions from startActivity, such as when no app
                // handles the URL, are discarded, and the URL still counts as handled.
                val i = Intent(Intent.ACTION_VIEW, request.url)
                try {
                    activity.startActivity(i)
                } catch (ignored: Exception) {
                }

                return true
            }
        }
        else {
            // With native navigation off, a scheme other than "url" sends the link to an external
            // viewer. With "url", returning false lets the WebView load it itself.
            if ("url" != scheme) {
                val i = Intent(Intent.ACTION_VIEW, request!!.url)
                try {
                    activity.startActivity(i)
                } catch (ignored: Exception) {
                }
                return true
            }
            return false
        }
    }
}
