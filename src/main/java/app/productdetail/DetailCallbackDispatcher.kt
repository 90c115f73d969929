/*
 * A single callback object implements six listener interfaces, and each constructor fixes a kind
 * number plus four captured values (target, first, second, third) that the matching interface
 * method casts back to concrete types. Kind 5 posts loaded configuration to the main looper, kinds
 * 2 and 3 forward a result to a UI-thread runnable, kind 1 builds product detail tabs into a view
 * group, kind 7 hands a favorites result to an adapter's activity, and kind 4 writes a collection
 * product query. Only the interface method that matches the kind may be called, because every
 * method casts the slots without checking kind, and a mismatch throws ClassCastException.
 */
package app.productdetail

import com.belrito.R

import android.app.AlertDialog
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import app.callback.AppInitializer
import app.callback.DataCallback
import app.callback.ProductQueryArguments
import app.checkout.BooleanCallback
import app.checkout.BooleanCallback2
import app.checkout.RealmQueries
import app.callbacks.BranchRunnable
import app.callbacks.TabClickListener
import app.cursor.ReportCursorReader
import app.loader.Loader
import app.model.DetailTab
import app.callback.DataCallback as ResponseHandler
import app.model.Session
import app.model.ShopItem
import app.model.SortOption
import app.report.Report
import app.service.CompletionFlag
import app.shipping.ShippingResponseRunnable
import app.startup.ConfigLoadedRunnable
import app.tasks.BackgroundTask
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.activity.BelritoBaseActivity
import com.belrito.base.fragment.CommonShippingFragment
import com.belrito.base.model.FontType
import com.belrito.base.util.AppUtils
import com.belrito.base.view.BelritoTextView
import com.belrito.base.view.ShopneyFavoriteView
import com.belrito.theme8.adapter.Theme8ItemListAdapter
import io.realm.Realm
import io.swagger.client.model.InitialDataConfigDto
import io.swagger.client.model.ThemeConfigDTO
import java.util.ArrayList
import java.util.Locale

/**
 * Callback adapter shared by several screens; [kind] tells which of the captured values the called method uses.
 */
class DetailCallbackDispatcher private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Loader.Listener, com.shopify.buy3.b_2.ca_2, BooleanCallback, BooleanCallback2, DataCallback, SqlStore.Function {

    /**
     * Kind 5, read only by postToMainThread, which casts the slots back in this parameter order.
     */
    constructor(initializer: AppInitializer, initialData: InitialDataConfigDto, themeConfig: ThemeConfigDTO, session: Session) : this(5, initializer, initialData, themeConfig, session)
    /**
     * Kind 2, read by the two-argument onResult, which forwards both flags and the callback to a
     * runnable.
     */
    constructor(owner: BaseProductDetailActivity, firstSku: CompletionFlag, secondSku: CompletionFlag, cs: BooleanCallback) : this(2, owner, firstSku, secondSku, cs)
    /**
     * Kind 1, read by onResult2, which builds the detail tabs for the item into wishList.
     */
    constructor(owner: BaseProductDetailActivity, item: ShopItem, wishlistWebView: WebView, wishList: ViewGroup) : this(1, owner, item, wishlistWebView, wishList)
    /**
     * Kind 3 stores apiKey in the first slot and storeCountryCode in the second, the reverse of
     * the parameter order. onResult casts them back in that order.
     */
    constructor(owner: CommonShippingFragment, storeCountryCode: com.shopify.buy3.b_2.j6_2, apiKey: String, dataCallback: ResponseHandler) : this(3, owner, apiKey, storeCountryCode, dataCallback)
    /**
     * Kind 7, read by the single-argument onResult; the adapter stays in target so its context can
     * supply the activity.
     */
    constructor(cardListener: Theme8ItemListAdapter, dialog: AlertDialog, shopItem: ShopItem, favoritesBtn: ShopneyFavoriteView) : this(7, cardListener, dialog, shopItem, favoritesBtn)
    /**
     * Kind 4 stores products in target and collectionId in first, the reverse of the parameter
     * order; j reads them back that way.
     */
    constructor(collectionId: String, products: ArrayList<*>, cursor: String?, sortOption: SortOption) : this(4, products, collectionId, cursor, sortOption)

