/*
 * Finishes a deep-link lookup on the UI thread after a background load reports whether a category
 * or product handle was found. It cancels the loading dialog and reads the item back from Realm.
 * Then it either opens the matching screen or records the URL as failed and loads it in the
 * WebView.
 */
package app.checkout

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.webkit.WebView
import com.belrito.base.activity.CommonCategoryActivity
import com.belrito.base.util.AppUtils
import io.realm.Realm

class LinkResolveTask : Runnable {
    /**
     * 0 selects the category path and 1 selects the product path. Only the constructor chosen sets
     * it.
     */
    val mode: Int
    val dialog: AlertDialog
    val found: Boolean
    val context: Activity
    val handle: String
    val finishOnSuccess: Boolean
    val failList: ArrayList<String>
    val url: String
    val webView: WebView?

    constructor(
        dialog: AlertDialog,
        found: Boolean,
        context: Activity,
        handle: String,
        finishOnSuccess: Boolean,
        failList: ArrayList<String>,
        url: String,
        webView: WebView?
    ) {
        this.mode = 1
        this.dialog = dialog
        this.found = found
        this.context = context
        this.handle = handle
        this.finishOnSuccess = finishOnSuccess
        this.failList = failList
        this.url = url
        this.webView = webView
    }

    /**
     * This constructor has the same parameter types as the one above, with handle and context
     * swapped. That order alone selects mode 0, so swapping the arguments at a call site changes
     * which path runs.
     */
    constructor(
        dialog: AlertDialog,
        found: Boolean,
        handle: String,
        context: Activity,
        finishOnSuccess: Boolean,
        failList: ArrayList<String>,
        url: String,
        webView: WebView?
    ) {
        this.mode = 0
        this.dialog = dialog
        this.found = found
        this.context = context
        this.handle = handle
        this.finishOnSuccess = finishOnSuccess
        this.failList = failList
        this.url = url
        this.webView = webView
    }

    override fun run() {
        when (mode) {
            0 -> {
                // The dialog is cancelled first in both branches, so it closes whatever the
                // outcome.
                dialog.cancel()
                if (found) {
                    // The collection is read again because the loader has now stored it. `use`
                    // closes the Realm after the ID is read.
                    val categoryId = Realm.getDefaultInstance().use { realm ->
                        RealmQueries.getCollectionByHandle(realm, handle).getCategoryID()
                    }
                    val i = Intent(context, CommonCategoryActivity::class.java)
                    i.putExtra("categoryId", categoryId)
                    context.startActivity(i)
                    if (finishOnSuccess) context.finish()
                } else {
                    // A handle of "all" that was not found still opens the category screen with
                    // categoryId "all", matched without regard to case. This path does not finish
                    // the activity, even when finishOnSuccess is true.
                    if (handle.equals("all", ignoreCase = true)) {
                        val i = Intent(context, CommonCategoryActivity::class.java)
                        i.putExtra("categoryId", "all")
                        context.startActivity(i)
                    } else {
                        // On failure the URL is added to failList and given to the WebView, if one
                        // was passed. With a null webView, only the list is updated.
                        failList.add(url)
                        webView?.loadUrl(url)
                    }
                }
            }

            else -> {
                dialog.cancel()
                if (found) {
                    // The product ID is read inside `use`, so it is extracted before the Realm
                    // closes.
                    val productId = Realm.getDefaultInstance().use { realm ->
                        RealmQueries.getProductByHandle(realm, handle).getIdIfValid()
                    }
                    val deepLinkIntent = Intent(
                        context,
                        AppUtils.getActivityClass("productDetail", true)
                    )
                    deepLinkIntent.putExtra("productId", productId)
                    context.startActivity(deepLinkIntent)
                    if (finishOnSuccess) context.finish()
                } else {
                    failList.add(url)
                    webView?.loadUrl(url)
                }
            }
        }
    }
}
