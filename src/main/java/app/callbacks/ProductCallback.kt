/*
 * Adapts two boolean callback interfaces into ProductRunnable work on the product detail
 * activity's UI thread, which dismisses the dialog and opens a product, a category or the URI.
 */
package app.callbacks

import android.app.AlertDialog
import android.net.Uri
import app.checkout.BooleanCallback
import app.checkout.BooleanCallback2
import com.belrito.base.activity.BaseProductDetailActivity

class ProductCallback(
    @JvmField val activity: BaseProductDetailActivity,
    @JvmField val dialog: AlertDialog,
    @JvmField val handle: String?,
    @JvmField val uri: Uri,
    kind: Int
) : BooleanCallback2, BooleanCallback {

    /**
     * Argument order picks the constructor. Handle before activity gives type 1, the category
     * path; activity before handle, as in onResult, gives type 0, the product path.
     */
    override fun onResult2(success: Boolean) {
        activity.runOnUiThread(
            ProductRunnable(dialog, success, handle, activity, uri)
        )
    }

    override fun onResult(success: Boolean) {
        activity.runOnUiThread(
            ProductRunnable(dialog, success, activity, handle, uri)
        )
    }
}
