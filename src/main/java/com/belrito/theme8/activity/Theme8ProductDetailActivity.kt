/*
 * Shows one product's detail screen and keeps it in step with variant, image and basket events.
 * onCreate reads the "productId" extra and loads that item from Realm, finishing early if it is
 * absent. Otherwise it binds views, requests the review summary and builds the information tabs,
 * either directly or after page-service loads. It also wires a CommonVariant to the price, stock
 * and add-to-cart views, resolves a size chart, and fills the media pager, recommendations and
 * recently viewed rows. Event-bus handlers move the pager, update the instalment and customize
 * views, open fullscreen video and add to the basket, while onResume sends product-view analytics
 * and onPause, onStop and onDestroy pause or release the web view and video players.
 */
package com.belrito.theme8.activity

import com.belrito.R

import android.content.Intent
import android.graphics.Paint
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import services.PageLoader
import app.callback.OperationBuilder
import app.callback.PageLoadFunction
import services.RecommendationsQuery
import app.callback.ProductRecommendationFunction
import app.callback.ReviewSummaryCallback

import com.airbnb.lottie.LottieAnimationView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.appsflyer.AppsFlyerLib
import com.fatboyindustrial.gsonjodatime.DateTimeConverter
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.w_2
import com.google.gson.GsonBuilder
import com.belrito.BelritoApplication
import com.belrito.base.CommonVariant
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.activity.VideoFullscreenActivity
import com.belrito.base.adapter.ProductDetailImagePagerAdapter
import com.belrito.base.adapter.RecommendedProductsAdapter
import com.belrito.base.model.FontType
import com.belrito.base.model.Media
import com.belrito.base.util.ActivityFunction
import com.belrito.base.util.AppUtils
import com.belrito.base.util.ProductCache
import com.belrito.base.util.Analytics
import com.belrito.base.view.BelritoTextView
import com.belrito.base.view.ShopneyFavoriteView
import app.checkout.ClickListener
import app.checkout.RealmQueries
import app.checkout.HideOnEndListener

import app.theme8.listener.ProductDetailClickListener
import app.theme8.listener.ShareClickListener
import app.theme8.listener.ScrollAlphaListener
import app.theme8.listener.RatingCallback
import app.theme8.listener.ProductTextHelper
import app.theme8.listener.VariantChooserClickListener
import app.theme8.listener.QuantityIncreaseListener
import app.theme8.listener.QuantityDecreaseListener
import app.theme8.listener.MediaPageChangeListener

import pageservices.PageServicesOnComplete
import pageservices.PagesLoadedCallback

import app.callbacks.ActivityCallback
import detail.TabPageLoadedCallback

import variant.VariantOptionsRunnable

import io.realm.RealmList
import io.realm.Realm
import io.swagger.client.api.IntegrationEndpointsApi
import io.swagger.client.model.ThemeConfigDTO

import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.Ref

import me.zhanghai.android.materialratingbar.MaterialRatingBar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

import image.ImageLoader

import app.model.AppConfig
import app.model.FlagHolder
import app.model.ImageListTypeToken
import app.model.NumericPair
import app.model.Product
import app.model.ShopItem

import events.BasketUpdatedEvent
import events.VariantDeselectEvent
import events.VariantSelectEvent
import events.ProductImageSelectEvent
import events.VideoFullscreenEvent
import events.HideSliderEvent

import app.event.CartRefreshEvent

import com.belrito.base.activity.BaseProductDetailActivity.KiwiCallback

import app.dispatch2.SwitchCallback

import scroll.ScrollRunnable

import navigation.BackClickListener

import app.ui.ClickHandler

import translation.TranslationRecord

import com.fatboyindustrial.gsonjodatime.Converters

import app.klaviyo.KlaviyoClient
import app.klaviyo.CustomerProperties
import tracking.ProductProperties

import tracker.AnalyticsProvider


/**
 * onCreate can finish before it assigns its later lateinit fields. For that reason onResume and
 * the cart handler check `this::product.isInitialized` before reading product, and lifecycle
 * callbacks check nullable fields such as imagePagerAdapter and webView before using them.
 */
@ActivityFunction
open class Theme8ProductDetailActivity : BaseProductDetailActivity() {
    lateinit var productInfoTabs: LinearLayout
    lateinit var variantLayout: FrameLayout
    lateinit var variantBg: ViewGroup

    /**
     * Holds the variant from the last VariantSelectEvent and is reset to null by
     * VariantDeselectEvent, so null means no variant is currently chosen.
     */
    @JvmField var selectedVariant: Product? = null
    /**
     * Assigned only after the Realm lookup in onCreate returns a non-null item. Reading it before
     * that point, or after an early finish, throws UninitializedPropertyAccessException.
     */
    lateinit var product: ShopItem
    lateinit var detailScroll: NestedScrollView
    lateinit var addToCartAnimation: LottieAnimationView
    lateinit var addToCartRoot: ViewGroup

    /**
     * onActivityResult acts only on results with this request code; the "lastPosition" extra of
     * such a result is scrolled to through ScrollRunnable.
     */
    var mediaRequestCode = 1
    lateinit var feedbackLayout: ViewGroup
    /**
     * Nullable so that onDestroy can drop the reference; onCreate dereferences it with !! right
     * after findViewById.
     */
    @JvmField var favoriteView: ShopneyFavoriteView? = null
    lateinit var shareLabel: BelritoTextView
    lateinit var feedbackLabel: BelritoTextView
    lateinit var variantHelper: NumericPair
    lateinit var customizeText: BelritoTextView
    lateinit var customizeIcon: ImageView
    lateinit var customizeLayout: LinearLayout
    lateinit var recommendedProductsRecycler: RecyclerView
    lateinit var recommendedLayoutManager: LinearLayoutManager
    lateinit var recommendedAdapter: RecommendedProductsAdapter
    /**
     * Backing list handed to recommendedAdapter when the adapter is created in onCreate; it starts
     * empty.
     */
    var recentProducts = arrayListOf<ShopItem>()
    lateinit var recommendedTitle: BelritoTextView
    lateinit var noRecommendedView: View
    lateinit var amountText: BelritoTextView
    lateinit var plusButton: ImageView
    lateinit var minusButton: ImageView
    /**
     * Evaluated once during construction, before onCreate, from the stored settings; `use` closes
     * the Realm instance after hideQuantity is read. When true, onCreate hides the quantity row
     * and its divider.
     */
    var quantityHidden =
        Realm.getDefaultInstance().use { RealmQueries.getSettings(it).hideQuantity }
    /**
     * Its flag becomes true when any variant has a non-empty preparationTime, and that flag is
     * copied into commonVariant.hasPreparationTime.
     */
    lateinit var variantStockState: FlagHolder

    lateinit var instalmentLayout: LinearLayout
    lateinit var instalmentTitle: BelritoTextView
    lateinit var instalmentImage: ImageView
    /**
     * Created in onCreate once the product is known. onStop, onPause and onDestroy use it to pause
     * or release video players, so they must cope with it still being null after an early finish.
     */
    @JvmField var imagePagerAdapter: ProductDetailImagePagerAdapter? = null
    /**
     * Registered in onCreate. The launched VideoFullscreenActivity returns a "media_position"
     * extra, which the result callback uses to seek the player of the page currently shown.
     */
    lateinit var videoLauncher: ActivityResultLauncher<Intent>
    /**
     * Both come from whichever of the two quantity layouts onCreate makes visible, and both are
     * also handed to commonVariant.
     */
    var variantQuantityText: BelritoTextView? = null
    var variantQuantityIcon: ImageView? = null

