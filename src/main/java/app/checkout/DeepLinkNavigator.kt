/*
 * Opens category and product screens from a handle, and opens the loyalty login and sign-up
 * screens. Category and product lookups check the local Realm store first. When the item is there,
 * NavLauncher starts the screen at once. When it is not, a loading dialog is shown and a loader is
 * started with a CategoryLoadCallback. That callback later posts a LinkResolveTask, which cancels
 * the dialog and either opens the screen or falls back to loading the URL in the WebView.
 */
package app.checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.callback.AppInitializer
import app.callback.CategoryLoader
import app.model.ShopItem
import com.belrito.base.activity.CommonCategoryActivity
import com.belrito.base.activity.CommonLoginActivity
import com.belrito.base.activity.CommonSignUpActivity
import com.belrito.base.util.AppUtils
import io.realm.Realm

object DeepLinkNavigator
{
    // If finishOnSuccess is true, the calling activity finishes only when the screen is opened
    // directly here. On the deferred path, LinkResolveTask decides whether to finish it.
    @JvmStatic
    fun openCategory(
        context: Activity, handle: String, url: String,
        failList: ArrayList<String>, view: WebView?, finishOnSuccess: Boolean
    ) {
        val realm = Realm.getDefaultInstance()
        val collection = RealmQueries.getCollectionByHandle(realm, handle)
        // The category ID is read before realm.close(), because fields of a managed Realm object
        // cannot be read after its Realm is closed.
        val categoryId = collection?.getCategoryID()
        realm.close()
        // A missing collection means the category is not stored locally. The dialog stays on
        // screen until the callback's task cancels it.
        if (collection == null) {
            val dialog = AppUtils.createLoadingDialog(context)
            dialog.show()
            CategoryLoader.loadCategory(
                handle,
                CategoryLoadCallback(
                    context,
                    dialog,
                    handle,
                    finishOnSuccess,
                    failList,
                    url,
                    view,
                    1
                )
            )
        } else {
            NavLauncher.openCategory(context, categoryId!!)
            if (finishOnSuccess) context.finish()
        }
    }

    @JvmStatic
    fun openProduct(
        context: Activity, handle: String, url: String,
        failList: ArrayList<String>, view: WebView?, finishOnSuccess: Boolean
    ) {
        // The product lookup mirrors openCategory. A null result starts AppInitializer's product
        // load, and a stored product opens directly.
        val product = RealmQueries.getProductByHandle(Realm.getDefaultInstance(), handle)
        if (product == null) {
            val dialog = AppUtils.createLoadingDialog(context)
            dialog.show()
            AppInitializer.loadProductByHandle(
                handle,
                CategoryLoadCallback(
                    context,
                    dialog,
                    handle,
                    finishOnSuccess,
                    failList,
                    url,
                    view,
                    0
                )
            )
        } else {
            NavLauncher.openProduct(context, product)
            if (finishOnSuccess) context.finish()
        }
    }

    // Tags the login intent with from=loyalty. The result comes back to this activity's
    // onActivityResult under CommonLoginActivity.REQUEST_CODE.
    @JvmStatic
    fun openLoyaltyLogin(context: Activity) {
        val intent = Intent(
            context,
            CommonLoginActivity::class.java
        )
        intent.putExtra(
            "from",
            "loyalty"
        )
        context.startActivityForResult(intent, CommonLoginActivity.REQUEST_CODE)
    }

    // The Fragment variant builds the intent from the fragment's context. It starts the activity
    // from the fragment, so the result is delivered to that fragment.
    @JvmStatic
    fun openLoyaltyLoginFromFragment(context: Fragment) {
        val intent = Intent(
            context.context,
            CommonLoginActivity::class.java
        )
        intent.putExtra(
            "from",
            "loyalty"
        )
        context.startActivityForResult(intent, CommonLoginActivity.REQUEST_CODE)
    }

    // Sign-up results use the literal request code 500, not a named constant, so result handlers
    // must match 500.
    @JvmStatic
    fun openLoyaltySignUp(context: Activity) {
        val intent = Intent(
            context,
            CommonSignUpActivity::class.java
        )
        intent.putExtra(
            "from",
            "loyalty"
        )
        context.startActivityForResult(intent, 500)
    }

    @JvmStatic
    fun openLoyaltySignUpFromFragment(context: Fragment) {
        val intent = Intent(
            context.context,
            CommonSignUpActivity::class.java
        )
        intent.putExtra(
            "from",
            "loyalty"
        )
        context.startActivityForResult(intent, 500)
    }

    // Starts the target screens once an ID or product is in hand. Both the direct branches above
    // use it.
    object NavLauncher {
        @JvmStatic
        fun openCategory(context: Context, categoryId: String) {
            val i = Intent(context, CommonCategoryActivity::class.java)
            i.putExtra("categoryId", categoryId)
            context.startActivity(i)
        }

        @JvmStatic
        fun openProduct(context: Context, product: ShopItem) {
            // The product detail activity class is resolved at runtime through
            // AppUtils.getActivityClass with the key "productDetail".
            val intent = Intent(
                context,
                AppUtils.getActivityClass("productDetail", true)
            )
            intent.putExtra("productId", product.getIdIfValid())
            context.startActivity(intent)
        }
    }
}
