/*
 * Receives a boolean lookup result and posts a LinkResolveTask to the activity's UI thread, which
 * runs it on the main thread.
 */
package app.checkout

import android.app.Activity
import android.app.AlertDialog
import android.webkit.WebView

class CategoryLoadCallback(
    val context: Activity,
    val dialog: AlertDialog,
    val handle: String,
    val finishOnSuccess: Boolean,
    val failList: ArrayList<String>,
    val url: String,
    val webView: WebView?,
    type: Int
) : BooleanCallback2, BooleanCallback {
    /**
     * Passes context before handle, which picks the LinkResolveTask constructor that sets mode 1,
     * the product path.
     */
    override fun onResult(found: Boolean) {
        context.runOnUiThread(
            LinkResolveTask(dialog, found, context, handle, finishOnSuccess, failList, url, webView)
        )
    }

    /**
     * Passes handle before context, which picks the constructor that sets mode 0, the category
     * path.
     */
    override fun onResult2(found: Boolean) {
        context.runOnUiThread(
            LinkResolveTask(dialog, found, handle, context, finishOnSuccess, failList, url, webView)
        )
    }
}