    /**
     * Receives the price, add-to-cart, quantity and vendor views plus the two tinted button
     * backgrounds, and drives the variant selector built into variantLayout.
     */
    @JvmField var commonVariant: CommonVariant? = null
    lateinit var priceText: BelritoTextView
    lateinit var salePriceText: BelritoTextView
    lateinit var unitPriceText: BelritoTextView
    lateinit var productNameText: BelritoTextView
    lateinit var vendorText: BelritoTextView
    lateinit var addToCartText: BelritoTextView
    lateinit var imagePager: ViewPager
    lateinit var pagerIndicator: ScrollingPagerIndicator
    /**
     * Read from the "productId" intent extra and used for both the Realm lookup and the review
     * summary request.
     */
    @JvmField var productId: String? = null
    /**
     * Created in code in onCreate rather than inflated, passed to the tab builders, and paused,
     * resumed and destroyed along with the activity.
     */
    var webView: WebView? = null
    /**
     * Starts fully transparent; a ScrollAlphaListener registered on detailScroll's view tree
     * observer receives every scroll change.
     */
    lateinit var toolbarAlphaView: View

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Players are paused before the superclass stop, so playback is halted while the screen is
     * hidden. The adapter may be null if onCreate finished early.
     */
    override fun onStop() {
        imagePagerAdapter?.pausePlayers()
        super.onStop()
    }

