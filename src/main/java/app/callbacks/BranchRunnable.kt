/*
 * BranchRunnable wraps nineteen unrelated deferred actions in one Runnable. Each secondary
 * constructor stores a fixed branch code from 0 to 18, a boolean flag and up to three untyped
 * references in target, payload and extra. run() then casts those references back to the types
 * that constructor stored and performs the matching action. Most branches use the flag to choose
 * between a fresh result taken from values[0] and a fallback supplied at construction, or between
 * acting and doing nothing. A cast that does not match what the constructor stored only fails when
 * run() executes, as a ClassCastException.
 */
package app.callbacks

import com.belrito.R

import android.app.AlertDialog
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.callback.ResultCallback2
import app.callbacks2.OrderResultCallback
import app.callbacks2.ShippingRunnable
import app.checkout.AlertDialogBuilder
import app.checkout.BooleanCallback
import app.checkout.RealmQueries
import app.checkout.ResultListener
import app.collections.CollectionConverter
import app.events.EventPayload
import app.logging.Logger
import app.model.AppConfig
import app.model.CachedLink
import app.model.ShopItem
import app.holders.CategoryIdHolder
import app.service.CompletionFlag
import app.search.SearchResponseParser
import app.tracking.TrackingKeys
import app.tracking.TrackingParams
import app.tracking.extra.AppDownloadTracker
import translation.TranslationRecord
import com.belrito.BelritoApplication
import com.belrito.base.activity.CommonCategoryActivity
import com.belrito.base.activity.CommonFiltersActivity
import com.belrito.base.activity.IntegrationSearchFilterActivity
import com.belrito.base.activity.chat.ChatMessageHolder
import com.belrito.base.adapter.AllCollectionsType1Adapter
import com.belrito.base.adapter.AllCollectionsType2Adapter
import com.belrito.base.adapter.AllCollectionsType2SubAdapter
import com.belrito.base.adapter.AllCollectionsType3Adapter
import com.belrito.base.adapter.AllCollectionsType4Adapter
import com.belrito.base.adapter.BasketWidgetAdapter
import com.belrito.base.adapter.NotificationAdapter
import com.belrito.base.adapter.OrderShopifyAdapter
import com.belrito.base.fragment.AllCollectionType1Fragment
import com.belrito.base.fragment.AllCollectionType2Fragment
import com.belrito.base.fragment.AllCollectionType2SubFragment
import com.belrito.base.fragment.AllCollectionType3Fragment
import com.belrito.base.fragment.AllCollectionType4Fragment
import com.belrito.base.fragment.CommonShippingFragment
import com.belrito.base.fragment.ListFragment
import com.belrito.base.util.AppUtils
import com.belrito.base.util.Analytics
import com.belrito.theme8.activity.Theme8ProductDetailActivity
import com.shopify.buy3.b_2.d8_2
import com.shopify.buy3.b_2.g6_2
import org.json.JSONObject

