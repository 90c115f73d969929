/*
 * Finishes a product or collection lookup on the description screen by hiding its loading view. On
 * success it opens what the handle names: type 0 shows the product from Realm, and any other type
 * starts the category screen for the collection. A failed lookup only hides the loading view.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import app.checkout.RealmQueries
import com.belrito.base.activity.CommonCategoryActivity
import com.belrito.base.activity.DetailTabDescriptionActivity
import io.realm.Realm

class TabDescriptionRunnable(
    @JvmField val activity: DetailTabDescriptionActivity,
    @JvmField val success: Boolean,
    @JvmField val handle: String?,
    @JvmField val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                activity.loadingView().visibility = View.GONE

                if (success) {
                    // showProduct is called before the Realm instance closes, since Realm objects
                    // cannot be used after close.
                    Realm.getDefaultInstance().use { realm ->
                        val product =
                            RealmQueries.getProductByHandle(
                                realm,
                                handle
                            )

                        activity.showProduct(product)
                    }
                }
            }

            else -> {
                activity.loadingView().visibility = View.GONE

                if (success) {
                    val collectionId = Realm.getDefaultInstance().use { realm ->
                        RealmQueries.getCollectionByHandle(
                            realm,
                            handle
                        ).getCategoryID()
                    }

                    // The category ID is read inside use and passed as the "categoryId" extra
                    // after the instance is closed.
                    activity.startActivity(
                        Intent(
                            activity,
                            CommonCategoryActivity::class.java
                        )
                            .apply {
                                putExtra(
                                    "categoryId",
                                    collectionId
                                )
                            }
                    )
                }
            }
        }
    }
}
