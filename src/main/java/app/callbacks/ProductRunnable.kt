/*
 * Runs on the UI thread after a lookup by handle finishes. It dismisses the dialog, then opens the
 * matching product (type 0) or category (type 1) from the default Realm. If the lookup failed, it
 * opens the original URI instead.
 */
package app.callbacks

import android.app.AlertDialog
import android.net.Uri
import app.checkout.RealmQueries
import com.belrito.base.activity.BaseProductDetailActivity
import io.realm.Realm

class ProductRunnable private constructor(
    @JvmField val type: Int,
    @JvmField val dialog: AlertDialog,
    @JvmField val success: Boolean,
    @JvmField val activity: BaseProductDetailActivity,
    @JvmField val handle: String?,
    @JvmField val uri: Uri
) : Runnable {

    constructor(
        dialog: AlertDialog,
        success: Boolean,
        activity: BaseProductDetailActivity,
        handle: String?,
        uri: Uri
    ) : this(0, dialog, success, activity, handle, uri)

    constructor(
        dialog: AlertDialog,
        success: Boolean,
        handle: String?,
        activity: BaseProductDetailActivity,
        uri: Uri
    ) : this(1, dialog, success, activity, handle, uri)

    override fun run() {
        when (type) {
            0 -> {
                dialog.dismiss()

                if (success) {
                    // showProduct runs inside use while the Realm instance is still open, because
                    // objects read from a Realm cannot be used after it closes.
                    Realm.getDefaultInstance().use { realm ->
                        val product =
                            RealmQueries.getProductByHandle(
                                realm,
                                handle
                            )

                        activity.showProduct(product)
                    }
                } else {
                    activity.openUri(uri)
                }
            }

            else -> {
                dialog.dismiss()

                if (success) {
                    // Only the category ID leaves the use block, so openCategory runs after the
                    // instance is closed.
                    val categoryId = Realm.getDefaultInstance().use { realm ->
                        RealmQueries.getCollectionByHandle(
                            realm,
                            handle
                        ).getCategoryID()
                    }

                    activity.openCategory(categoryId)
                } else {
                    // handle must be non-null here or !! throws. A failed lookup for the literal
                    // handle "all" still opens the all-products category rather than the URI.
                    if (handle!! == "all") {
                        activity.openCategory("all")
                    } else {
                        activity.openUri(uri)
                    }
                }
            }
        }
    }
}