// Deferred callback: [branch] selects which of the wrapped actions run() performs.
class BranchRunnable private constructor(
    val branch: Int,
    val flag: Boolean,
    val target: Any?,
    val payload: Any?,
    val extra: Any?,
) : Runnable {

    /**
     * The constructors do not all take their parameters in the same order. Each one maps them into
     * target, payload and extra in exactly the order that run() casts them back for its branch
     * code. A new branch needs a constructor and a when-arm that agree on that layout.
     */
    constructor(dialog: AlertDialog?, flag: Boolean, holder: BasketWidgetAdapter.BasketWidgetHolder?, adapter: BasketWidgetAdapter?) :
        this(4, flag, dialog, holder, adapter)

    constructor(activity: CommonFiltersActivity?, flag: Boolean, values: Array<Any?>?, listener: BooleanCallback?) :
        this(1, flag, activity, values, listener)

    constructor(activity: IntegrationSearchFilterActivity?, flag: Boolean, values: Array<Any?>?, listener: ResultListener?) :
        this(2, flag, activity, values, listener)

    constructor(holder: ChatMessageHolder?, dialog: AlertDialog?, flag: Boolean, productId: String?) :
        this(3, flag, holder, dialog, productId)

    constructor(fragment: AllCollectionType1Fragment?, flag: Boolean, list: List<*>?, adapter: AllCollectionsType1Adapter?) :
        this(6, flag, fragment, list, adapter)

    constructor(fragment: AllCollectionType2Fragment?, flag: Boolean, list: List<*>?, adapter: AllCollectionsType2Adapter?) :
        this(7, flag, fragment, list, adapter)

    constructor(fragment: AllCollectionType2SubFragment?, flag: Boolean, list: List<*>?, adapter: AllCollectionsType2SubAdapter?) :
        this(8, flag, fragment, list, adapter)

    constructor(fragment: AllCollectionType3Fragment?, flag: Boolean, list: List<*>?, adapter: AllCollectionsType3Adapter?) :
        this(9, flag, fragment, list, adapter)

    constructor(fragment: AllCollectionType4Fragment?, flag: Boolean, list: List<*>?, adapter: AllCollectionsType4Adapter?) :
        this(10, flag, fragment, list, adapter)

    constructor(fragment: CommonShippingFragment?, flag: Boolean, values: Array<Any?>?, extraValues: Array<Any?>?) :
        this(13, flag, fragment, values, extraValues)

    constructor(owner: ListFragment?, flag: Boolean, values: Array<Any?>?, items: ArrayList<*>?) :
        this(12, flag, owner, values, items)

    constructor(activity: Theme8ProductDetailActivity?, flag: Boolean, container: ViewGroup?, record: TranslationRecord?) :
        this(17, flag, activity, container, record)

    constructor(callback: OrderResultCallback?, flag: Boolean, values: Array<Any?>?, client: d8_2?) :
        this(11, flag, callback, values, client)

    constructor(tracker: AppDownloadTracker?, flag: Boolean, params: TrackingParams?, config: AppDownloadTracker.TrackerConfig?) :
        this(18, flag, tracker, params, config)

    constructor(flag: Boolean, adapter: NotificationAdapter?, holder: CategoryIdHolder<*>?, dialog: AlertDialog?) :
        this(5, flag, adapter, holder, dialog)

    constructor(flag: Boolean, items: List<*>?, map: HashMap<*, *>?, callback: BooleanCallback?) :
        this(14, flag, items, map, callback)

    constructor(flag: Boolean, idServiceComplete: CompletionFlag?, handleServiceComplete: CompletionFlag?, pageServicesOnComplete: BooleanCallback?) :
        this(0, flag, idServiceComplete, handleServiceComplete, pageServicesOnComplete)

    /**
     * This constructor and the next one differ only in the type of their fourth parameter, so a
     * bare null literal there cannot resolve to either of them.
     */
    constructor(flag: Boolean, values: Array<Any?>?, callback: ResultCallback2?, cached: CachedLink?) :
        this(15, flag, values, callback, cached)

    constructor(flag: Boolean, values: Array<Any?>?, callback: ResultCallback2?, item: ShopItem?) :
        this(16, flag, values, callback, item)

    /**
     * The suppression covers the casts to Array<Any?> and List, whose element types are not
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Only the secondary constructors reach the private primary one, so branch always holds
        // one of the codes 0 to 18. The else arm serves code 18.
        when (branch) {
            0 -> {
                // Two services each own a CompletionFlag. This branch marks its own service done
                // and fires the page callback only if the other service has already finished. So
                // whichever service completes second sends the single onResult2(true). If flag is
                // false nothing is marked, and the callback is never fired from here.
                val idServiceComplete = target as CompletionFlag
                val handleServiceComplete = payload as CompletionFlag
                val pageServicesOnComplete = extra as BooleanCallback
                if (flag) {
                    idServiceComplete.done = true
                    if (handleServiceComplete.done) {
                        pageServicesOnComplete.onResult2(true)
                    }
                }
            }
            1 -> {
                val activity = target as CommonFiltersActivity
                val values = payload as Array<Any?>?
                val listener = extra as BooleanCallback?
                try {
                    // The branch succeeds only when flag is true and values holds at least one
                    // element. values[0] is the JSON search response, which is stored on the
                    // activity and parsed into its filter groups.
                    if (flag && values != null && values.isNotEmpty()) {
                        activity.json = values[0] as JSONObject?
                        activity.filterGroups = SearchResponseParser.parseFilterGroups(activity.json)
                        activity.isLoading = false
                        listener!!.onResult2(true)
                    } else {
                        listener!!.onResult2(false)
                    }
                } catch (e: Exception) {
                    // A null listener makes the !! above throw, and the throw lands in this catch.
                    // Here ?. skips the call, so the exception path still clears isLoading and
                    // reports false whenever a listener exists.
                    e.printStackTrace()
                    activity.isLoading = false
                    listener?.onResult2(false)
                }
            }
            2 -> {
                val activity = target as IntegrationSearchFilterActivity
                val values = payload as Array<Any?>?
                val listener = extra as ResultListener?
                if (flag) {
                    // delivered makes the listener receive at most one result. If event posting or
                    // updateResults() throws after onResult has already run, the catch does not
                    // send a second, empty result.
                    var delivered = false
                    try {
                        activity.response = values!![0] as JSONObject?
                        val list = SearchResponseParser.parseProducts(activity.response)
                        // With Searchanise disabled, hasMore comes from the pagination info for
                        // the current page. With Searchanise enabled, hasMore is taken from
                        // hasMoreResults, and only when the product list parsed.
                        if (!AppConfig.isSearchaniseEnabled()) {
                            activity.hasMore = SearchResponseParser.parsePaginationInfo(activity.response, activity.page).hasNext
                        }
                        if (list != null) {
                            if (AppConfig.isSearchaniseEnabled()) {
                                activity.hasMore = SearchResponseParser.hasMoreResults(activity.response)
                            }
                            delivered = true
                            // The page number is passed as a string, together with the list size
                            // as the count.
                            listener!!.onResult(list, activity.page.toString(), list.size, activity.hasMore, null, 0)
                            // SearchSpring and Searchanise both publish the parsed did-you-mean
                            // query on the EventBus. Boost publishes the activity's own search
                            // term instead. With none of them enabled, no event is posted.
                            if (AppConfig.isSearchSpringEnabled() || AppConfig.isSearchaniseEnabled()) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(EventPayload().apply {
                                    query = SearchResponseParser.parseDidYouMean(activity.response)
                                })
                            } else if (AppConfig.isBoostSearchEnabled()) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(EventPayload().apply {
                                    query = activity.searchTerm
                                })
                            }
                            activity.updateResults()
                        } else {
                            delivered = true
                            // A response that yields no product list is reported as an empty page
                            // "0" with hasMore false.
                            listener!!.onResult(null, "0", 0, false, null, 0)
                        }
                    } catch (e: Exception) {
                        Log.d("test event", e.localizedMessage)
                        if (!delivered) {
                            listener?.onResult(null, "0", 0, false, null, 0)
                        }
                    }
                }
            }
            3 -> {
                val holder = target as ChatMessageHolder
                val dialog = payload as AlertDialog
                val productId = extra as String?
                dialog.dismiss()
                if (flag) {
                    val activityClass = AppUtils.getActivityClass("productDetail", true)
                    val intent = Intent(holder.screenContext.context, activityClass)
                    // The detail screen receives the single id twice: once as productId, and once
                    // as a one-element productIdList.
                    val productIds = arrayOf(productId)
                    intent.putExtra("productId", productId)
                    intent.putExtra("productIdList", productIds)
                    holder.screenContext.activity.startActivity(intent)
                } else {
                    // Without a product to open, an OK-only message is shown using the chat
                    // strings. The null and false arguments are passed through to showMessage
                    // unchanged.
                    AlertDialogBuilder(holder.screenContext.context).showMessage(
                        holder.screenContext.activity.getString(R.string.chat_application_alert_message_no_product),
                        holder.screenContext.activity.getString(R.string.button_title_ok),
                        null,
                        false
                    )
                }
            }
            4 -> {
                val dialog = target as AlertDialog
                val holder = payload as BasketWidgetAdapter.BasketWidgetHolder
                val adapter = extra as BasketWidgetAdapter
                // The dialog closes whether or not the product is opened.
                dialog.dismiss()
                if (flag) {
                    // The click is logged against the holder's item before the detail activity
                    // starts, and the position is fixed at 0.
                    Analytics.getInstance().logProductClick("basketWidget", holder.item)
                    val intent = Intent(adapter.context, AppUtils.getActivityClass("productDetail", true))
                    intent.putExtra("productId", holder.item.getIdIfValid())
                    intent.putExtra("position", 0)
                    adapter.context.startActivity(intent)
                }
            }
            5 -> {
                val adapter = target as NotificationAdapter
                val holder = payload as CategoryIdHolder<*>
                val dialog = extra as AlertDialog?
                if (flag) {
                    // The dialog is dismissed only after the category screen starts, and only when
                    // flag is true. A false flag leaves it showing.
                    val intent = Intent(adapter.context, CommonCategoryActivity::class.java)
                    intent.putExtra("categoryId", holder.value as String?)
                    adapter.context.startActivity(intent)
                    dialog!!.dismiss()
                }
            }
            6 -> {
                val fragment = target as AllCollectionType1Fragment
                val list = payload as List<*>?
                val adapter = extra as AllCollectionsType1Adapter?
                fragment.loadingView?.visibility = View.GONE
                if (fragment.page == 0) {
                    fragment.skeleton?.let { (it as l1.c_2).a() }
                }
                if (flag) {
                    RealmQueries.syncMenuItemsForCategories(CollectionConverter.toArrayList(list))
                    adapter!!.updateItems(fragment.handle, fragment.collectionId, fragment.page)
                }
            }
            7 -> {
                val fragment = target as AllCollectionType2Fragment
                val list = payload as List<*>?
                val adapter = extra as AllCollectionsType2Adapter?
                fragment.loadingView?.visibility = View.GONE
                if (fragment.page == 0) {
                    fragment.skeleton?.let { (it as l1.c_2).a() }
                }
                if (flag) {
                    RealmQueries.syncMenuItemsForCategories(CollectionConverter.toArrayList(list))
                    // The type 2 adapter is refreshed without the fragment's handle, unlike
                    // branches 6, 8, 9 and 10.
                    adapter!!.updateItems(fragment.collectionId, fragment.page)
                }
            }
            8 -> {
                val fragment = target as AllCollectionType2SubFragment
                val list = payload as List<*>?
                val adapter = extra as AllCollectionsType2SubAdapter?
                fragment.loadingView?.visibility = View.GONE
                if (fragment.page == 0) {
                    fragment.skeleton?.let { (it as l1.c_2).a() }
                }
                if (flag) {
                    RealmQueries.syncMenuItemsForCategories(CollectionConverter.toArrayList(list))
                    adapter!!.updateItems(fragment.handle, fragment.collectionId, fragment.page)
                }
            }
            9 -> {
                val fragment = target as AllCollectionType3Fragment
                val list = payload as List<*>?
                val adapter = extra as AllCollectionsType3Adapter?
                fragment.loadingView?.visibility = View.GONE
                if (fragment.page == 0) {
                    fragment.skeleton?.let { (it as l1.c_2).a() }
                }
                if (flag) {
                    RealmQueries.syncMenuItemsForCategories(CollectionConverter.toArrayList(list))
                    adapter!!.updateItems(fragment.handle, fragment.collectionId, fragment.page)
                }
            }
            10 -> {
                val fragment = target as AllCollectionType4Fragment
                val list = payload as List<*>?
                val adapter = extra as AllCollectionsType4Adapter?
                fragment.loadingView?.visibility = View.GONE
                if (fragment.page == 0) {
                    fragment.skeleton?.let { (it as l1.c_2).a() }
                }
                if (flag) {
                    RealmQueries.syncMenuItemsForCategories(CollectionConverter.toArrayList(list))
                    adapter!!.updateItems(fragment.handle, fragment.collectionId, fragment.page)
                }
            }
            11 -> {
                val callback = target as OrderResultCallback
                val values = payload as Array<Any?>?
                val client = extra as d8_2?
                if (flag) {
                    // On success the order list comes from values[0]. Otherwise the adapter is
                    // built from whatever client.n() returns. Either way the recycler gets a new
                    // OrderShopifyAdapter bound to the same fragment activity and progress bar.
                    callback.fragment.recyclerView.adapter =
                        OrderShopifyAdapter(values!![0] as List<*>?, callback.fragment.activity, callback.fragment.progressBar)
                } else {
                    callback.fragment.recyclerView.adapter =
                        OrderShopifyAdapter(client!!.n(), callback.fragment.activity, callback.fragment.progressBar)
                }
            }
            12 -> {
                val owner = target as ListFragment
                val values = payload as Array<Any?>?
                val items = extra as ArrayList<*>?
                if (flag) {
                    // On success values[0] feeds a new ItemAdapter. Otherwise the list captured at
                    // construction is shown.
                    owner.recycler.adapter = owner.ItemAdapter(values!![0] as List<*>?)
                } else {
                    owner.recycler.adapter = owner.ItemAdapter(items)
                }
            }
            13 -> {
                val fragment = target as CommonShippingFragment
                val values = payload as Array<Any?>?
                val extraValues = extra as Array<Any?>?
                if (flag) {
                    // On success values[0] replaces the application-wide checkout, and the
                    // fragment's activity then navigates back.
                    BelritoApplication.instance.checkout = values!![0] as com.shopify.buy3.b_2.n1_2?
                    fragment.attachedActivity.onBackPressed()
                } else {
                    // On failure a ShippingRunnable with code 11 and the extra values is posted to
                    // the UI thread. If the fragment has no activity, nothing runs.
                    fragment.activity?.runOnUiThread(ShippingRunnable(fragment, extraValues, 11))
                }
            }
            14 -> {
                val items = target as List<*>?
                val map = payload as HashMap<*, *>?
                val callback = extra as BooleanCallback?
                if (flag) {
                    // The map and callback are handed on to CallbackDispatcher.
                    RealmQueries.postUpdatedList(items, CallbackDispatcher(map, callback))
                } else {
                    // On failure the map is dropped and the callback simply receives false.
                    callback!!.onResult2(false)
                }
            }
            15 -> {
                val values = target as Array<Any?>?
                val callback = payload as ResultCallback2
                val cached = extra as CachedLink?
                if (flag) {
                    // Branches 15 and 16 report true on both paths. The flag only decides whether
                    // the fresh values[0] or the object captured at construction is saved and
                    // handed to the callback.
                    RealmQueries.saveLink(values!![0] as CachedLink?)
                    callback.onResult(true, values[0])
                } else {
                    RealmQueries.saveLink(cached)
                    callback.onResult(true, cached)
                }
            }
            16 -> {
                val values = target as Array<Any?>?
                val callback = payload as ResultCallback2
                val item = extra as ShopItem?
                if (flag) {
                    RealmQueries.saveProduct(values!![0] as ShopItem?)
                    callback.onResult(true, values[0])
                } else {
                    RealmQueries.saveProduct(item)
                    callback.onResult(true, item)
                }
            }
            17 -> {
                val activity = target as Theme8ProductDetailActivity
                val container = payload as ViewGroup?
                val record = extra as TranslationRecord?
                if (flag) {
                    // On success the container is filled from the translation record. Otherwise it
                    // is hidden and its click listener cleared, so the hidden view stops reacting
                    // to taps.
                    activity.setupSizeChart(container!!, record!!)
                } else {
                    container!!.visibility = View.GONE
                    container.setOnClickListener(null)
                }
            }
            else -> {
                val tracker = target as AppDownloadTracker
                val params = payload as TrackingParams
                val config = extra as AppDownloadTracker.TrackerConfig
                if (flag) {
                    try {
                        // When flag is true the current thread blocks for three seconds before
                        // tracking. An interruption during the wait is only logged, and the
                        // tracking continues regardless.
                        Thread.sleep(3000L)
                    } catch (e: Exception) {
                        Logger.tag("ContentValues").debug(e)
                    }
                }
                Logger.tag(AppDownloadTracker.TAG).info("Tracking app download...")
                val eventAction = StringBuilder().apply {
                    append("http://")
                    append(tracker.packageInfo.packageName)
                    append(":")
                    append(tracker.versionOverride ?: tracker.packageInfo.versionCode.toString())
                }.toString()
                // The installer name is capped at 200 characters. A null name, meaning no
                // installer was recorded, passes through unchanged.
                var installerPackageName = tracker.packageManager.getInstallerPackageName(tracker.packageInfo.packageName)
                if (installerPackageName != null && installerPackageName.length > 200) {
                    installerPackageName = installerPackageName.substring(0, 200)
                }
                // For Play Store installs, the stored "referrer.extras" preference is appended as
                // a query. This gives com.android.vending/?<extras>.
                if ("com.android.vending" == installerPackageName) {
                    val referrerClickTime = tracker.dispatcher.config.preferences.getString("referrer.extras", null)
                    if (referrerClickTime != null) {
                        installerPackageName = "$installerPackageName/?$referrerClickTime"
                    }
                }
                val referrer = if (installerPackageName != null) "http://$installerPackageName" else installerPackageName
                val dispatcher = tracker.dispatcher
                // The six download fields are written into the caller's params object before it is
                // handed to the tracker's dispatcher.
                params.put(TrackingKeys.EVENT_CATEGORY, "Application")
                params.put(TrackingKeys.EVENT_ACTION, "downloaded")
                params.put(TrackingKeys.ACTION_NAME, "application/downloaded")
                params.put(TrackingKeys.URL_PATH, "/application/downloaded")
                params.put(TrackingKeys.DOWNLOAD, eventAction)
                params.put(TrackingKeys.REFERRER, referrer)
                dispatcher.dispatch(params)
                Logger.tag(AppDownloadTracker.TAG).info("... app download tracked.")
            }
        }
    }
}
