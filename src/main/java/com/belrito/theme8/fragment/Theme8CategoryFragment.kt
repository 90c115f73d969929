/*
 * Shows a two-column product grid whose content depends on the "from" argument: all products, a
 * category, showcase or collection, search results, recently viewed items or favorites.
 * onCreateView binds the views, builds the sort bar and either a quick sort strip or a countdown
 * timer for browsing sources, and sets the empty-state texts for the source. It then calls
 * loadItems, which either starts a fetch whose results return through a SwitchCallback wrapping
 * this fragment, or fills the adapter directly. The sort state is shared by sortKey, sortAdapter
 * and quickSortView, and picking a sort resets paging and reloads. EventBus events, received only
 * between onStart and onStop, toggle the sort sheet, refresh the list and update the search empty
 * state, while favorites are rebuilt from Realm on every resume.
 */
package com.belrito.theme8.fragment

import com.belrito.R

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.Nullable
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.a_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.AppInitializer
import com.appsflyer.AppsFlyerLib
import com.belrito.BelritoApplication
import com.belrito.base.adapter.CommonSortListAdapter
import com.belrito.base.fragment.BaseListFragment
import com.belrito.base.util.FragmentFunction
import com.belrito.base.view.GridSpacingItemDecoration
import com.belrito.base.view.BelritoTextView
import com.belrito.base.view.ShopneyCountdownTimer
import com.belrito.base.view.ShopneyProgressBar
import com.belrito.base.view.ShopneyQuickSortView
import com.belrito.theme8.adapter.Theme8ItemListAdapter
import app.checkout.ResultListener
import app.checkout.SortStateListener
import app.checkout.SortSelectListener
import app.checkout.ClickListener
import app.checkout.RealmQueries
import io.realm.Realm
import io.realm.RealmQuery
import transition.Transition
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import skeleton.ListSkeleton
import skeleton.LoadingSkeleton
import app.callbacks.ResultCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.model.SortOption
import app.model.Category2
import app.model.AppConfig
import app.model.Product
import app.model.ShopItem
import events.FilterEvent
import events.RefreshEvent
import product.ProductClickEvent
import app.dispatch2.SwitchCallback
import app.search.SearchResponseParser
import animation.TransitionType
import animation.TransitionAnimator
import analytics.AnalyticsHelper
import app.klaviyo.EventProperties
import app.klaviyo.KlaviyoClient
import app.klaviyo.CustomerProperties
import com.belrito.base.model.FontType
import com.belrito.base.util.ProductCache
import com.belrito.base.util.AppUtils
import com.belrito.base.util.Analytics
import font.FontHelper
import app.callbacks2.ActionClickListener
import org.greenrobot.eventbus.EventBus
import app.events.EventPayload
import listeners.ViewClickListener
import listeners.ScrollListener
import listeners.SortSelectListenerImpl
import listeners.SortStateListenerImpl
import buttons.NoProductClickListener
import imageloader.ImageLoader

/**
 * Names such as recyclerView, adapter, categoryId, sortKey, sortAdapter, cursor, pageIndex,
 * filterTv, filterResults and lastProductId's users are not declared here, so they come from
 * BaseListFragment or the companion below; this class only coordinates them.
 */
@FragmentFunction
class Theme8CategoryFragment : BaseListFragment() {
    /**
     * The inflated layout, set in onCreateView and cleared in onDestroy; nearly every method
     * dereferences it with !!, so they must run while the view exists.
     */
    @JvmField
    var rootView: View? = null
    /**
     * Source key read from the "from" argument and compared against ALL_PRODUCT, CATEGORY,
     * SHOWCASE, ALL_COLLECTION, SEARCH, RECENTLY_VIEWED and FAVORITES; any other value makes
     * loadItems do nothing.
     */
    @JvmField
    var from: String? = null
    /**
     * Backing list for the grid adapter; it is reassigned to a new list rather than cleared, so an
     * adapter sees the new list only when it is built from it or given it.
     */
    @JvmField
    var items: ArrayList<ShopItem> = ArrayList()
    /**
     * Empty-state container, made visible when the current source yields no products and hidden
     * otherwise.
     */
    @JvmField
    var noProductLayout: LinearLayout? = null
    /**
     * Parent of the empty state; onResume replaces its layout params to push it 50dp down for
     * filtered search results.
     */
    @JvmField
    var noProductParentLy: View? = null
    @JvmField
    var noProductBtn: BelritoTextView? = null
    @JvmField
    var noProductTv: BelritoTextView? = null
    @JvmField
    var noProductIv: ImageView? = null
    @JvmField
    var noProductInfoTv: BelritoTextView? = null
    /**
     * Two-column grid, matching the span count passed to GridSpacingItemDecoration.
     */
    @JvmField
    var gridLayoutManager: GridLayoutManager? = null
    /**
     * Placeholder list built in loadItems over recyclerView with the skeleton item layout; it is
     * only created when recyclerView is non-null.
     */
    @JvmField
    var skeletonScreen: LoadingSkeleton? = null
    @JvmField
    var rootLy: LinearLayout? = null
    /**
     * Dimming overlay behind the sort sheet; it is faded in and out together with sortByListLy.
     */
    @JvmField
    var searchAndSortAlphaView: View? = null
    /**
     * Duration given to all four sort sheet transitions, so the overlay fade and the sheet slide
     * finish together.
     */
    @JvmField
    var animDuration = 750
    /**
     * Quick sort strip with three options, created only for browsing sources; its labels come from
     * sort list entries 0, 3 and 1 in that order.
     */
    @JvmField
    var quickSortView: ShopneyQuickSortView? = null
    /**
     * Set only when the quick sort strip is added to the layout; while it is null, choosing a sort
     * in the sheet skips the strip highlighting.
     */
    @JvmField
    var sortListener: SortStateListener? = null

