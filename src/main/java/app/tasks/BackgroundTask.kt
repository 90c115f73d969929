/*
 * Packs one of six deferred actions into a Runnable. Each constructor stores its own arguments,
 * sets token to a fixed value and leaves every other field null. run() then switches on token and
 * performs that one action. The actions are: delivering a staged photo result, opening the order
 * screen or the login screen, choosing a language from fetched locales before translating menu
 * items, resolving a collection title and merging its items, applying word translations to shop
 * items, and toggling a product's favourite state after closing a dialog.
 */
package app.tasks

import com.belrito.R

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import app.callback.AppInitializer
import app.callback.ResultCallback2
import app.checkout.RealmQueries
import app.checkout.WeglotTranslator
import app.collection.CollectionCallback
import app.model.AppConfig
import app.model.MenuItem
import app.model.Product
import app.model.ProductVariant
import app.model.ShopItem
import app.model.VariantType
import app.translation.TranslationItem
import com.facebook.login.widget.ProfilePictureView
import com.facebook.login.widget.`ProfilePictureView$b`
import com.belrito.BelritoApplication
import com.belrito.base.activity.CommonLoginActivity
import com.belrito.base.activity.ThemeBaseActivity
import com.belrito.base.fragment.BaseFragment
import com.belrito.base.util.AppUtils
import com.belrito.base.util.ProductCache
import com.belrito.base.view.ShopneyFavoriteView
import com.belrito.theme8.adapter.Theme8ItemListAdapter
import io.realm.Realm
import io.realm.RealmList
import io.swagger.client.model.InitialDataConfigDto
import java.util.Locale
import org.json.JSONObject

// token selects which deferred action run() performs
class BackgroundTask : Runnable {

    /**
     * Fixed by the constructor: 0 is the photo result, 1 the order screen, 2 locale setup, 3 the
     * collection, 4 translations and 5 the favourite toggle; run() treats any value outside 0 to 4
     * as 5.
     */
    private val token: Int
    private val appInitializer: AppInitializer?
    private val themeBaseActivity: ThemeBaseActivity?
    private val photoStagingRequest: PhotoStagingRequest?
    private val shopifyCollection: com.shopify.buy3.b_2.w2_2?

    private val theme8ItemListAdapter: Theme8ItemListAdapter?
    private val payloadExc: Exception?
    private val payloadBmp: Bitmap?

    private val payloadObj: Any?
    private val flag: Boolean
    /**
     * Holds the menu items for token 2, and for token 4 the shop items that are edited in place
     * and handed back.
     */
    private val payloadList: List<*>?
    private val payloadList2: RealmList<Any>?
    private val idCb: InitialDataConfigDto?
    private val menuItem: MenuItem?
    private val menuType: Short?
    private val shopItem: ShopItem?
    private val photoStagingListener: PhotoStagingRequest.PhotoStagingListener?
    private val collectionCb: CollectionCallback?
    private val translationCb: ResultCallback2?
    private val shopneyFavoriteViewCb: ShopneyFavoriteView?

    private val vArgs: Array<Any?>?
    private val context: Context?

    constructor(appInitializer: AppInitializer, flag: Boolean, payloadObj: Array<Any?>, payloadList: List<*>, idCb: InitialDataConfigDto) {
        // For token 2, payloadObj is an array whose first element must be the list of locale codes
        // when flag is true, and payloadList must hold MenuItem elements because run() casts it to
        // List<MenuItem>.
        token = 2
        this.appInitializer = appInitializer
        themeBaseActivity = null
        photoStagingRequest = null
        shopifyCollection = null

        theme8ItemListAdapter = null
        payloadExc = null
        payloadBmp = null

        this.payloadObj = payloadObj
        this.flag = flag
        this.payloadList = payloadList
        payloadList2 = null
        this.idCb = idCb
        menuItem = null
        menuType = null
        shopItem = null
        photoStagingListener = null
        collectionCb = null
        translationCb = null
        shopneyFavoriteViewCb = null

        vArgs = null
        context = null
    }