    /**
     * Kind 2 takes the first branch, and every other kind falls to the shipping branch, which
     * needs target to be a CommonShippingFragment. If the fragment has no activity, the safe call
     * drops the result and nothing runs.
     */
    override fun onResult(wasSuccessful: Boolean, responseData: Array<Any?>) {
        when (kind) {
            2 -> (target as BaseProductDetailActivity).runOnUiThread(BranchRunnable(wasSuccessful, first as CompletionFlag, second as CompletionFlag, third as BooleanCallback))
            else -> (target as CommonShippingFragment).activity?.runOnUiThread(ShippingResponseRunnable(target, wasSuccessful, second as com.shopify.buy3.b_2.j6_2, first as String, third as ResponseHandler, responseData))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(database: Any): Any? {
        // target must be a SqlStore here; ReportCursorReader is built with it so it can use the
        // store while reading rows.
        val store = target as SqlStore
        // first is run as raw SQL with no bind arguments, and the cursor is read using the map in
        // second and the builder in third. The result is cast to a nullable Report.
        return SqlStore.withCursor(
            (database as SQLiteDatabase).rawQuery(first as String, emptyArray<String>()),
            ReportCursorReader(store, second as Map<String, String>, third as Report.Builder)
        ) as Report?
    }

    override fun postToMainThread(loader: Loader) {
        // A new main-looper Handler is made on each call, so this may be called from any thread
        // and ConfigLoadedRunnable always runs later on the main thread.
        Handler(Looper.getMainLooper()).post(ConfigLoadedRunnable(target as AppInitializer, loader, first as InitialDataConfigDto, second as ThemeConfigDTO, third as Session))
    }

    override fun onResult2(wasSuccessful: Boolean) {
        val activity = target as BaseProductDetailActivity
        val product = first as ShopItem
        val webView = second as WebView
        val collection = third as ViewGroup
        // On failure no tabs are built, and the description goes straight into the web view.
        if (!wasSuccessful) {
            activity.loadHtmlDescription(product, webView, collection)
        } else {
            val detailTabs = ArrayList<DetailTab>()
            // When the settings have no productDetailConfig, only the web view description is
            // shown and detailTabs stays empty, so the render loop below adds nothing.
            val detailConfig = RealmQueries.getSettings(Realm.getDefaultInstance()).productDetailConfig
            if (detailConfig != null) {
                val tabSettings = detailConfig.tabSettings!!
                // A description tab is added only when the description is not shown in the web
                // view and V2() is non-empty; it then sits at index 0, which the tag index shift
                // below relies on.
                if (tabSettings.isDescriptionInWebView) {
                    activity.loadHtmlDescription(product, webView, collection)
                } else if (!TextUtils.isEmpty(product.V2())) {
                    detailTabs.add(DetailTab().apply {
                        // An uppercase title uses Locale.ROOT so the result does not depend on the
                        // device locale, and otherwise AppUtils.capitalize is used.
                        title = if (detailConfig.tabSettings?.isTitleUppercase == true) activity.getString(
                            R.string.product_detail_tab_description).uppercase(Locale.ROOT) else AppUtils.capitalize(activity.getString(
                            R.string.product_detail_tab_description))
                        content = product.V2()
                    })
                }
            } else {
                activity.loadHtmlDescription(product, webView, collection)
            }
            if (detailConfig != null) {
                detailConfig.tabs!!.forEach { draftTab ->
                    detailTabs.add(DetailTab().apply {
                        // A non-empty "link" value makes this a "url" tab; otherwise the
                        // "description" value is used and type is cleared.
                        title = activity.getDetailTabValue(product, draftTab!!, "title")
                        content = activity.getDetailTabValue(product, draftTab, "link")
                        type = "url"
                        if (TextUtils.isEmpty(content)) {
                            content = activity.getDetailTabValue(product, draftTab, "description")
                            type = ""
                        }
                        // For METAFIELD tabs, type is replaced by the value of the first
                        // attachment whose description equals the namespace and whose name equals
                        // the key, and it is an empty string when none match or either part is
                        // empty.
                        if ("METAFIELD" == draftTab.type) {
                            val metafieldConfig = draftTab.metafield
                            val namespace = metafieldConfig!!.namespace
                            val keyConfig = draftTab.metafield
                            val key = keyConfig!!.key
                            var metafieldValue = ""
                            if (!TextUtils.isEmpty(namespace) && !TextUtils.isEmpty(key)) {
                                val metafieldIterator = product.attachments.iterator()
                                while (metafieldIterator.hasNext()) {
                                    val metafield = metafieldIterator.next()
                                    if (namespace == metafield.description && key == metafield.getName() && metafield.value != null) {
                                        metafieldValue = metafield.value.toString()
                                        break
                                    }
                                }
                            }
                            type = metafieldValue
                        }
                    })
                }
                if (detailConfig.tabSettings!!.isTagTabsEnabled) {
                    // Tags like "__tab<index>:<page handle>" place that page as a tab at the given position.
                    val tagIterator = product.tags.iterator()
                    while (true) {
                        if (!tagIterator.hasNext()) {
                            break
                        }
                        val tag = tagIterator.next()
                        if (tag.contains("__tab") && tag.contains(":")) {
                            val parts = tag.split(":")
                            // The tag contains a colon, so split yields at least two parts and
                            // parts[1] exists, though it may be empty.
                            val handle = parts[Integer.valueOf(1) as Int]
                            // For example, "__tab2:size-guide" gives handle "size-guide" and index
                            // 2. A non-numeric or negative index skips the tag, and any text
                            // after a second colon is ignored.
                            var index = parts[0]!!.replace("__tab", "").toIntOrNull() ?: continue
                            if (index < 0) continue
                            // This holds exactly when no description tab was put at the front, so
                            // positive indices shift down by one. With the description in the web
                            // view, "__tab1:x" gets index 0 and replaces the first configured tab.
                            if (detailConfig.tabSettings!!.isDescriptionInWebView || TextUtils.isEmpty(product.V2())) {
                                if (index > 0) {
                                    index--
                                }
                            }
                            // A handle with no stored page skips the tag.
                            val page = RealmQueries.getLinkByHandle(handle)
                            if (page != null) {
                                val pageTab = DetailTab()
                                pageTab.title = page.description
                                pageTab.content = page.bodyHtml
                                // A page with no body HTML becomes a "url" tab that shows its link
                                // instead.
                                if (TextUtils.isEmpty(pageTab.content)) {
                                    pageTab.content = page.link
                                    pageTab.type = "url"
                                }
                                // An index inside the list replaces that tab, and any larger index
                                // appends. With tabs [Description, Shipping], "__tab1:size"
                                // replaces Shipping, while "__tab9:size" becomes the third tab.
                                if (detailTabs.size > index) {
                                    detailTabs[index] = pageTab
                                } else {
                                    detailTabs.add(pageTab)
                                }
                            }
                        }
                    }
                }
            }
            // List order becomes view order, and tabs with an empty title or empty content are not
            // shown.
            detailTabs.forEach { detailTab ->
                if (!TextUtils.isEmpty(detailTab.title) && !TextUtils.isEmpty(detailTab.content)) {
                    // Under theme4, a tab whose trimmed title matches the description string in
                    // any case gets the special layout, so an uppercased title still matches.
                    if (Realm.getDefaultInstance().use { RealmQueries.getSettings(it).getDisplayName() } == "theme4"
                        && activity.getString(
                            R.string.product_detail_tab_description).equals(
                            detailTab.title.trim(), ignoreCase = true)) {
                        val currentConfig = RealmQueries.getSettings(
                            Realm.getDefaultInstance()).productDetailConfig
                        val currentTabSettings = currentConfig?.tabSettings
                        // If the description is in the web view, this tab falls through to the
                        // generic layout below.
                        if (!currentTabSettings!!.isDescriptionInWebView) {
                            val tabTitle = detailTab.title
                            val htmlDescription = detailTab.content
                            val tabType = detailTab.type
                            val tabRootLy = LayoutInflater.from(activity).inflate(
                                R.layout.item_detail_tab_description_present_product_desc_theme4, collection, false) as LinearLayout
                            val productDescriptionLy = tabRootLy.findViewById<LinearLayout>(R.id.product_description_ly)
                            val tabTitleTv = tabRootLy.findViewById<BelritoTextView>(R.id.tabTitleTv)
                            val viewMoreTv = tabRootLy.findViewById<BelritoTextView>(R.id.view_more_tv)
                            val descWebView = tabRootLy.findViewById<WebView>(R.id.desc_webview)
                            viewMoreTv.applyFont(activity, AppUtils.getFont(activity, FontType.DEFAULT.toString()))
                            tabTitleTv.applyFont(activity, AppUtils.getFont(activity, FontType.DEFAULT.toString()))
                            if (!TextUtils.isEmpty(tabTitle)) {
                                tabTitleTv.text = tabTitle
                            }
                            if (!TextUtils.isEmpty(htmlDescription)) {
                                // Mode 1 opens the tab from the inner description layout, while
                                // generic tabs use mode 0 on the whole row.
                                productDescriptionLy.setOnClickListener(TabClickListener(activity, tabTitle, htmlDescription, tabType, 1))
                            }
                            // The description also loads into this row's own web view; null is
                            // passed for the collection argument.
                            activity.loadHtmlDescription(product, descWebView, null)
                            collection.addView(tabRootLy)
                            // This return skips the generic layout, so the tab is added only once.
                            return@forEach
                        }
                    }
                    val tabTitle = detailTab.title
                    val htmlDescription = detailTab.content
                    val tabType = detailTab.type
                    // Theme4 gets its own row layout, and other themes use the default row; both
                    // are inflated without attaching, then added at the end.
                    val tabRootLy = if (Realm.getDefaultInstance().use { RealmQueries.getSettings(it).getDisplayName() } ==
                            "theme4") LayoutInflater.from(activity).inflate(R.layout.item_detail_tab_description_present_theme4, collection, false) as LinearLayout else
                        LayoutInflater.from(activity).inflate(R.layout.item_detail_tab_description_present, collection, false) as LinearLayout
                    val tabTitleTv = tabRootLy.findViewById<BelritoTextView>(R.id.tabTitleTv)
                    // Titles stay on one line and are cut with an ellipsis at the end.
                    tabTitleTv.setSingleLine(true)
                    tabTitleTv.ellipsize = TextUtils.TruncateAt.END
                    if (Realm.getDefaultInstance().use { RealmQueries.getSettings(it).getDisplayName() } == "theme4") {
                        tabTitleTv.applyFont(activity, AppUtils.getFont(activity, FontType.DEFAULT.toString()))
                    } else {
                        tabTitleTv.applyFont(activity, AppUtils.getFont(activity, FontType.DEFAULT.toString()))
                    }
                    if (!TextUtils.isEmpty(tabTitle)) {
                        tabTitleTv.text = tabTitle
                    }
                    if (!TextUtils.isEmpty(htmlDescription)) {
                        tabRootLy.setOnClickListener(TabClickListener(activity, tabTitle, htmlDescription, tabType, 0))
                    }
                    collection.addView(tabRootLy)
                }
            }
        }
    }

    override fun onResult(wasSuccessful: Boolean) {
        // The adapter's context must be a BelritoBaseActivity, or the cast throws.
        val activity = (target as Theme8ItemListAdapter).context as BelritoBaseActivity
        // The dialog, result, item and favorites view go together to BackgroundTask, which runs on
        // the UI thread.
        activity.runOnUiThread(BackgroundTask(target, first as AlertDialog, wasSuccessful, second as ShopItem, third as ShopneyFavoriteView))
    }

    /**
     * Kind 4 only: target holds products, first the collection id, second a nullable paging cursor
     * and third the sort option.
     */
    override fun j(query: com.shopify.buy3.b_2.ba_2) {
        val collectionId = first as String
        val products = target as ArrayList<*>
        val cursor = second as String?
        val sortOption = third as SortOption
        query.b("node")
        // The collection id is written as the id argument between "(id:" and ")".
        query.a.append("(id:")
        r9.g_2.a(query.a, collectionId)
        query.a.append(')')
        query.a.append('{')
        val builder = query.a
        com.shopify.buy3.b_2.z7_2(builder).c("Collection")
        // ProductQueryArguments carries the product list, cursor, sort option and the value 2 into
        // the product field selection built from QueryDefinitions.PRODUCT_FIELDS.
        com.shopify.buy3.b_2.a3_2(builder).d(ProductQueryArguments(products, cursor, sortOption, 2), QueryDefinitions.PRODUCT_FIELDS)
        // These two closing braces must come last, after the product fields are written, or the
        // query text is left unbalanced.
        builder.append('}')
        query.a.append('}')
    }
}