    @JvmField
    var progressBar: ShopneyProgressBar? = null
    @JvmField
    var visibleItemCount = 0
    @JvmField
    var totalItemCount = 0
    @JvmField
    var firstVisibleItemPosition = 0

    /**
     * While false, setupSortList overwrites sortKey with the "sortKey" argument each time it runs.
     */
    @JvmField
    var sortKeyLoaded = false

    /**
     * Sort sheet; its visibility is the only record of whether the sheet is open, and
     * showSortList, hideSortList, reload and the FilterEvent handler all read or set it.
     */
    @JvmField
    var sortByListLy: LinearLayout? = null

    /**
     * Sort button, looked up only for browsing sources, which are also the only sources for which
     * setupSortList reaches its click-listener step.
     */
    @JvmField
    var sortTv: BelritoTextView? = null

    /**
     * Starts loading for the current source; a null from leaves the grid untouched.
     */
    fun loadItems() {
        if (from != null) {
            items = ArrayList()
            // Browsing sources share one path: with a categoryId the filtered collection is
            // requested, otherwise all products; for example from="CATEGORY" with an empty
            // categoryId ends in fetchAllProducts.
            if ("ALL_PRODUCT" == from ||
                "CATEGORY" == from ||
                "SHOWCASE" == from ||
                "ALL_COLLECTION" == from
            ) {
                // Menu arguments are re-read on each load, so reloadProducts also refreshes them.
                menuId = arguments!!.getString("menuId")
                menuName = arguments!!.getString("menuName")
                // The skeleton wraps the current adapter, so after reloadProducts it is built over
                // the newly created adapter.
                if (recyclerView != null) {
                    val builder = ListSkeleton.Builder(recyclerView!!)
                    builder.adapter = adapter
                    builder.itemLayout = R.layout.item_skeleton_theme8
                    skeletonScreen = builder.build()
                }
                if (!TextUtils.isEmpty(categoryId)) {
                    fetchCategoryProducts()
                } else {
                    fetchAllProducts()
                }
            } else if ("SEARCH" == from) {
                if (recyclerView != null) {
                    val builder = ListSkeleton.Builder(recyclerView!!)
                    builder.adapter = adapter
                    builder.itemLayout = R.layout.item_skeleton_theme8
                    skeletonScreen = builder.build()
                }
                fetchSearchResults()
            } else if ("RECENTLY_VIEWED" == from) {
                items = BelritoApplication.instance.getRecentlyViewed()
                val itemListAdapter = adapter as Theme8ItemListAdapter
                itemListAdapter.items = items
                itemListAdapter.notifyDataSetChanged()
                if (items.size < 1) {
                    noProductLayout!!.visibility = View.VISIBLE
                } else {
                    noProductLayout!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Runs the overlay fade-out and the sheet slide-down in parallel with the same duration; the
     * views switch to GONE only in the end callbacks, so both stay visible, and stay VISIBLE to
     * any check, while animating.
     */
    fun hideSortList() {
        val fadeOutAnimator = TransitionAnimator.with(TransitionType.FadeOut)
        fadeOutAnimator.duration = animDuration
        fadeOutAnimator.listeners.add(object : Transition.TransitionListener {
            override fun onAnimationEnd(animation: Transition) {
                searchAndSortAlphaView!!.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Transition) {}
            override fun onAnimationCancel(animation: Transition) {}
        })
        fadeOutAnimator.playOn(searchAndSortAlphaView)

        val slideOutAnimator = TransitionAnimator.with(TransitionType.SlideOutDown)
        slideOutAnimator.duration = animDuration
        slideOutAnimator.listeners.add(object : Transition.TransitionListener {
            override fun onAnimationEnd(animation: Transition) {
                sortByListLy!!.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Transition) {}
            override fun onAnimationCancel(animation: Transition) {}
        })
        slideOutAnimator.playOn(sortByListLy)
    }

    /**
     * Builds the sort sheet for browsing sources; search, recently viewed and favorites return
     * early, and for them the FilterEvent handler creates sortAdapter lazily instead.
     */
    fun setupSortList() {
        if ("SEARCH" == from || "RECENTLY_VIEWED" == from || "FAVORITES" == from) {
            return
        }
        sortByListLy = rootView!!.findViewById(R.id.sortByListLy)
        searchAndSortAlphaView = rootView!!.findViewById(R.id.search_and_sort_alpha_view)

        // Because sortKeyLoaded is not set here, every call, including the one from RefreshEvent,
        // resets sortKey to the argument value, or to the first option when the argument is
        // absent.
        if (!sortKeyLoaded) {
            sortKey = arguments!!.getSerializable("sortKey") as SortOption?
        }
        val sortList: ArrayList<SortOption>
        // All products get buildSortList(true, false) and other sources buildSortList(false,
        // false); both fall back to the first entry when no sort key is set.
        if (from == "ALL_PRODUCT") {
            sortList = buildSortList(true, false)
            if (sortKey == null) {
                sortKey = sortList[0]
            }
        } else {
            sortList = buildSortList(false, false)
            if (sortKey == null) {
                sortKey = sortList[0]
            }
        }

        sortAdapter = CommonSortListAdapter(
            currentContext(), from, sortKey, sortList, object : SortSelectListener {
                // On selection, first mirrors the choice onto the quick sort strip, then stores
                // the key, refetches with it and closes the sheet.
                override fun onSelect(item: SortOption?) {
                    val stateListener = sortListener
                    if (stateListener != null) {
                        // Highlight the quick sort option matching the selected sort key
                        val sortView = (stateListener as SortStateListenerImpl).fragment.quickSortView!!
                        val title = item!!.label
                        // The label is matched against the same entries the strip displays: entry
                        // 0 to the first option, entry 3 to the second and entry 1 to the third;
                        // picking entry 2, for example, matches none and takes the else branch
                        // that clears every highlight.
                        val selected: View? = if (title == (sortView.sortList[0] as SortOption).label) {
                            sortView.firstOptionView
                        } else if (title == (sortView.sortList[3] as SortOption).label) {
                            sortView.secondOptionView
                        } else if (title == (sortView.sortList[1] as SortOption).label) {
                            sortView.thirdOptionView
                        } else {
                            null
                        }
                        if (selected != null) {
                            val listener = sortView.quickSortListener
                            if (listener != null) {
                                (listener as SortStateListenerImpl).onSortStateChanged(false)
                            }
                            // The matching option gets its colour unless it is already
                            // selectedView, in which case it keeps its background; every other
                            // option is reset to the neutral background.
                            for (option in sortView.optionViews) {
                                if (option.id == selected.id) {
                                    val current = sortView.selectedView
                                    if (current != null && current.id == option.id) {
                                        continue
                                    }
                                    // Colour follows position on the strip: first orange, second
                                    // red, third blue, the same orange that onCreateView gives the
                                    // preselected first option.
                                    val id = selected.id
                                    if (id == sortView.firstOptionView.id) {
                                        option.background = ContextCompat.getDrawable(
                                            sortView.context,
                                            R.drawable.rounded_quick_sort_bg2_orange
                                        )
                                    } else if (id == sortView.secondOptionView.id) {
                                        option.background = ContextCompat.getDrawable(
                                            sortView.context,
                                            R.drawable.rounded_quick_sort_bg2_red
                                        )
                                    } else if (id == sortView.thirdOptionView.id) {
                                        option.background = ContextCompat.getDrawable(
                                            sortView.context,
                                            R.drawable.rounded_quick_sort_bg2_blue
                                        )
                                    }
                                    sortView.selectedView = selected
                                    continue
                                }
                                option.background = ContextCompat.getDrawable(
                                    sortView.context,
                                    R.drawable.rounded_quick_sort_bg1
                                )
                            }
                        } else {
                            // No strip option corresponds to the chosen sort, so all are neutral
                            // and nothing stays selected.
                            for (option in sortView.optionViews) {
                                option.background = ContextCompat.getDrawable(
                                    sortView.context,
                                    R.drawable.rounded_quick_sort_bg1
                                )
                                sortView.selectedView = null
                            }
                        }
                        (sortListener as SortStateListenerImpl).onSortStateChanged(false)
                    }
                    // Stored before the reload so the fetch below uses the new key.
                    sortKey = item
                    // With a filter active, paging restarts at the first page (0 when paging is
                    // zero-based, else 1) and the filtered fetch runs with the new key; otherwise
                    // reloadProducts resets cursor and paging itself.
                    if (isFilterActive()) {
                        pageIndex = if (AppConfig.isZeroBasedPaging()) {
                            0
                        } else {
                            1
                        }
                        loadFilteredProducts(progressBar, true, sortKey, sortListener)
                    } else {
                        reloadProducts()
                    }
                    hideSortList()
                }
            })
        // The sheet's list uses a vertical LinearLayoutManager; the adapter is replaced on every
        // call, including calls from RefreshEvent.
        val sortRv = rootView!!.findViewById<RecyclerView>(R.id.sortRv)!!
        sortRv.layoutManager = LinearLayoutManager(currentContext())
        sortRv.adapter = sortAdapter
        // Index 0 tells ViewClickListener this is the sheet; the search button in onCreateView
        // uses index 1.
        sortByListLy!!.setOnClickListener(ViewClickListener(this, 0))
        sortTv!!.setOnClickListener(ClickListener(this))
    }

    /**
     * Requests all products from the current cursor with the current sort; reloadProducts sets
     * cursor to null before calling in here through loadItems.
     */
    fun fetchAllProducts() {
        progressBar!!.visibility = View.VISIBLE
        AppInitializer.searchProducts(
            currentContext() as Activity, cursor, sortKey, createResultListener(), null
        )
    }

    /**
     * Same as fetchAllProducts but scoped to categoryId and including selectedFilters.
     */
    fun fetchCategoryProducts() {
        progressBar!!.visibility = View.VISIBLE
        AppInitializer.loadFilteredCollection(
            currentContext() as Activity,
            cursor,
            categoryId,
            createResultListener(),
            sortKey,
            null,
            selectedFilters
        )
    }

    /**
     * Each fetch gets a new SwitchCallback bound to this fragment, which is where fetched results
     * are handed back.
     */
    fun createResultListener(): ResultListener {
        return SwitchCallback(this)
    }

    /**
     * Restarts the list: a new adapter over items is stored in the adapter field, which loadItems
     * then gives to the skeleton, and cursor plus pageIndex return to the start (0 when paging is
     * zero-based, else 1).
     */
    fun reloadProducts() {
        adapter = Theme8ItemListAdapter(currentContext(), items, from)
        cursor = null
        pageIndex = if (AppConfig.isZeroBasedPaging()) 0 else 1
        loadItems()
    }

    /**
     * The hosting activity performs the search, so it must implement ResultCallback or the cast
     * throws ClassCastException.
     */
    fun fetchSearchResults() {
        progressBar!!.visibility = View.VISIBLE
        (activity as ResultCallback).onResult(pageIndex, cursor, sortKey, createResultListener())
    }

    @Nullable
    override fun onCreateView(
        inflater: LayoutInflater,
        @Nullable container: ViewGroup?,
        @Nullable savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the fragment machinery adds it to the container.
        rootView = inflater.inflate(R.layout.fragment_category_theme8, container, false)
        from = arguments!!.getString("from")

        // Recently viewed screens send one Klaviyo event when Klaviyo is enabled; if building the
        // JSON throws, eventJson stays null and buildTrackUrl receives null.
        if (!TextUtils.isEmpty(from) && "RECENTLY_VIEWED" == from) {
            ProductCache.getInstance()
            if (AppConfig.isKlaviyoEnabled()) {
                var eventJson: JSONObject?
                try {
                    eventJson = KlaviyoClient.createEvent("Recently-Viewed Viewed")
                    eventJson.put("properties", KlaviyoClient.toProperties(EventProperties()))
                    eventJson.put("customer_properties", KlaviyoClient.toProperties(CustomerProperties()))
                } catch (e: Exception) {
                    eventJson = null
                }
                KlaviyoClient.sendRequest(KlaviyoClient.buildTrackUrl(eventJson))
            }
        }
        recyclerView = rootView!!.findViewById(R.id.recyclerView)
        // The sort, search and filter bar and the quick sort strip exist only for browsing
        // sources; search, favorites and recently viewed skip all of this.
        if ("SEARCH" != from && "FAVORITES" != from && "RECENTLY_VIEWED" != from) {
            recyclerView!!.requestLayout()
            rootLy = rootView!!.findViewById(R.id.rootLy)
            sortTv = rootView!!.findViewById(R.id.sortTv)
            val searchTv = rootView!!.findViewById<BelritoTextView>(R.id.searchTv)!!
            sortTv!!.setCustomFont(
                currentContext(), AppUtils.getTypeface(
                    currentContext(), FontType.MEDIUM.toString()
                )
            )

            searchTv.setCustomFont(
                currentContext(), AppUtils.getTypeface(
                    currentContext(), FontType.MEDIUM.toString()
                )
            )
            searchTv.setOnClickListener(ViewClickListener(this, 1))
            // The bar starts hidden.
            rootLy!!.visibility = View.GONE
            filterTv = rootView!!.findViewById(R.id.filterTv)
            FontHelper.applyFont(FontType.MEDIUM, currentContext(), filterTv, currentContext())
            setupFilterView(filterTv)
            // The strip uses the same list choice as setupSortList, so the label matching in
            // onSelect compares like with like.
            val sortList: ArrayList<SortOption>
            if (from == "ALL_PRODUCT") {
                sortList = buildSortList(true, false)
            } else {
                sortList = buildSortList(false, false)
            }

            // The strip reads entries 0, 3 and 1, so the sort list must hold at least four entries
            // or this throws IndexOutOfBoundsException.
            quickSortView = ShopneyQuickSortView(currentContext())
            quickSortView!!.setSortList(sortList)
            quickSortView!!.firstOptionText.text = sortList[0].label
            quickSortView!!.secondOptionText.text = sortList[3].label
            quickSortView!!.thirdOptionText.text = sortList[1].label
            quickSortView!!.selectedView = quickSortView!!.firstOptionView
            quickSortView!!.firstOptionView.background = ContextCompat.getDrawable(
                quickSortView!!.context,
                R.drawable.rounded_quick_sort_bg2_orange
            )

            // A category with a countdown timer gets the timer instead of the quick sort strip;
            // only one of the two is ever added to rootLy.
            if (AppUtils.hasCountdownTimer(categoryId)) {
                val layout = rootLy
                val countdownView = (currentContext().getSystemService("layout_inflater") as LayoutInflater)
                    .inflate(R.layout.countdown_category_layout, null)
                val timer = countdownView.findViewById<ShopneyCountdownTimer>(R.id.countdownTimer)!!
                timer.setType(2)
                // The timer is configured and started only when an expiry date exists; without one
                // the view is still added but never started.
                if (AppUtils.getCountdownTimer(BelritoApplication.instance.countdownTimers, categoryId).timerExpireDate != null) {
                    val countdown = AppUtils.getCountdownTimer(BelritoApplication.instance.countdownTimers, categoryId)
                    // A listener is passed only when hideTimerWhenFinished is true, in which case
                    // the divider is also hidden; in every other case null is passed.
                    val countdownListener: a_2?
                    if (countdown.hideTimerWhenFinished != null) {
                        val hideSettings = AppUtils.getCountdownTimer(BelritoApplication.instance.countdownTimers, categoryId)
                        if (hideSettings.hideTimerWhenFinished!!) {
                            val hideValue = AppUtils.getCountdownTimer(BelritoApplication.instance.countdownTimers, categoryId)
                            timer.setHideWhenFinished(hideValue.hideTimerWhenFinished!!)
                            countdownView.findViewById<View>(R.id.countdownTimer_divider).visibility = View.GONE
                            countdownListener = a_2(countdownView)
                        } else {
                            countdownListener = null
                        }
                    } else {
                        countdownListener = null
                    }
                    val colorSettings = AppUtils.getCountdownTimer(BelritoApplication.instance.countdownTimers, categoryId)
                    timer.setTextColor(colorSettings.numberColor)
                    timer.setCountdownTimerListener(countdownListener)
                    val dateSettings = AppUtils.getCountdownTimer(BelritoApplication.instance.countdownTimers, categoryId)
                    timer.start(dateSettings.timerExpireDate)
                }
                // The timer takes two thirds of the screen width, for example 1080 px giving 720
                // px.
                val timerWidth = AppUtils.getScreenWidth(currentContext()) * 2 / 3
                val layoutParams = timer.layoutParams
                layoutParams.width = timerWidth
                timer.layoutParams = layoutParams
                layout!!.addView(countdownView)
            } else if (!isFilterActive() && Realm.getDefaultInstance().use { RealmQueries.getSettings(it).isQuickSortEnabled() }) {
                rootLy!!.addView(quickSortView)
                val quickSortListener = SortStateListenerImpl(this)
                sortListener = quickSortListener
                quickSortView!!.setQuickSortListener(quickSortListener)
            }
        }

        // Read again here because loadItems may not run its browsing branch, and the empty-state
        // text below needs menuName.
        menuId = arguments!!.getString("menuId")
        menuName = arguments!!.getString("menuName")
        progressBar = rootView!!.findViewById(R.id.progressBar)
        sortByListLy = rootView!!.findViewById(R.id.sortByListLy)
        searchAndSortAlphaView = rootView!!.findViewById(R.id.search_and_sort_alpha_view)

        // Starts empty; the adapter holds this list until loadItems or onResume supplies another.
        items = ArrayList()
        val spacing = AppUtils.dpToPx(currentContext(), 10)
        gridLayoutManager = GridLayoutManager(currentContext(), 2)
        recyclerView!!.layoutManager = gridLayoutManager
        recyclerView!!.addItemDecoration(GridSpacingItemDecoration(2, spacing, true))
        val itemListAdapter = Theme8ItemListAdapter(currentContext(), items, from)
        adapter = itemListAdapter
        recyclerView!!.adapter = itemListAdapter
        // Attached after the adapter so scrolling can drive paging through this fragment.
        recyclerView!!.addOnScrollListener(ScrollListener(this))

        // Must follow the lookups above, since it uses rootView and, for browsing sources, sortTv.
        setupSortList()

        noProductLayout = rootView!!.findViewById(R.id.noProductLayout)
        noProductParentLy = rootView!!.findViewById(R.id.no_product_parent_ly)
        noProductIv = rootView!!.findViewById(R.id.noProductIv)
        noProductTv = rootView!!.findViewById(R.id.noProductTv)
        noProductInfoTv = rootView!!.findViewById(R.id.noProductInfoTv)
        noProductBtn = rootView!!.findViewById(R.id.noProductBtn)
        FontHelper.applyFont(FontType.DEFAULT, currentContext(), noProductBtn, currentContext(), 0.125f)
        FontHelper.applyFont(FontType.MEDIUM, currentContext(), noProductTv, currentContext())
        FontHelper.applyFont(FontType.DEFAULT, currentContext(), noProductInfoTv, currentContext())
        AppUtils.setButtonBackground(noProductBtn, AppUtils.getThemeColor())
        noProductBtn!!.setTextColor(AppUtils.getThemeTextColor())
        noProductBtn!!.setOnClickListener(NoProductClickListener(this))
        // Empty-state image, title, message and button differ per source; only favorites and
        // recently viewed keep the browse button visible.
        if ("FAVORITES" == from) {
            ImageLoader.with(currentContext())
                .load(R.drawable.no_favourite_place_holder)
                .into(noProductIv)
            noProductTv!!.text = getString(R.string.empty_page_title_favorites).uppercase(Locale.getDefault())
            noProductInfoTv!!.text = getString(R.string.empty_page_message_favorites)
            noProductBtn!!.text =
                getString(R.string.empty_page_buton_title_start_browsing).uppercase(Locale.getDefault())
        } else if ("RECENTLY_VIEWED" == from) {
            noProductTv!!.text =
                getString(R.string.empty_page_title_recently_viewed).uppercase(Locale.getDefault())
            noProductInfoTv!!.text = getString(R.string.empty_page_message_recently_viewed)
            ImageLoader.with(currentContext())
                .load(R.drawable.no_recently_place_holder)
                .into(noProductIv)
            noProductBtn!!.text =
                getString(R.string.empty_page_buton_title_start_browsing).uppercase(Locale.getDefault())
        } else if ("SEARCH" == from) {
            noProductTv!!.text =
                getString(R.string.empty_page_title_search_no_result).uppercase(Locale.getDefault())
            noProductInfoTv!!.text = getString(R.string.empty_page_message_search)
            noProductBtn!!.visibility = View.GONE
            ImageLoader.with(currentContext())
                .load(R.drawable.no_search_icon)
                .into(noProductIv)
        } else if ("ALL_PRODUCT" == from) {
            noProductBtn!!.visibility = View.GONE
        } else if ("CATEGORY" == from || "ALL_COLLECTION" == from) {
            // The message template's "£#$" is replaced with the menu name in upper case, for
            // example "shoes" becoming "SHOES"; without a menu name the collection title from
            // Realm is used, and with neither the default message stays.
            if (menuName != null) {
                noProductInfoTv!!.text = getString(R.string.empty_page_message_no_items_in)
                    .replace("£#$", menuName!!.uppercase(Locale.getDefault()))
            } else if (!TextUtils.isEmpty(categoryId) &&
                Realm.getDefaultInstance().use { RealmQueries.getCollectionByCategoryId(
                    it, categoryId!!
                ) != null } &&
                !TextUtils.isEmpty(
                    Realm.getDefaultInstance().use { RealmQueries.getCollectionByCategoryId(it, categoryId!!)!!.getTitle() }
                )
            ) {
                noProductInfoTv!!.text =
                    getString(R.string.empty_page_message_no_items_in).replace(
                        "£#$",
                        Realm.getDefaultInstance().use { RealmQueries.getCollectionByCategoryId(it, categoryId!!)!!.getTitle() }.uppercase(Locale.getDefault())
                    )
            }
            noProductBtn!!.visibility = View.GONE
        }
        // Runs after noProductLayout is bound because the recently viewed path sets its visibility
        // immediately.
        loadItems()
        val analytics = Analytics.getInstance()
        val activity = activity
        // Search screens log no screen view here; recently viewed also logs a list event.
        if (from != null) {
            when (from) {
                "SEARCH" -> {
                }
                "RECENTLY_VIEWED" -> {
                    analytics.trackScreen(activity, Analytics.ScreenName.RECENTLY_LIST.toString())
                    Analytics.getInstance().logListEvent(Analytics.ScreenName.RECENTLY_LIST.toString(), null)
                }
                "FAVORITES" -> analytics.trackScreen(activity, Analytics.ScreenName.FAVORITES_LIST.toString())
                else -> analytics.trackScreen(activity, Analytics.ScreenName.PRODUCT_LIST.toString())
            }
        }
        // Category analytics run for any source other than favorites and recently viewed that
        // carries a categoryId.
        if (from != null && "FAVORITES" != from && "RECENTLY_VIEWED" != from && !TextUtils.isEmpty(
                categoryId
            )
        ) {
            ProductCache.getInstance()
            val categoryId = categoryId
            val menuName = menuName
            val category: Category2? = RealmQueries.getCollectionByCategoryId(Realm.getDefaultInstance(), categoryId!!)
            // A category missing from Realm is reported with the menu name when there is one.
            if (category == null && !TextUtils.isEmpty(menuName)) {
                Analytics.getInstance().setCategoryName(menuName)
                Analytics.getInstance().setCategoryId(categoryId)
                AnalyticsHelper.trackCategory(categoryId, menuName)
            } else {
                // With neither a Realm category nor a menu name the method returns here, skipping
                // the AppsFlyer event.
                if (category == null) {
                    return rootView
                }
                Analytics.getInstance().setCategoryName(category.getTitle())
                AnalyticsHelper.trackCategory(AppUtils.extractId(category.getId()), category.getTitle())
                Analytics.getInstance().setCategoryId(AppUtils.extractId(category.getId()))
            }
            Analytics.getInstance()
            // The af_list_view event carries the collection title, or the menu name as fallback,
            // plus the category id.
            if (AppConfig.isAppsFlyerEnabled()) {
                val eventValue = HashMap<String, Any?>()
                if (!TextUtils.isEmpty(categoryId) && Realm.getDefaultInstance().use { RealmQueries.getCollectionByCategoryId(
                        it, categoryId
                    ) != null }
                ) {
                    eventValue["af_content"] =
                        Realm.getDefaultInstance().use { RealmQueries.getCollectionByCategoryId(it, categoryId)!!.getTitle() }
                } else if (!TextUtils.isEmpty(menuName)) {
                    eventValue["af_content"] = menuName
                }
                if (!TextUtils.isEmpty(categoryId)) {
                    eventValue["af_content_id"] = categoryId
                }
                AppsFlyerLib.getInstance().logEvent(
                    BelritoApplication.instance.applicationContext,
                    "af_list_view",
                    eventValue
                )
            }
        } else if (Objects.equals(from, "FAVORITES")) {
            ProductCache.getInstance()
            Analytics.getInstance().logListEvent(Analytics.ScreenName.FAVORITES_LIST.toString(), null)
        }
        return rootView
    }

    /**
     * References are dropped in onDestroy, and the RecyclerView's adapter is detached before the
     * view itself is released.
     */
    override fun onDestroy() {
        if (adapter != null) {
            adapter = null
        }
        if (recyclerView != null) {
            recyclerView!!.adapter = null
            recyclerView = null
        }
        skeletonScreen = null
        progressBar = null
        rootView = null
        noProductLayout = null
        noProductBtn = null
        noProductTv = null
        noProductIv = null
        menuId = null
        noProductInfoTv = null
        gridLayoutManager = null
        rootLy = null
        searchAndSortAlphaView = null
        sortKey = null

        sortTv = null
        quickSortView = null
        sortListener = null
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventPayload) {
        // A non-empty query turns the search empty state into a suggestion whose message contains
        // the query and whose button offers to search for it; an empty query restores the plain
        // message and hides the button.
        if (!TextUtils.isEmpty(event.query)) {
            val text =
                getString(R.string.search_no_result_text_suggestion).replace(
                    "£#$", event.query.toString() + ""
                )
            noProductInfoTv!!.text = Html.fromHtml(text)
            noProductBtn!!.setOnClickListener(ActionClickListener(event))
            // The button template is uppercased before the query is inserted, so the query keeps
            // its own case, and turning all-caps off keeps the view from capitalising it.
            noProductBtn!!.isAllCaps = false
            noProductBtn!!.text =
                getString(R.string.search_filter_search_button).uppercase(Locale.getDefault()).replace(
                    "£#$", event.query
                )
            noProductBtn!!.visibility = View.VISIBLE
        } else {
            noProductBtn!!.visibility = View.GONE
            noProductInfoTv!!.setOnClickListener(null)
            noProductInfoTv!!.text = getString(R.string.empty_page_message_search)
        }
    }

    override fun onResume() {
        super.onResume()
        // Favorites are rebuilt from Realm on every resume and get a new adapter attached, so
        // changes made on other screens show up here.
        if (from != null && "FAVORITES" == from) {
            items = ArrayList()
            items.addAll(RealmQueries.getFavoriteProducts(Realm.getDefaultInstance()))
            val itemListAdapter = Theme8ItemListAdapter(currentContext(), items, from)
            adapter = itemListAdapter
            recyclerView!!.adapter = itemListAdapter
            if (items.size > 0) {
                noProductLayout!!.visibility = View.GONE
            } else {
                noProductLayout!!.visibility = View.VISIBLE
            }
        }
        // Other sources redraw only the product whose favourite state changed last, using the
        // shared lastProductId.
        if (!TextUtils.isEmpty(lastProductId) && adapter != null) {
            if ("FAVORITES" != from) {
                (adapter as Theme8ItemListAdapter).refreshItem(
                    lastProductId,
                    true
                )
            }
        }
        if (!AppUtils.hasCountdownTimer(categoryId) && quickSortView != null && Realm.getDefaultInstance().use { RealmQueries.getSettings(it).isQuickSortEnabled() }) {
            quickSortView!!.visibility = View.VISIBLE
        }
        // Filtered search: the empty state shows only when there are no filter results and a
        // filter is active; with zero-based paging, adapter items also hide it.
        if ((AppConfig.isSearchFilterActive() || AppConfig.isZeroBasedPaging()) && "SEARCH" == from) {
            val filterResults = this.filterResults
            if (filterResults != null && filterResults.size > 0) {
                noProductLayout!!.visibility = View.GONE
            } else {
                if (isFilterActive()) {
                    noProductLayout!!.visibility = View.VISIBLE
                }
                if (AppConfig.isZeroBasedPaging()) {
                    val adapter = this.adapter
                    if (adapter != null &&
                        (adapter as Theme8ItemListAdapter).items != null && adapter.items.size > 0
                    ) {
                        noProductLayout!!.visibility = View.GONE
                    } else if (isFilterActive()) {
                        noProductLayout!!.visibility = View.VISIBLE
                    }
                }
                noProductTv!!.text =
                    getString(R.string.empty_page_title_search_no_result).uppercase(Locale.getDefault())
                noProductInfoTv!!.text = getString(R.string.empty_page_message_filter)
                // CoordinatorLayout params with a 50dp top margin keep the empty state below the
                // top of the screen.
                val params = CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                params.setMargins(0, AppUtils.dpToPx(currentContext(), 50), 0, 0)
                noProductParentLy!!.layoutParams = params
            }
            noProductLayout!!.setOnClickListener(null)
        }
        // A category with a filter active, outside the search-filter mode, hides the quick sort
        // strip and returns before the show step below.
        if (!AppConfig.isSearchFilterActive() && categoryId != null && isFilterActive()) {
            val layout: FrameLayout? = quickSortView
            if (layout != null) {
                layout.visibility = View.GONE
                return
            }
        }
        // Reached only when the branch above did not return.
        if (!AppUtils.hasCountdownTimer(categoryId) && quickSortView != null && Realm.getDefaultInstance().use { RealmQueries.getSettings(it).isQuickSortEnabled() }) {
            quickSortView!!.visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        // Unregistering first lets a repeated onStart register again, since EventBus throws when a
        // subscriber is registered twice.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Events are received only while the fragment is started.
        EventBus.getDefault().unregister(this)
    }

    fun showSortList() {
        // Both views are made visible before their animations start, so the enter transitions are
        // seen.
        searchAndSortAlphaView!!.visibility = View.VISIBLE
        val fadeInAnimator = TransitionAnimator.with(TransitionType.FadeIn)
        fadeInAnimator.duration = animDuration
        fadeInAnimator.playOn(searchAndSortAlphaView)
        sortByListLy!!.visibility = View.VISIBLE
        val slideUpAnimator = TransitionAnimator.with(TransitionType.SlideInUp)
        slideUpAnimator.duration = animDuration
        slideUpAnimator.playOn(sortByListLy)
    }

    /**
     * Menu title from the arguments, used in the empty-state message and as the analytics fallback
     * name.
     */
    @JvmField
    var menuName: String? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FilterEvent?) {
        // The event must not be null, as the !! throws otherwise.
        val jsonObject = event!!.data
        val source = event.source
        // The sort sheet is built lazily on the first event for sources that setupSortList
        // skipped; CATEGORY and SEARCH also reset sortKey to the first entry, FILTER keeps the
        // current key with options parsed from the JSON, and any other source passes a null list.
        if (sortAdapter == null) {
            var sortList: ArrayList<SortOption>? = null
            if (source == "CATEGORY") {
                sortList = buildSortList(false, false)
                sortKey = sortList!![0]
            } else if (source == "SEARCH") {
                sortList = buildSortList(false, true)
                sortKey = sortList!![0]
            } else if (source == "FILTER") {
                sortList = SearchResponseParser.parseSortOptions(jsonObject)
            }
            val sortRv = rootView!!.findViewById<RecyclerView>(R.id.sortRv)!!
            sortRv.layoutManager = LinearLayoutManager(currentContext())
            sortAdapter =
                CommonSortListAdapter(currentContext(), source, sortKey, sortList, SortSelectListenerImpl(this))
            sortRv.adapter = sortAdapter
            sortByListLy!!.setOnClickListener(ViewClickListener(this, 0))
        }
        // Each event toggles the sheet based on its current visibility.
        if (sortByListLy!!.visibility == View.VISIBLE) {
            hideSortList()
        } else {
            showSortList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProductClickEvent?) {
        val adapter: RecyclerView.Adapter<*>? = this.adapter
        if (adapter != null) {
            adapter.itemCount
            throw NullPointerException()
        }
        // Opens the product detail activity resolved by AppUtils.getActivityClass, passing the id
        // of a Product read from Realm and position 0.
        val realm = Realm.getDefaultInstance()
        realm.checkIfValid()
        val id = (RealmQuery(realm, Product::class.java).findAll().j.a(true, null) as Product).getId()
        val intent = Intent(currentContext(), AppUtils.getActivityClass("productDetail", true))
        intent.putExtra("productId", id)
        intent.putExtra("position", 0)
        currentContext().startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshEvent) {
        // The sort sheet is rebuilt first, which resets sortKey to the argument value or the first
        // option, and then the list restarts from the first page with that key.
        setupSortList()
        reloadProducts()
    }

    /** The sort button: opens the sort list, or closes it when it is open. */
    fun reload() {
        // While hideSortList is animating the sheet is still VISIBLE, so a tap during the fade-out
        // starts another hide rather than an open.
        if (sortByListLy!!.visibility == View.VISIBLE) {
            hideSortList()
        } else {
            showSortList()
        }
    }

    /**
     * Kept on the companion, so these values are shared by all instances and outlive any single
     * fragment.
     */
    companion object {
        @JvmField
        var sharedSearchText: String? = null
        /** Products listed before, dropped whenever a product of a list changes. */
        @JvmField
        var cachedItems: ArrayList<ShopItem>? = null
        /** The product whose favourite state the product page changed last. */
        @JvmField
        var lastProductId: String? = null
    }
}