    /**
     * Views are looked up and styled first, then the product is loaded. Everything after the
     * lookup reads product, so when the item is absent, finish() ends onCreate before any of that
     * work runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the entry animation before the superclass call; onPause sets the matching exit
        // pair.
        overridePendingTransition(R.anim.slide_in_top, R.anim.fade_out)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_product_detail_theme8)

        productId = intent.getStringExtra("productId")
        val quantityTxt = findViewById<BelritoTextView>(R.id.quantity_tv)

        ProductTextHelper.bindPrice(FontType.DEFAULT, this, quantityTxt, this)

        val quantityRoot = findViewById<ViewGroup>(R.id.quantityRoot)
        if (quantityHidden) {
            quantityRoot.visibility = View.GONE
            findViewById<View>(R.id.quantityDivider).visibility = View.GONE
        }
        amountText = findViewById(R.id.amount)
        // The quantity starts at 1; the QuantityIncreaseListener and QuantityDecreaseListener
        // attached later change it.
        amountText.text = "1"
        ProductTextHelper.bindPrice(FontType.DEFAULT, this, amountText, this)
        plusButton = findViewById(R.id.plus)
        minusButton = findViewById(R.id.minus)
        addToCartRoot = findViewById(R.id.addToCartRootLy)
        recommendedProductsRecycler =
            findViewById(R.id.relatedProductsRecycler)
        recommendedTitle = findViewById(R.id.recommendedProductsRecyclerTitle)
        feedbackLayout = findViewById(R.id.feedback_ly)

        ProductTextHelper.bindPrice(
            FontType.DEFAULT,
            this,
            recommendedTitle,
            this
        )

        recommendedTitle.text =
            AppUtils.capitalize(resources.getString(R.string.recommended_products_title))

        // Horizontal and not reversed, so recommended items scroll sideways in list order.
        recommendedLayoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        recommendedAdapter =
            RecommendedProductsAdapter(
                this,
                recentProducts
            )

        noRecommendedView = findViewById(R.id.noRecommendedView)
        recommendedProductsRecycler.layoutManager = recommendedLayoutManager
        recommendedProductsRecycler.adapter = recommendedAdapter

        shareLabel = findViewById(R.id.shareLbl)
        feedbackLabel = findViewById(R.id.feedbackLbl)
        vendorText = findViewById(R.id.vendorTv)

        ProductTextHelper.bindPrice(FontType.DEFAULT, this, vendorText, this)
        ProductTextHelper.bindPrice(FontType.DEFAULT, this, shareLabel, this)
        ProductTextHelper.bindPrice(FontType.DEFAULT, this, feedbackLabel, this)
        addToCartAnimation = findViewById(R.id.addToCartAnimation)

        favoriteView = findViewById(R.id.favoriteLv)
        priceText = findViewById(R.id.price)
        instalmentLayout = findViewById(R.id.instalment_layout)
        instalmentTitle = findViewById(R.id.instalment_title)
        instalmentImage = findViewById(R.id.instalment_image)

        // The favorite view plays this Lottie asset; setFavorite later sets its starting state
        // from the product.
        favoriteView!!.setAnimation("favorite.json")
        salePriceText = findViewById(R.id.salePrice)
        unitPriceText = findViewById(R.id.unitPrice)

        val summaryLy: ViewGroup = findViewById(R.id.summaryLy)
        productNameText = findViewById(R.id.product_name)
        val shareView: ImageView = findViewById(R.id.share)
        val backBtn: FrameLayout = findViewById(R.id.backBtn)
        val menuButton: FrameLayout = findViewById(R.id.menu_button)
        imagePager = findViewById(R.id.image_pager)
        pagerIndicator = findViewById(R.id.titles)
        addToCartText = findViewById(R.id.addtoCart)
        val feedbackButton: ImageView = findViewById(R.id.feedback)
        productInfoTabs = findViewById(R.id.product_info_tabs)
        variantLayout = findViewById(R.id.variant_layout)
        variantBg = findViewById(R.id.variant_bg)
        detailScroll = findViewById(R.id.detail_scroll)

        ProductTextHelper.bindPrice(FontType.MEDIUM, this, productNameText, this)
        ProductTextHelper.bindPrice(FontType.DEFAULT, this, salePriceText, this)
        ProductTextHelper.bindPrice(FontType.DEFAULT, this, unitPriceText, this)
        ProductTextHelper.bindPrice(FontType.DEFAULT, this, priceText, this)

        addToCartText.setTextColor(AppUtils.getButtonTextColor())
        addToCartText.applyFont(this, AppUtils.getFont(this, FontType.MEDIUM.toString()))
        addToCartText.setSpacing(0.125f)

        favoriteView!!.setOnClickListener(ClickListener(this))
        // ShareClickListener is reused with a mode argument: 0 here for the share icon and 1 for
        // the add-to-cart text further down. ProductDetailClickListener follows the same pattern,
        // with 0 for feedback and 1 for the write-review row.
        shareView.setOnClickListener(
            ShareClickListener(
                this,
                0
            )
        )
        backBtn.visibility = View.VISIBLE

        // Feedback visibility follows the account flag, which is read from a Realm instance that
        // `use` closes afterwards.
        if (Realm.getDefaultInstance().use { RealmQueries.getAccount(it).isFeedbackEnabled() })
            feedbackLayout.visibility = View.VISIBLE
        else
            feedbackLayout.visibility = View.GONE

        feedbackButton.setOnClickListener(
            ProductDetailClickListener(
                this,
                0
            )
        )

        backBtn.setOnClickListener(BackClickListener(this))

        toolbarAlphaView = findViewById(R.id.toolbarAlphaView)
        toolbarAlphaView.alpha = 0f
        detailScroll.viewTreeObserver.addOnScrollChangedListener(
            ScrollAlphaListener(this)
        )

        val topCommentNumber = findViewById<BelritoTextView>(R.id.top_comment_number)
        ProductTextHelper.bindPrice(
            FontType.DEFAULT,
            this,
            topCommentNumber, this
        )

        val topRatingBLy = findViewById<LinearLayout>(R.id.topRatingBarLinearLayoutRB)
        val top_ratingBar = findViewById<MaterialRatingBar>(R.id.topRatingBar)
        val ratingbar = findViewById<MaterialRatingBar>(R.id.rating)

        // The top rating row starts hidden and both bars start at zero. RatingCallback receives
        // that row, both bars and the comment count view.
        topRatingBLy.visibility = View.GONE

        // Both bars are indicator-only with a 0.1 step, so an average such as 4.3 is drawn to the
        // nearest tenth of a star.
        top_ratingBar.setIsIndicator(true)
        top_ratingBar.setActivated(false)
        top_ratingBar.setStepSize(0.1f)
        top_ratingBar.setRating(0f)

        ratingbar.setIsIndicator(true)
        ratingbar.setActivated(false)
        ratingbar.setStepSize(0.1f)
        ratingbar.setRating(0f)

        // The summary request is attempted only when reviews are enabled. Any exception thrown
        // while building or sending it leaves the top row hidden and both bars at zero.
        if (AppConfig.isReviewEnabled()) {
            val reviewProductId = productId
            val callback = RatingCallback(
                this,
                topRatingBLy,
                topCommentNumber, ratingbar, top_ratingBar
            )
            try {
                val application = BelritoApplication.instance
                val apiClient = application.apiClient
                val api = IntegrationEndpointsApi(apiClient)
                apiClient.setAccessToken(application.accessToken)
                // A fresh random request id goes both into the "x-shopney-request-id" default
                // header of the application's client and into ReviewSummaryCallback, so the
                // request and its callback carry the same value.
                val requestId = UUID.randomUUID().toString()
                api.apiClient.addDefaultHeader("x-shopney-request-id", requestId)
                api.c(reviewProductId, ReviewSummaryCallback(reviewProductId, requestId, callback))
            } catch (e: Exception) {
            }
        }

        val ratingBarLinearLayout = findViewById<LinearLayout>(R.id.ratingBarLinearLayoutRB)
        ratingBarLinearLayout.visibility = View.GONE
        // The write-review row is shown only when reviews are enabled. Its text is the write
        // action title, and a click goes to ProductDetailClickListener in mode 1.
        if (AppConfig.isReviewEnabled()) {
            val commentNumber = findViewById<BelritoTextView>(R.id.comment_number)
            commentNumber.applyFont(
                this,
                AppUtils.getFont(this, FontType.DEFAULT.toString())
            )

            ratingBarLinearLayout.visibility = View.VISIBLE
            commentNumber.text =
                BelritoApplication.instance.resources.getString(R.string.review_list_action_button_title_write)
            ratingBarLinearLayout.setOnClickListener(
                ProductDetailClickListener(
                    this,
                    1
                )
            )
        }


        // The product is looked up in Realm by the extra. If no item is found, the activity
        // finishes and returns, so fields assigned below, such as product, variantStockState and
        // videoLauncher, stay uninitialized.
        val product = RealmQueries.getProductById(Realm.getDefaultInstance(), productId)
        if (product == null) {
            finish()
            return
        }
        this.product = product

        val infoTabs: ViewGroup = productInfoTabs
        // One WebView serves the information tabs on both branches below. It is stored in webView
        // so that the lifecycle callbacks can pause, resume and destroy it.
        val productWebView = WebView(this)
        webView = productWebView

        // With page services enabled, pageServicesOnComplete builds the tabs only after two
        // separate loads finish: the pages listed in the page-service settings and the tab pages
        // named in product tags.
        if (Realm.getDefaultInstance().use { RealmQueries.getSettings(it).isPageServicesEnabled() }) {
            infoTabs.setPadding(0, 0, 0, AppUtils.dpToPx(this, 8))
            val pageServicesOnComplete =
                PageServicesOnComplete(this, product, productWebView, infoTabs)
            // Both the pages and the tab pages must be loaded before the tabs are built
            val pagesLoaded = Ref.BooleanRef()
            val tabsLoaded = Ref.BooleanRef()
            val pageIds = ArrayList<String>()
            val pageConfig = RealmQueries.getSettings(Realm.getDefaultInstance()).pageServices
            // Only page ids without a cached link are collected, so pages already available
            // through getLinkById are not fetched again.
            if (pageConfig?.services != null && !pageConfig.services!!.isEmpty()) {
                val services = RealmQueries.getSettings(Realm.getDefaultInstance()).pageServices?.services
                if (services != null) {
                    for (service in services) {
                        if ("PAGEID" == service.type) {
                            // A PAGEID service turns its numeric pageId into a global page id by
                            // adding a prefix; for pageId 42 the id ends in "/Page/42". `continue`
                            // keeps the service from also being tested as a metafield service.
                            val pageId = "gid://shopify/Page/" + service.value!!.pageId.toString()
                            if (RealmQueries.getLinkById(pageId) == null) {
                                pageIds.add(pageId)
                            }
                            continue
                        }
                        // A PAGEREF_METAFIELD service names a product metafield by namespace and
                        // key, and getPageReferenceId reads the page id from it; an empty result
                        // is skipped. Both namespace and key are required here, so a missing one
                        // throws.
                        if ("PAGEREF_METAFIELD" == service.type) {
                            val namespace = service.value!!.namespace!!
                            val key = service.value!!.key!!
                            val pageId = getPageReferenceId(product, namespace, key)
                            if (!TextUtils.isEmpty(pageId) && RealmQueries.getLinkById(pageId) == null) {
                                pageIds.add(pageId)
                            }
                        }
                    }
                }
            }
            // When nothing is left to fetch, the pages flag is set at once. tabsLoaded cannot be
            // set yet because the tab code below has not run, so in this case completion comes
            // from the tab section.
            if (pageIds.isNotEmpty()) {
                PageLoader.loadPages(
                    pageIds,
                    PagesLoadedCallback(this, pagesLoaded, tabsLoaded, pageServicesOnComplete)
                )
            } else {
                pagesLoaded.element = true
                if (tabsLoaded.element) {
                    pageServicesOnComplete.onComplete(true)
                }
            }

            // A tag counts as a tab when it contains both "__tab" and ":". The handle is the text
            // between the first and second colon, so "size__tab:fit-guide" gives "fit-guide" and
            // "a__tab:b:c" gives "b". Handles already resolvable through getLinkByHandle are left
            // out.
            val tabHandles = ArrayList<String>()
            for (tag in product.tags) {
                if (tag.contains("__tab") && tag.contains(":")) {
                    val handle = tag.split(":")[1]
                    if (RealmQueries.getLinkByHandle(handle) == null) {
                        tabHandles.add(handle)
                    }
                }
            }
            if (tabHandles.isNotEmpty()) {
                // One shared counter starts at the number of handles, for example 3 for three tab
                // tags. It is passed to every TabPageLoadedCallback together with both flags.
                val remainingTabs = Ref.ObjectRef<AtomicInteger>()
                remainingTabs.element = AtomicInteger(tabHandles.size)
                for (handle in tabHandles) {
                    val tabCallback = TabPageLoadedCallback(
                        this,
                        remainingTabs,
                        tabsLoaded,
                        pagesLoaded,
                        pageServicesOnComplete
                    )
                    // Each handle gets its own graph query built from OperationBuilder(handle, 2),
                    // and the result is routed through PageLoadFunction to that handle's callback.
                    val query = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), OperationBuilder(handle, 2))
                    BelritoApplication.instance.getGraphClient().queryGraph(query)
                        .e(PageLoadFunction(tabCallback, 1))
                }
            } else {
                // Mirrors the pages branch: with no tab pages to fetch, the tabs flag is set.
                // onComplete runs only if the pages flag was already set above, which happens when
                // no page ids were collected.
                tabsLoaded.element = true
                if (pagesLoaded.element) {
                    pageServicesOnComplete.onComplete(true)
                }
            }
        } else {
            // Without page services, the tabs are built at once from the product and the same
            // WebView.
            setupProductInfoTabs(product, productWebView, infoTabs)
        }

        // The instalment view starts from the product's regular price, or zero when it is absent.
        // A later VariantSelectEvent recomputes it from the chosen variant's price and currency.
        setupInstalment(
            instalmentLayout,
            product.regularPriceOrZero,
            product.currency,
            instalmentTitle,
            instalmentImage
        )

        val variants = product.variants
        val variantStockState = FlagHolder()
        val outOfStockThreshold = Realm.getDefaultInstance().use { RealmQueries.getSettings(it).lowStockThreshold }

        // Inside this loop `product` names each variant and shadows the outer item. Any variant
        // with a non-empty preparationTime sets the shared flag, so one such variant out of five
        // is enough.
        for (product in variants) {
            if (product.sortOrder != null) {
                val variantQuantity =
                    product.sortOrder

                if (variantQuantity.toInt() <= outOfStockThreshold) {
                }
            }
            if (!TextUtils.isEmpty(product.preparationTime)) {
                variantStockState.flag = true
            }
        }
        this.variantStockState = variantStockState

        // Exactly one of these two layouts is made visible, and the quantity text and icon are
        // taken from it.
        val variantQuantityLayout: ViewGroup =
            findViewById(R.id.variant_quantity_layout)
        val noVariantStockLayout: ViewGroup =
            findViewById(R.id.no_variant_stock_layout)

        // Because && binds tighter than ||, the test reads as (one variant whose first selected
        // option value is empty) or (variant selection hidden). For example, a product with one
        // variant whose first option value is "" takes the no-variant layout. The same test later
        // decides quantityLayout and variantLayout visibility, so the three copies must stay
        // identical.
        if (product.variants.size == 1 && product.variants[0].selectedOptions != null && product.variants[0].selectedOptions!!.size > 0
            && TextUtils.isEmpty(
                product.variants[0].selectedOptions!![0].value
            ) ||
            AppUtils.isVariantSelectionHidden(product)
        ) {
            noVariantStockLayout.visibility = View.VISIBLE
            variantQuantityText =
                noVariantStockLayout.findViewById(R.id.variantQuantityTv)
            variantQuantityIcon =
                noVariantStockLayout.findViewById(R.id.variantQuantityIv)

        } else {
            variantQuantityLayout.visibility = View.VISIBLE
            variantQuantityText =
                variantQuantityLayout.findViewById(R.id.variantQuantityTv)
            variantQuantityIcon =
                variantQuantityLayout.findViewById(R.id.variantQuantityIv)
        }

        // The chosen text view is nullable, since it is looked up inside whichever layout was
        // picked, and it is passed on as it is.
        ProductTextHelper.bindPrice(
            FontType.DEFAULT,
            this,
            variantQuantityText,
            this
        )

        // The name view keeps its layout text when nameIfValid is empty.
        if (!TextUtils.isEmpty(product.nameIfValid)) {
            productNameText.text = product.nameIfValid
        }

        // A non-empty formattedSalePrice is shown in priceText with strike-through, and
        // salePriceText turns pink. Otherwise priceText is hidden and salePriceText is aligned to
        // the start in the plain colour. salePriceText itself displays formattedRegularPrice.
        if (!TextUtils.isEmpty(product.formattedSalePrice)) {
            priceText.visibility = View.VISIBLE
            priceText.text = product.formattedSalePrice
            priceText.paintFlags = priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            salePriceText.setTextColor(resources.getColor(R.color.base_dark_pink))
        } else {
            priceText.visibility = View.GONE
            salePriceText.gravity = Gravity.START
            salePriceText.setTextColor(resources.getColor(R.color.color_69))
        }

        if (!TextUtils.isEmpty(product.formattedRegularPrice)) {
            salePriceText.visibility = View.VISIBLE
            salePriceText.text = product.formattedRegularPrice
        } else {
            salePriceText.visibility = View.GONE
        }

        favoriteView!!.setFavorite(product.isFavourite)

        // Both backgrounds are tinted here, add-to-cart with the theme colour and notify-me with
        // the button text colour, and then handed to CommonVariant.
        val addToCartDrawable =
            resources.getDrawable(R.drawable.addtocard_button_theme8)
        AppUtils.tintDrawable(addToCartDrawable, AppUtils.getThemeColor())
        val notifyDrawable = resources.getDrawable(R.drawable.notify_me_button_bg)
        AppUtils.tintDrawable(notifyDrawable, AppUtils.getButtonTextColor())

        // All views, drawables and the preparation-time flag are set on CommonVariant before
        // updateVariantViews or setupVariantSelector is called below.
        commonVariant = CommonVariant(getActivityContext(), product)
        commonVariant!!.addToCartText = (addToCartText)
        commonVariant!!.salePriceText = (salePriceText)
        commonVariant!!.unitPriceText = (unitPriceText)
        commonVariant!!.priceText = (priceText)
        commonVariant!!.addToCartBackground = (addToCartDrawable)
        commonVariant!!.notifyMeBackground = (notifyDrawable)
        commonVariant!!.variantQuantityText = (variantQuantityText)
        commonVariant!!.variantQuantityIcon = (variantQuantityIcon)
        commonVariant!!.vendorText = (vendorText)
        commonVariant!!.hasPreparationTime = (variantStockState.flag)

        if (product.variants.size == 1 && product.variants[0].selectedOptions != null && product.variants[0].selectedOptions!!.size > 0
            && TextUtils.isEmpty(
                product.variants[0].selectedOptions!![0].value
            ) ||
            AppUtils.isVariantSelectionHidden(product)
        ) {
            commonVariant!!.quantityLayout = (findViewById(R.id.no_variant_stock_layout))
        } else {
            commonVariant!!.quantityLayout = (findViewById(R.id.variant_quantity_layout))
        }

        // The selector type setting is required, and a null value throws here. Only the BLOCK
        // value builds rows in this activity; any other value is passed to setupVariantSelector.
        val variantTypeValue = Realm.getDefaultInstance().use { RealmQueries.getSettings(it).variantSelectorType!! }

        val variantToleranceHelper = commonVariant!!
        val variantLayout: ViewGroup = variantLayout

        if (variantTypeValue == ThemeConfigDTO.VariantSelectorTypeEnum.BLOCK.value) {
            variantToleranceHelper.variantSelectorType = ("type1")

            // The vertical container is added to variantLayout first and the divider is placed at
            // its top, so anything added to the container later sits below the divider.
            val context = variantToleranceHelper.context
            val container = LinearLayout(context)
            container.orientation = LinearLayout.VERTICAL
            container.gravity = Gravity.CENTER
            val divider =
                LayoutInflater.from(variantToleranceHelper.context).inflate(
                    R.layout.layout_divider,
                    container,
                    false
                )
            variantLayout.addView(container)
            container.addView(divider)
            val variantTypes = variantToleranceHelper.product.variantTypes

            // Each row is inflated with the container as parent but not attached. The container,
            // the row and its options RecyclerView go to a VariantOptionsRunnable posted on the
            // main looper 200 ms later. Every row uses the same delay, so their runnables are
            // queued in loop order.
            for (variantType in variantTypes) {
                val variantTypeRowViewContainer =
                    LayoutInflater.from(variantToleranceHelper.context)
                        .inflate(R.layout.item_variant_type_1, container, false)

                val root: LinearLayout = variantTypeRowViewContainer as LinearLayout

                val variantTypeName = root.findViewById<BelritoTextView>(R.id.variantTypeTv)

                variantTypeName.applyFont(
                    variantToleranceHelper.context,
                    AppUtils.getFont(variantToleranceHelper.context, FontType.DEFAULT.toString())
                )

                variantTypeName.text = (variantType.name)

                val options = root.findViewById<RecyclerView>(R.id.variantInfoRv)
                options.layoutManager = (LinearLayoutManager(
                    variantToleranceHelper.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                ))
                Handler(Looper.getMainLooper()).postDelayed(
                    VariantOptionsRunnable(options, variantToleranceHelper, variantType, container, root),
                    200
                )
            }

            // Called right away, so it runs before any of the delayed option runnables.
            variantToleranceHelper.updateVariantViews()

            val quantityLy = variantToleranceHelper.quantityLayout

            // Spacing goes to whichever side is visible. If the quantity layout is hidden,
            // variantLayout gets 20 dp of bottom padding; if it is visible, the quantity layout
            // gets 20 dp of top padding instead. A null quantityLayout gets neither.
            if (quantityLy != null && quantityLy.visibility != View.VISIBLE) {
                variantLayout.setPadding(
                    variantLayout.paddingLeft,
                    variantLayout.paddingTop,
                    variantLayout.paddingRight,
                    AppUtils.dpToPx(variantToleranceHelper.context, 20)
                )
            } else if (quantityLy != null && quantityLy.visibility == View.VISIBLE) {
                val container =
                    quantityLy as ViewGroup

                container.setPadding(
                    container.paddingLeft,
                    AppUtils.dpToPx(variantToleranceHelper.context, 20),
                    container.paddingRight,
                    container.paddingBottom
                )
            }
        } else {
            variantToleranceHelper.setupVariantSelector(variantLayout)
        }

        // Default-variant products, and products whose variant selection is hidden, show neither
        // the selector nor the size chart.
        if (product.variants.size == 1 && product.variants[0].selectedOptions != null && product.variants[0].selectedOptions!!.size > 0
            && TextUtils.isEmpty(
                product.variants[0].selectedOptions!![0].value
            ) ||
            AppUtils.isVariantSelectionHidden(product)
        ) {
            (variantLayout).visibility = View.GONE

            val sizeChartLy: ViewGroup = findViewById(R.id.sizeChartLy)

            sizeChartLy.visibility = View.GONE

        } else {
            (variantLayout).visibility = View.VISIBLE

            val sizeChartLy: ViewGroup = findViewById(R.id.sizeChartLy)

            // Size charts are read only when the "sizechart" config is enabled; the run block
            // yields the chosen record or null.
            if (AppConfig.isConfigNameEnabled("sizechart")) {
                val sizeChartRecord = run {
                    if (!(product.variants != null && product.variants.size == 1
                                && product.variants[0].selectedOptions != null
                                && product.variants[0].selectedOptions!!.size > 0
                                && TextUtils.isEmpty(product.variants[0].selectedOptions!![0].value))
                    ) {
                        // The configured charts are a JSON list parsed with Gson, using a Joda
                        // DateTime converter and the type from ImageListTypeToken. Malformed JSON
                        // yields null and so no chart.
                        val configuredSizeCharts = AppConfig.getConfigValueByName("sizechart", "sizeCharts")
                        if (!TextUtils.isEmpty(configuredSizeCharts)) {
                            val sizeCharts: ArrayList<TranslationRecord>? = try {
                                val type = ImageListTypeToken().type
                                GsonBuilder().registerTypeAdapter(Converters.DATE_TIME_TYPE, DateTimeConverter())
                                    .create().fromJson<ArrayList<TranslationRecord>>(
                                        configuredSizeCharts,
                                        type
                                    )
                            } catch (e: Exception) {
                                null
                            }
                            // An empty list yields null. With the "kiwi" group enabled, the first
                            // entry is used as it is. Otherwise the first entry whose rule type
                            // and values match this product wins, so with three charts where only
                            // the second matches, the second is chosen.
                            sizeCharts?.takeIf { candidates -> candidates.isNotEmpty() }?.let { candidates ->
                                if (AppConfig.isConfigGroupEnabled("kiwi")) {
                                    candidates[0]
                                } else {
                                    candidates.firstOrNull { candidate ->
                                        AppConfig.matchesRuleSet(
                                            product,
                                            null,
                                            candidate.ruleType,
                                            candidate.ruleValues
                                        )
                                    }
                                }
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }

                // With no record, the row is hidden and any click listener is removed.
                if (sizeChartRecord == null) {
                    sizeChartLy.visibility = View.GONE
                    sizeChartLy.setOnClickListener(null)

                } else if (AppConfig.isConfigGroupEnabled("kiwi")) {
                    // The request URL takes its scheme and authority from the "sizechart.url"
                    // system property or its default and adds the "size" path. It then sends the
                    // shop domain, the collections and tags joined by joinToParameter, a numeric
                    // product id, discountLabel as vendor, the product type, and "mobileapp" as
                    // source.
                    val sizeChartItem: ShopItem = product
                    val shopId = Realm.getDefaultInstance().use { RealmQueries.getConfig(it).shopDomain }
                    val uriBuilder = Uri.Builder()
                        .scheme(Uri.parse(System.getProperty("sizechart.url", "https://app.kiwisizing.com")).scheme)
                        .encodedAuthority(Uri.parse(System.getProperty("sizechart.url", "https://app.kiwisizing.com")).encodedAuthority)
                        .appendPath("size")
                        .appendQueryParameter("shop", shopId)
                        .appendQueryParameter(
                            "collections",
                            joinToParameter(sizeChartItem.collections)
                        )
                        .appendQueryParameter(
                            "tags", joinToParameter(
                                sizeChartItem.tags
                            )
                        )
                        .appendQueryParameter(
                            "product",
                            AppUtils.getNumericId(
                                r9.e_2(sizeChartItem.idIfValid)
                            ).toString()
                        )
                        .appendQueryParameter(
                            "vendor",
                            sizeChartItem.discountLabel
                        )
                        .appendQueryParameter(
                            "type",
                            sizeChartItem.shopifyProductType
                        )
                        .appendQueryParameter("source", "mobileapp")

                    // The built URL is stored on the record and then read back as the request
                    // target.
                    sizeChartRecord.setUrl(
                        uriBuilder.build().toString()
                    )
                    val loadedUrl = KiwiCallback(
                        this,
                        sizeChartLy,
                        sizeChartRecord
                    )

                    val targetUrl = sizeChartRecord.getUrl()
                    // Volley's StringRequest takes the response listener before the error
                    // listener. Both wrap the same KiwiCallback, which also holds the size chart
                    // row and the record.
                    val responseHandler = SwitchCallback(
                        loadedUrl
                    )
                    val requestHandler = androidx.core.view.a_2(
                        loadedUrl
                    )

                    val request: StringRequest =
                        StringRequest(Request.Method.GET, targetUrl, responseHandler, requestHandler)
                    // Sets a 30-second initial timeout, with Volley's default retry count and
                    // backoff multiplier.
                    request.retryPolicy = DefaultRetryPolicy(
                        30000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                    )
                    // The queue is created on first use and reused for later requests.
                    if (requestQueue == null) {
                        requestQueue =
                            Volley.newRequestQueue(
                                this.getActivityContext()
                            )
                    }
                    requestQueue?.add(request)
                } else {
                    // Without the "kiwi" group, the matched record is shown directly.
                    setupSizeChart(sizeChartLy, sizeChartRecord)
                }
            } else {
                sizeChartLy.visibility = View.GONE
            }
        }

        // Set the animation to play.
        addToCartAnimation.setAnimation("addtocart.json")

        addToCartAnimation.addAnimatorListener(HideOnEndListener(addToCartAnimation))

        // The add-to-cart text uses ShareClickListener in mode 1.
        addToCartText.setOnClickListener(ShareClickListener(this, 1))

        plusButton.setOnClickListener(QuantityIncreaseListener(this))
        minusButton.setOnClickListener(QuantityDecreaseListener(this))
        // Scans the entries from ta() and stops at the first one whose mediaContentType is
        // "Video".
        var hasVideo = false
        for (media in product.ta()) {
            if ("Video" == media.mediaContentType) {
                hasVideo = true
                break
            }
        }

        // A square shape makes the pager as tall as the screen is wide. Other shapes use 1.25
        // times the width, so a screen 1080 px wide gives a pager 1350 px tall.
        val layoutParams: ViewGroup.LayoutParams = imagePager.layoutParams
        if ("SQUARE" == RealmQueries.getImageShape()) {
            layoutParams.height = AppUtils.getScreenWidth(
                getActivityContext()
            )
        } else {
            layoutParams.height = (AppUtils.getScreenWidth(
                getActivityContext()
            ) * 1.25).toInt()
        }

        // prepareMedia runs before the adapter is created from the product.
        product.prepareMedia()
        imagePagerAdapter =
            ProductDetailImagePagerAdapter(
                this,
                product
            )
        imagePager.adapter = imagePagerAdapter
        if (hasVideo) {
            imagePager.offscreenPageLimit = 1
        }
        // MediaPageChangeListener receives every page change of the image pager.
        imagePager.addOnPageChangeListener(MediaPageChangeListener(this))

        // A product with a single variant starts on that variant's first image
        if (product.variants.size == 1) {
            if (product.variants[0]!!.images != null) {
                if (product.variants[0]!!.images.size > 0) {
                    val pagerAdapter = imagePager.adapter as ProductDetailImagePagerAdapter
                    if (pagerAdapter.mediaList != null) {
                        // Finds the index of the media whose id equals the attributeId of the
                        // variant's first image. The loop does not stop at a match, so the last
                        // matching entry wins; with no match, the pager stays at index 0.
                        val imageId = product.variants[0]!!.images[0]!!.attributeId
                        var index = 0
                        for (media in pagerAdapter.mediaList) {
                            if (media.id == imageId) {
                                index = pagerAdapter.mediaList.indexOf(media)
                            }
                        }
                        imagePager.currentItem = index
                    }
                }
            }
        }

        pagerIndicator.attachToPager(imagePager)
        pagerIndicator.selectedDotColor = AppUtils.getThemeColor()
        pagerIndicator.dotColor = resources.getColor(R.color.base_indicator)
        // The indicator is hidden when there are fewer than two media entries.
        if (product.ta() != null && product.ta().size < 2) {
            pagerIndicator.visibility = View.GONE
        }

        customizeLayout = findViewById(R.id.customizeLy)
        customizeText = findViewById(R.id.customizeTv)
        customizeIcon = findViewById(R.id.customizeIv)
        ProductTextHelper.bindPrice(
            FontType.MEDIUM,
            this,
            customizeText,
            this
        )

        customizeText.setTextColor(AppUtils.getThemeColor())
        customizeIcon.setColorFilter(AppUtils.getThemeColor(), PorterDuff.Mode.SRC_IN)

        // Customization is offered only when all of these hold: the "zakeke" group is enabled, the
        // list from V2() contains "zakeke-product-tag" but not "zakeke-design-tag", and
        // getReviewed() is true. The same test gates the customize row in the variant handlers.
        if (AppConfig.isConfigGroupEnabled("zakeke") &&
            product.V2().contains("zakeke-product-tag") &&
            !product.V2().contains("zakeke-design-tag") && product.getReviewed()
        ) {
            // The add-to-cart row is hidden only when the config value is exactly the string
            // "true".
            if ("true" == AppConfig.getConfigValue(
                    "zakeke",
                    "hideAddToCart"
                )
            )
                addToCartRoot.visibility = View.GONE

            // The click listener receives the product's numeric id as text. This local shadows the
            // productId field.
            val productId = AppUtils.getNumericId(r9.e_2(product.idIfValid)).toString()

            customizeLayout.setOnClickListener(
                VariantChooserClickListener(
                    this,
                    productId
                )
            )
        } else {
            addToCartRoot.visibility = View.VISIBLE
            customizeLayout.visibility = View.GONE
        }

        // With recommendations enabled, a graph query for this product is sent and its result goes
        // through ProductRecommendationFunction to ActivityCallback. Otherwise the recommended
        // section is hidden.
        if (!this::product.isInitialized)
            finish()
        else if (Realm.getDefaultInstance().use { RealmQueries.getSettings(it).isRecommendationsEnabled() }) {
            val productGid = r9.e_2(product.idIfValid)
            val recommendationsCallback = ActivityCallback(this)
            val query = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), RecommendationsQuery(productGid, 1))
            BelritoApplication.instance.getGraphClient().queryGraph(query)
                .e(ProductRecommendationFunction(query, recommendationsCallback))
        } else
            findViewById<View>(R.id.recommendedLy).visibility = View.GONE

        loadRecentlyViewed()

        // Moves this product's id to the end of the application's recent id list; for example,
        // viewing B turns [A, B, C] into [A, C, B]. A null list is left alone. If the update
        // throws, the list is replaced by a new one that holds only this id.
        val application = BelritoApplication.instance
        try {
            val recentIds = application.recentProductIds
            if (recentIds != null) {
                if (recentIds.contains(product.idIfValid)) {
                    recentIds.remove(product.idIfValid)
                }
                recentIds.add(product.idIfValid)
            }
        } catch (e: Exception) {
            application.recentProductIds = ArrayList()
            application.recentProductIds.add(product.idIfValid)
        }

        // Registered in onCreate, which meets the rule that result launchers must be registered
        // before the activity is started.
        videoLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val data: Intent? = result.data
                if (data != null) {
                    val viewPager = imagePager
                    var currentView: View? = null
                    // ViewPager does not expose which child shows the current item. Each child's
                    // LayoutParams "position" field is therefore read by reflection, and the first
                    // non-decor child at currentItem is taken. If reflection fails, currentView
                    // stays null and nothing is seeked.
                    try {
                        val currentItem = viewPager.currentItem
                        val childCount = viewPager.childCount
                        for (i in 0 until childCount) {
                            val child = viewPager.getChildAt(i)
                            val params = child.layoutParams as ViewPager.LayoutParams
                            val positionField = params.javaClass.getDeclaredField("position")
                            positionField.isAccessible = true
                            val position = positionField.get(params) as Int
                            if (!params.isDecor && currentItem == position) {
                                currentView = child
                                break
                            }
                        }
                    } catch (e: NoSuchFieldException) {
                    } catch (e: IllegalArgumentException) {
                    } catch (e: IllegalAccessException) {
                    }
                    // Only a RelativeLayout page holding a video_player PlayerView with a player
                    // is handled. The returned "media_position", or 0 when it is missing, is
                    // passed to that player's Y method.
                    val videoView =
                        (currentView as? RelativeLayout)?.findViewById<PlayerView>(R.id.video_player)
                    val videoPlayer = videoView?.player as w_2?
                    if (videoPlayer != null) {
                        videoPlayer.Y(
                            data.getLongExtra(
                                "media_position",
                                0L
                            )
                        )
                    }
                }
            }
    }

    /**
     * Shows a chart from its record. It loads imageUrl into the image or hides the image when the
     * URL is empty, underlines the label, and uses the title when it is non-empty, otherwise
     * keeping the layout's text. A click opens the record through ClickHandler.
     */
    fun setupSizeChart(sizeChartLy: ViewGroup, sizeChartRecord: TranslationRecord) {
        val sizeChartText = findViewById<BelritoTextView>(R.id.sizeChartTv)
        val sizeChartImage = findViewById<ImageView>(R.id.sizeChartIv)
        if (!TextUtils.isEmpty(sizeChartRecord.imageUrl)) {
            ImageLoader.with(this).load(sizeChartRecord.imageUrl).into(sizeChartImage)
        } else {
            sizeChartImage.visibility = View.GONE
        }
        sizeChartText.applyFont(this, AppUtils.getFont(this, FontType.DEFAULT.toString()))
        sizeChartText.paintFlags = sizeChartText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        sizeChartLy.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(sizeChartRecord.title)) {
            sizeChartText.text = sizeChartRecord.title
        }
        sizeChartLy.setOnClickListener(ClickHandler(this, sizeChartRecord))
    }

    /**
     * Shows up to 20 recently viewed products other than the current one, but only when the
     * account enables the feature and the application list is not empty. Otherwise the whole
     * section is hidden.
     */
    fun loadRecentlyViewed() {
        if (Realm.getDefaultInstance().use { RealmQueries.getAccount(it).isRecentlyViewedEnabled() }) {
            if (BelritoApplication.instance.recentlyViewed.size > 0) {
                val recentlyViewedProductsRecycler =
                    findViewById<RecyclerView>(R.id.recentlyViewedRecycler)

                recentlyViewedProductsRecycler.layoutManager =
                    androidx.recyclerview.widget.LinearLayoutManager(
                        this,
                        androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                        false
                    )

                val recommendedProductsAdapterTitle: BelritoTextView = findViewById(
                    R.id.recentlyViewedRecyclerTitle
                )

                ProductTextHelper.bindPrice(
                    FontType.DEFAULT,
                    this,
                    recommendedProductsAdapterTitle, this
                )

                val recentlyViewedLayouts =
                    findViewById<ViewGroup>(R.id.recentlyViewedLy)

                recentlyViewedLayouts.visibility = View.VISIBLE
                recentlyViewedProductsRecycler.visibility = View.VISIBLE
                // Copies the application list, so removing the current product does not change the
                // shared list.
                val recentlyViewed =
                    ArrayList<ShopItem>(
                        BelritoApplication.instance.recentlyViewed
                    )
                recentlyViewed.remove(product)

                // If the current product was the only entry, the copy is empty. The title is then
                // hidden, but the section and an empty recycler stay visible.
                if (recentlyViewed.size > 0) {
                    recommendedProductsAdapterTitle.visibility = View.VISIBLE
                } else {
                    recommendedProductsAdapterTitle.visibility = View.GONE
                }

                // Lists longer than 20 are cut to their first 20 entries; for example, 35 become
                // 20.
                val recommendedProductsAdapter =
                    RecommendedProductsAdapter(this, if (recentlyViewed.size > 20) ArrayList(
                        recentlyViewed.subList(
                            0,
                            20
                        )
                    )
                    else recentlyViewed)
                recentlyViewedProductsRecycler.adapter =
                    recommendedProductsAdapter
            } else {
                findViewById<ViewGroup>(R.id.recentlyViewedLy).visibility =
                    View.GONE
            }
        } else {
            findViewById<ViewGroup>(R.id.recentlyViewedLy).visibility =
                View.GONE
        }
    }

    /*
         * Event Functions
         */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(theme8ProductImageSelectEvent: ProductImageSelectEvent) {
        // Moves the image pager to the media whose URL matches the event's imageUrl, ignoring
        // query strings, so "a.jpg?v=2" matches "a.jpg?v=7". The first match wins. The pager is
        // not moved when nothing matches, the adapter is null or the URL is empty.
        val variantId: String? = theme8ProductImageSelectEvent.imageUrl
        if (!TextUtils.isEmpty(variantId)) {
            if (imagePagerAdapter != null) {
                val images: RealmList<Media>? = imagePagerAdapter!!.mediaList
                var index: Int? = null
                if (images != null && variantId != null) {
                    val smallVariantId = variantId.split("?")[0]
                    for (image in images) {
                        if (image.url != null
                            && smallVariantId == image.url
                                .split("?")[0]
                        ) {
                            index = images.indexOf(image)
                            break
                        }
                    }
                }

                if (index != null) {
                    imagePager.currentItem = index
                }
            }
        }
    }

    /**
     * Destroys the WebView and releases every non-null video player before the superclass
     * teardown; favoriteView is dropped as well.
     */
    override
    fun onDestroy() {
        if (webView != null) {
            webView!!.destroy()
            webView = null
        }

        if (favoriteView != null) {
            favoriteView = null
        }

        if (imagePagerAdapter != null) {
            if (imagePagerAdapter!!.players != null && imagePagerAdapter!!.players
                    .size > 0
            ) {
                for (player in imagePagerAdapter!!.players) {
                    player?.release()
                }
            }
        }

        super.onDestroy()
    }

    /**
     * Handles the media result. With mediaRequestCode and RESULT_OK, ScrollRunnable scrolls to the
     * "lastPosition" extra (0 when missing) after 100 ms on the current thread's looper.
     */
    override
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == mediaRequestCode && resultCode == RESULT_OK) {
            val lastPosition: Int = data!!.getIntExtra(
                "lastPosition",
                0
            )
            Handler().postDelayed(ScrollRunnable(this, lastPosition), 100)
        }
    }

    /**
     * Hides the pager indicator when a HideSliderEvent arrives on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(_hideSliderEvent: HideSliderEvent) {
        pagerIndicator.visibility = View.GONE
    }

    /**
     * Opens VideoFullscreenActivity with the media and its current position; the result comes back
     * through videoLauncher.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(videoFullscreenEvent: VideoFullscreenEvent) {
        val intent = Intent(getActivityContext(), VideoFullscreenActivity::class.java)
        intent.putExtra("media", videoFullscreenEvent.media)
        intent.putExtra("media_position", videoFullscreenEvent.position)
        videoLauncher.launch(intent)
    }

    /**
     * Pauses the WebView and the video players, then sets the exit transition after the superclass
     * call so it pairs with the entry transition set in onCreate.
     */
    override
    fun onPause() {
        if (webView != null) {
            webView!!.onPause()
        }
        if (imagePagerAdapter != null) {
            imagePagerAdapter!!.pausePlayers()
        }
        super.onPause()
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_down)
    }

    /**
     * Sends product-view analytics on every resume, but only once product is initialized, so an
     * activity that finished early sends nothing.
     */
    override
    fun onResume() {
        super.onResume()
        if (webView != null) {
            webView!!.onResume()
        }
        ProductCache.getInstance()

        if (this::product.isInitialized) {
            // The screen name joins the PRODUCT_DETAIL screen and the product name with "/".
            Analytics.getInstance().trackScreen(
                this,
                Analytics.Screen.PRODUCT_DETAIL.toString() + "/" + product.nameIfValid
            )

            val screenAnalytics = Analytics.getInstance()
            val screenState = screenAnalytics.screenState
            screenState.setProductName(product.nameIfValid)
            screenAnalytics.updateScreenState(screenState)

            val facebookAnalytics = Analytics.getInstance()
            val contentId = AppUtils.getNumericId(r9.e_2(product.idIfValid)).toString()
            val contentCurrency = product.currency
            val contentPrice: Double? = product.regularPrice
            if (facebookAnalytics.facebookEnabled) {
                val bundle = Bundle()
                bundle.putString("fb_content_id", contentId)
                bundle.putString("fb_currency", contentCurrency)
                // A missing regular price is logged as a value of 0.0.
                val value: Double = contentPrice ?: 0.0
                facebookAnalytics.facebookLogger.logger.logEvent("fb_mobile_content_view", value, bundle)
            }

            // If building the event throws, null is passed to buildTrackUrl.
            if (AppConfig.isKlaviyoEnabled()) {
                val event: JSONObject? = try {
                    val productViewed = KlaviyoClient.createEvent("Product Viewed")
                    productViewed.put("properties", KlaviyoClient.toProperties(ProductProperties(product)))
                    productViewed.put("customer_properties", KlaviyoClient.toProperties(CustomerProperties()))
                    productViewed
                } catch (e: Exception) {
                    null
                }
                KlaviyoClient.sendRequest(KlaviyoClient.buildTrackUrl(event))
            }

            // With a non-zero salePrice, the tracked price is salePrice and discountedPrice is
            // regularPrice. Otherwise the price is regularPrice and discountedPrice is null. For
            // salePrice 50 and regularPrice 40, this sends price 50 and discountedPrice 40.
            if (AppConfig.isSaEnabled()) {
                val hasCompareAtPrice: Boolean =
                    product.salePrice != null && product.salePrice.toDouble() != 0.0
                val tracker = AnalyticsProvider.getTracker()
                val trackedId = "" + AppUtils.getNumericId(r9.e_2(product.idIfValid))
                val trackedPrice: Double = if (hasCompareAtPrice) product.salePrice else product.regularPrice
                val discountedPrice: Double? = if (hasCompareAtPrice) product.regularPrice else null
                val trackedCurrency = product.currency
                val params = HashMap<String, Any?>()
                params["entity"] = "products"
                params["id"] = trackedId
                params["variant"] = null
                params["price"] = trackedPrice
                params["discountedPrice"] = discountedPrice
                params["currency"] = trackedCurrency
                params["supplierId"] = null
                params["path"] = null
                tracker.client.track("productDetail", params)
            }

            if (AppConfig.isAppsFlyerEnabled()) {
                // Only non-null fields are added, so a product without a type sends no
                // af_content_type.
                val eventValues = HashMap<String, Any>()
                if (product.idIfValid != null) {
                    eventValues["af_content_id"] = product.idIfValid
                }
                if (product.nameIfValid != null) {
                    eventValues["af_content"] = product.nameIfValid
                }
                if (product.regularPrice != null) {
                    eventValues["af_price"] = product.regularPrice
                }
                if (product.currency != null) {
                    eventValues["af_currency"] = product.currency
                }
                if (product.shopifyProductType != null) {
                    eventValues["af_content_type"] = product.shopifyProductType
                }
                AppsFlyerLib.getInstance()
                    .logEvent(BelritoApplication.instance.applicationContext, "af_content_view", eventValues)
            }

            val firebaseAnalytics = Analytics.getInstance()
            // view_item carries a single item with quantity 1. The regular price, or zero, is used
            // for both the value and the item price.
            if (AppConfig.isGoogleAnalyticsEnabled()) {
                val bundle = Bundle()
                bundle.putString("currency", product.currency)
                bundle.putDouble("value", product.regularPriceOrZero)
                bundle.putParcelable(
                    "items",
                    firebaseAnalytics.createItemBundle(
                        product.idIfValid,
                        product.nameIfValid,
                        1,
                        product.regularPriceOrZero
                    )
                )
                firebaseAnalytics.firebaseAnalytics.logEvent("view_item", bundle)
            }
        }
    }

    // Handle the event when a variant is selected.
    @Subscribe
    fun onVariantSelectEvent(theme8VariantSelectEvent: VariantSelectEvent) {
        // Runs on the posting thread, since this subscription sets no thread mode. The instalment
        // view is recomputed from the variant's price (zero when absent) and its currency code.
        val variant: Product =
            theme8VariantSelectEvent.variant
        selectedVariant = variant

        setupInstalment(
            instalmentLayout,
            variant.priceOrZero,
            selectedVariant!!.currencyCode,
            instalmentTitle,
            instalmentImage
        )

        // The customize row is hidden for a variant that is not gift wrap. For a gift-wrap
        // variant, it is shown only under the same zakeke conditions as in onCreate, and is
        // otherwise left as it was.
        if (!selectedVariant!!.isGiftWrap()) {
            customizeLayout.visibility = View.GONE
        } else if (AppConfig.isConfigGroupEnabled("zakeke") &&
            product.V2().contains("zakeke-product-tag") &&
            !product.V2().contains("zakeke-design-tag") && product.getReviewed()
        ) {
            customizeLayout.visibility = View.VISIBLE
        }

        if (selectedVariant!!.media != null) {
            val imageId = BelritoApplication.instance.cartItems[
                selectedVariant!!.id
            ]
        }
    }

    // Handle the event when a variant is deselected.
    @Subscribe
    fun onVariantDeselectEvent(theme8VariantSelectEvent: VariantDeselectEvent) {
        // Clearing the selection shows the customize row again when the zakeke conditions hold;
        // otherwise its visibility is unchanged.
        selectedVariant = null
        if (AppConfig.isConfigGroupEnabled("zakeke") &&
            product.V2().contains("zakeke-product-tag") &&
            !product.V2().contains("zakeke-design-tag") && product.getReviewed()
        ) {
            customizeLayout.visibility = View.VISIBLE
        }
    }

    // Adds the first variant to the basket and announces the basket change.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(cartRefreshEvent: CartRefreshEvent?) {
        // The event is ignored when onCreate finished before product was set.
        if (this::product.isInitialized) {

            // Adds quantity 1 of product.variants[0], not of selectedVariant. The
            // BasketUpdatedEvent is posted after the add call returns.
            BelritoApplication.instance.addToCart(
                product.variants[0].id,
                1
            )
            org.greenrobot.eventbus.EventBus.getDefault().post(BasketUpdatedEvent())
        }
    }
}