    /**
     * For token 1, menuItem's id is read in both branches of run(), and context is only used to
     * build the login Intent.
     */
    constructor(themeBaseActivity: ThemeBaseActivity, flag: Boolean, menuItem: MenuItem, context: Context, menuType: Short) {
        token = 1
        appInitializer = null
        this.themeBaseActivity = themeBaseActivity
        photoStagingRequest = null
        shopifyCollection = null

        theme8ItemListAdapter = null
        payloadExc = null
        payloadBmp = null

        payloadObj = null
        this.flag = flag
        payloadList = null
        payloadList2 = null
        idCb = null
        this.menuItem = menuItem
        this.menuType = menuType
        shopItem = null
        photoStagingListener = null
        collectionCb = null
        translationCb = null
        shopneyFavoriteViewCb = null

        vArgs = null
        this.context = context
    }

    /**
     * For token 5, the AlertDialog is kept in payloadObj and is dismissed whether or not flag is
     * set; the adapter and favourite view are touched only when flag is true.
     */
    constructor(theme8ItemListAdapter: Theme8ItemListAdapter, alertDialog: AlertDialog, flag: Boolean, shopItem: ShopItem, shopneyFavoriteView: ShopneyFavoriteView) {
        token = 5
        appInitializer = null
        themeBaseActivity = null
        photoStagingRequest = null
        shopifyCollection = null

        this.theme8ItemListAdapter = theme8ItemListAdapter
        payloadExc = null
        payloadBmp = null

        payloadObj = alertDialog
        this.flag = flag
        payloadList = null
        payloadList2 = null
        idCb = null
        menuItem = null
        menuType = null
        this.shopItem = shopItem
        photoStagingListener = null
        collectionCb = null
        translationCb = null
        shopneyFavoriteViewCb = shopneyFavoriteView

        vArgs = null
        context = null
    }

    /**
     * For token 0, exception and bitmap may be null; they are passed on unchanged, together with
     * flag, inside a PhotoResult.
     */
    constructor(
        photoStagingRequest: PhotoStagingRequest,
        exception: Exception?,
        flag: Boolean,
        bitmap: Bitmap?,
        photoStagingListener: PhotoStagingRequest.PhotoStagingListener
    ) {
        token = 0
        appInitializer = null
        themeBaseActivity = null
        this.photoStagingRequest = photoStagingRequest
        shopifyCollection = null

        theme8ItemListAdapter = null
        payloadExc = exception
        payloadBmp = bitmap

        payloadObj = null
        this.flag = flag
        payloadList = null
        payloadList2 = null
        idCb = null
        menuItem = null
        menuType = null
        shopItem = null
        this.photoStagingListener = photoStagingListener
        collectionCb = null
        translationCb = null
        shopneyFavoriteViewCb = null

        vArgs = null
        context = null
    }

    /**
     * For token 3, the first element of variantsArr must be a RealmList or null. When present it
     * is appended to imagesList, which is the list handed to the callback.
     */
    constructor(flag: Boolean, w2: com.shopify.buy3.b_2.w2_2, variantsArr: Array<Any?>, imagesList: RealmList<Any>, collectionCallback: CollectionCallback) {
        token = 3
        appInitializer = null
        themeBaseActivity = null
        photoStagingRequest = null
        shopifyCollection = w2

        theme8ItemListAdapter = null
        payloadExc = null
        payloadBmp = null

        payloadObj = variantsArr
        this.flag = flag
        payloadList = null
        payloadList2 = imagesList
        idCb = null
        menuItem = null
        menuType = null
        shopItem = null
        photoStagingListener = null
        collectionCb = collectionCallback
        translationCb = null
        shopneyFavoriteViewCb = null

        vArgs = null
        context = null
    }

    /**
     * For token 4, the first element of respArr must be the JSONObject of translations, dataToFlat
     * the TranslationItem list to apply, and flattenedData the ShopItem list edited by position.
     */
    constructor(flag: Boolean, respArr: Array<Any?>, dataToFlat: ArrayList<Any?>, flattenedData: List<*>, resultCallback2: ResultCallback2) {
        token = 4
        appInitializer = null
        themeBaseActivity = null
        photoStagingRequest = null
        shopifyCollection = null

        theme8ItemListAdapter = null
        payloadExc = null
        payloadBmp = null

        payloadObj = dataToFlat
        this.flag = flag
        payloadList = flattenedData
        payloadList2 = null
        idCb = null
        menuItem = null
        menuType = null
        shopItem = null
        photoStagingListener = null
        collectionCb = null
        translationCb = resultCallback2
        shopneyFavoriteViewCb = null

        vArgs = respArr
        context = null
    }

    /**
     * Each branch reads only the fields its token's constructor set. The !! on those fields hold
     * because that constructor took them as non-null parameters.
     */
    override fun run() {
        when (token) {
            0 -> {
                // The listener is cast to ProfilePictureView$b, and its this$0 is passed with the
                // result to ProfilePictureView.a; a listener of any other type fails the cast.
                val photoResult = PhotoResult(photoStagingRequest, payloadExc, flag, payloadBmp)
                ProfilePictureView.a((photoStagingListener as `ProfilePictureView$b`).`this$0`, photoResult)
            }
            1 -> {
                // The menu id goes to the fragment only when flag is true; otherwise the fragment
                // gets null.
                val fetchedDat: String? = if (flag) {
                    menuItem!!.getMenuId()
                } else {
                    null
                }
                // A logged-out user is sent to the login screen with from=order and the menu id,
                // which is included here regardless of flag.
                if (!BelritoApplication.instance.loggedIn) {
                    val intent = Intent(context, CommonLoginActivity::class.java)
                    intent.putExtra("from", "order")
                    intent.putExtra("menuId", menuItem!!.getMenuId())
                    themeBaseActivity!!.startActivity(intent)
                } else {
                    // A logged-in user gets the order fragment placed in R.id.container, along
                    // with the optional menu id and menuType.
                    val fragment: BaseFragment = AppUtils.createFragment("order", false, themeBaseActivity, null)
                    themeBaseActivity!!.replaceFragment(
                        R.id.container,
                        themeBaseActivity,
                        fragment,
                        fetchedDat,
                        menuType
                    )
                }

            }

            2 -> {
                // With flag false no locale is chosen and the account flag is cleared; the menu
                // items are translated in either case.
                if (flag) {
                    val locales = (payloadObj as Array<Any?>)[0] as ArrayList<String>
                    BelritoApplication.instance.languageCodes = locales
                    // Keeps the last matching locale in list order, so when several match, the
                    // later one wins; it stays empty when nothing matches.
                    var tmpFetchedDat = ""
                    if (AppConfig.isShopifyLocaleEnabled()) {
                        for (locale: String in locales) {
                            // A regional code matches on its language part. With device language
                            // "fr", "fr-CA" matches and stores "fr", a plain "fr" matches
                            // directly, and "de-DE" does not match.
                            if (locale.contains("-") && locale.split("-")[0] == AppUtils.getLocale().language) {
                                RealmQueries.setAccountName(locale.split("-")[0])
                                tmpFetchedDat = locale.split("-")[0]
                            } else if (locale == AppUtils.getLocale().language) {
                                RealmQueries.setAccountName(locale)
                                tmpFetchedDat = locale
                            }
                        }
                    } else {
                        for (locale: String in locales) {
                            // Here regional codes are compared whole, so only an exact language
                            // match counts. The one exception is "tw", which is chosen for
                            // language "zh" on a device whose country is "tw".
                            if (AppUtils.getLocale().language == "zh" && Locale.getDefault().country.lowercase(Locale.getDefault()) == "tw" && locale == "tw") {
                                RealmQueries.setAccountName("tw")
                                tmpFetchedDat = locale
                            } else if (locale == AppUtils.getLocale().language) {
                                RealmQueries.setAccountName(locale)
                                tmpFetchedDat = locale
                            }
                        }
                    }

                    // True only when a locale was chosen and the stored account already has a
                    // different, non-null language code. For example, stored "en" with chosen "fr"
                    // gives true, while stored "fr" or null gives false. The Realm instance is
                    // closed by use once the check ends.
                    RealmQueries.setAccountFlag(!TextUtils.isEmpty(tmpFetchedDat) && Realm.getDefaultInstance().use { RealmQueries.getAccount(it).getLanguageCode() != null && !RealmQueries.getAccount(it).getLanguageCode().equals(tmpFetchedDat) })
                } else {
                    RealmQueries.setAccountFlag(false)
                }
                // Called in both branches, after the account name and flag have been set.
                appInitializer!!.translateMenuItems(payloadList as List<MenuItem>, idCb)
            }

            3 -> {
                // When flag is false, the callback gets null items and a null title.
                if (flag) {
                    // The title starts as o() of the collection and is replaced for each category
                    // whose extracted id equals the collection's, so with several matches the last
                    // one decides.
                    var title: String? = shopifyCollection!!.o()
                    if (!BelritoApplication.instance.categories.isEmpty()) {
                        for (categoryDto in BelritoApplication.instance.categories) {
                            if (AppUtils.extractId(categoryDto.categoryId)
                                    .equals(AppUtils.extractId(shopifyCollection.getId().a))
                            ) {
                                // A null or empty description falls back to o(), even if an
                                // earlier matching category had set a description.
                                title = if (categoryDto.description != null && !TextUtils.isEmpty(java.lang.String.valueOf(categoryDto.description))) {
                                    java.lang.String.valueOf(categoryDto.description)
                                } else {
                                    shopifyCollection.o()
                                }
                            }
                        }
                    }

                    // The first array element may be null, in which case payloadList2 is passed on
                    // with no additions.
                    val results = (payloadObj as Array<Any?>)[0] as RealmList<Any>?
                    if (results != null) {
                        payloadList2!!.addAll(results)
                    }
                    collectionCb!!.onCollectionLoaded(payloadList2, title)
                } else {
                    collectionCb!!.onCollectionLoaded(null, null)
                }

            }

            4 -> {
                // With flag false the shop items are returned untranslated, still with true as the
                // first argument.
                if (!flag) {
                    translationCb!!.onResult(true, payloadList)
                } else {
                    // Only entries whose section is "product" are applied, and keys other than the
                    // four handled below are ignored. The positions index into payloadList and
                    // into each item's lists, so they must be in range.
                    for (entry in WeglotTranslator.applyWordTranslations(
                        vArgs!![0] as JSONObject,
                        payloadObj as ArrayList<TranslationItem>
                    )) {
                        // For example, a "keyVariantInfo" entry with position 2, childPosition 0
                        // and subChildPosition 1 sets the value of option 1 of variant 0 of shop
                        // item 2.
                        val word = entry as TranslationItem
                        if (word.section.equals("product")) {
                            if (word.key.equals("keyName")) {
                                (payloadList!![word.position] as ShopItem).setName(
                                    word.translation
                                )
                            } else if (word.key.equals("keyDesc")) {
                                (payloadList!![word.position] as ShopItem).setHtmlDescription(
                                    word.translation
                                )
                            } else if (word.key.equals("keyVariantType")) {
                                ((payloadList!![word.position] as ShopItem).getVariantTypes()
                                    .get(word.childPosition) as VariantType).setCode(word.translation)
                            } else if (word.key.equals("keyVariantInfo")) {
                                (((payloadList!![word.position] as ShopItem).getVariants()
                                    .get(word.childPosition) as Product).getOptions().get(word.subChildPosition) as ProductVariant).setValue(
                                    word.translation
                                )
                            }
                        }
                    }
                    // Called once, after all entries are applied, with the same list object that
                    // was edited in place.
                    translationCb!!.onResult(true, payloadList)
                }

            }

            else -> {
                (payloadObj as AlertDialog).dismiss()
                // The dialog is dismissed in every case; the favourite is toggled only when flag
                // is true.
                if (flag) {
                    val product = RealmQueries.getProductById(
                        Realm.getDefaultInstance(),
                        shopItem!!.getId()
                    )
                    // Writes the inverse of the stored value, so a favourite product becomes
                    // non-favourite and the other way round.
                    RealmQueries.setProductFavorite(Realm.getDefaultInstance(), product, !product.isFavourite())
                    // After the write, the cache, the favourite view and the adapter row for this
                    // product id are refreshed, in that order.
                    ProductCache.getInstance().onFavoriteChanged(shopItem)
                    shopneyFavoriteViewCb!!.refreshState()
                    theme8ItemListAdapter!!.refreshItem(product.getId(), false)
                }
            }

        }

    }
}
