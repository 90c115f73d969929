/*
 * Packs thirty deferred actions into one Runnable. Each secondary constructor stores a fixed kind
 * number together with a target and a payload. run() switches on that number, casts both values
 * back to the types that constructor took, and does the matching work. The actions cover
 * completing task sources and one-shot result holders, turning a barcode decode into a scan-result
 * Intent, and updating basket, login, sign-up, chat, scan-preview, theme, blog, order and page
 * screens with their results. The instance keeps no mutable state of its own and shares only
 * app-wide singletons such as the application object, the default Realm, preferences and the event
 * bus; kinds that touch views must therefore be run on the main thread.
 */
package app.dispatch3

import com.belrito.R

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView
import app.callback.CustomerRequests
import app.callback.ProductRecommendationFunction
import app.callback.ProductRecommendationQuery
import app.callbacks.CallbackDispatcher
import app.callbacks.LoginRunnable2
import app.callbacks.MainThreadCallback
import app.callbacks2.OrderResultCallback
import app.checkout.AlertDialogBuilder
import app.checkout.OrderTranslationCallback
import app.checkout.RealmQueries
import app.checkout.WeglotTranslator as TranslationApi
import app.dispatch2.SwitchCallback
import app.events.FilterResultEvent
import app.login.LoginActions
import app.login.ProductDetailActions
import app.model.AppConfig
import app.model.Image
import app.model.Product
import app.model.ProductVariant
import app.model.Session2
import app.servicemanager.ServiceManagerActions
import app.social.CallbackTask
import app.translation.TranslationItem
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.zxing.ResultMetadataType
import com.journeyapps.barcodescanner.CaptureManager
import com.belrito.BelritoApplication
import com.belrito.base.activity.CommonBasketActivity
import com.belrito.base.activity.CommonLoginActivity
import com.belrito.base.activity.CommonReviewListActivity
import com.belrito.base.activity.CommonSignUpActivity
import com.belrito.base.activity.CustomizeProductDetailActivity
import com.belrito.base.activity.IntegrationSearchFilterActivity
import com.belrito.base.activity.ScanActivity
import com.belrito.base.activity.SectionListType
import com.belrito.base.activity.ThemeBaseActivity
import com.belrito.base.activity.chat.ChatHolder
import com.belrito.base.activity.chat.ChatScreen
import com.belrito.base.activity.chat.MessageScreenActivity
import com.belrito.base.adapter.ChatListAdapter
import com.belrito.base.adapter.CommonBasketAdapter2
import com.belrito.base.adapter.OrderShopifyAdapter
import com.belrito.base.fragment.CommonBlogFragment
import com.belrito.base.fragment.CommonEditProfileFragment
import com.belrito.base.fragment.CommonOrderFragment
import com.belrito.base.fragment.CommonPageFragment
import com.belrito.base.util.Analytics
import com.belrito.base.util.AppUtils
import com.belrito.base.util.ProductCache
import com.belrito.base.view.TouchImageView
import io.realm.Realm
import io.swagger.client.model.PreviewApplicationPropertiesDTO
import io.swagger.client.model.PreviewAuthResponseDto
import io.swagger.client.model.ProductReviewResponseWrapper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Objects
import org.json.JSONException
import org.json.JSONObject
import s.h_2
import app.dispatch3.q_2
import app.dispatch3.r_2
import app.dispatch3.s_2

/**
 * Runs one of several queued actions; [kind] selects the action, [target] and [payload] are its inputs.
 */
class DispatchRunnable private constructor(
    val kind: Int,
    val target: Any,
    val payload: Any?
) : Runnable {

    // --- secondary constructors (1 per caller signature) ---

    constructor(s: s_2, result: j6.a_2) : this(0, s, result)

    /**
     * As with every secondary constructor here, the kind number passed to the private primary
     * constructor must match the branch in run() that casts target and payload back, so adding an
     * action means adding both a constructor and a branch with the same number.
     */
    constructor(q: q_2, result: j6.a_2) : this(1, q, result)

    constructor(entry: Map.Entry<*, *>, result: g6.a_2) : this(2, entry, result)

    constructor(j: q6.j_2, intent: Intent) : this(3, j, intent)

    constructor(m: FirebaseMessaging, source: TaskCompletionSource<*>) : this(4, m, source)

    constructor(o: q6.o_2, source: TaskCompletionSource<*>) : this(5, o, source)

    constructor(it: e8.CaptureCallback, result: e8.b_2) : this(6, it, result)

    constructor(a: CommonBasketActivity, args: Array<Any?>) : this(7, a, args)

    constructor(f: CommonBasketActivity.BasketCallback, args: Array<Any?>) : this(8, f, args)

    constructor(a: CommonLoginActivity, args: Array<Any?>?) : this(9, a, args)

    constructor(a: CommonReviewListActivity, args: Array<Any?>) : this(10, a, args)

    constructor(p: TouchImageView, bmp: Bitmap) : this(11, p, bmp)

    constructor(c: CommonSignUpActivity, args: Array<Any?>?) : this(12, c, args)

    constructor(b: CustomizeProductDetailActivity.SectionCallback, json: String) : this(13, b, json)

    constructor(w: WebView, args: Array<Any?>) : this(14, w, args)

    constructor(a: IntegrationSearchFilterActivity, list: ArrayList<*>) : this(15, a, list)

    constructor(a: ScanActivity.PropertiesCallback, props: PreviewApplicationPropertiesDTO) : this(16, a, props)

    /**
     * Shares its target type with the constructor above; Kotlin chooses by payload type, so a
     * String gives kind 17 (open a URL) and a properties DTO gives kind 16.
     */
    constructor(a: ScanActivity.PropertiesCallback, url: String) : this(17, a, url)

    constructor(c: ScanActivity.AuthCallback, auth: PreviewAuthResponseDto) : this(18, c, auth)

    constructor(a: ThemeBaseActivity, func: Runnable?) : this(19, a, func)

    /**
     * A nullable Runnable payload selects kind 19 and an Intent selects kind 20; because Intent is
     * non-nullable here, a literal null payload resolves to kind 19.
     */
    constructor(a: ThemeBaseActivity, activityIntent: android.content.Intent) : this(20, a, activityIntent)

    constructor(a: ChatScreen, message: String) : this(21, a, message)

    constructor(a: ChatHolder, image: Image) : this(22, a, image)

    constructor(a: ChatScreen.MessageAdapter.ImageHolder, bmp: Bitmap) : this(23, a, bmp)

    constructor(a: ChatListAdapter.ViewHolder, v: View) : this(24, a, v)

    constructor(b: CommonBlogFragment, json: String) : this(25, b, json)

    constructor(c: CommonEditProfileFragment, args: Array<Any?>?) : this(26, c, args)

    constructor(c: CommonOrderFragment, order: com.shopify.buy3.b_2.d8_2) : this(27, c, order)

    /**
     * An argument array selects kind 28 (warning dialog), and an order object selects kind 27
     * (show or translate orders).
     */
    constructor(c: CommonOrderFragment, args: Array<Any?>) : this(28, c, args)

    constructor(c: CommonPageFragment, word: String) : this(29, c, word)

    /**
     * Only the constructors set kind, and they use 0 to 29, so every instance matches one branch;
     * each branch ends in return and never falls through to another.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val s = target as s_2
                val result = payload as j6.a_2
                // s.b must still hold the sentinel r_2.a, so a second call on the same s throws
                // before anything changes; this check reads s.b before the lock on s is taken.
                if (s.b !== r_2.a) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Under the lock on s, the current s.a is taken out, s.a is cleared and s.b is
                // replaced by the result, all as one step.
                val callback = synchronized(s) {
                    val handler = s.a
                    s.a = null
                    s.b = result
                    handler
                }
                // The value taken from s.a is only null-checked: if s.a was null, this throws
                // NullPointerException after s.b already holds the result.
                Objects.requireNonNull(callback)
                return
            }

            1 -> {
                val q = target as q_2
                val result = payload as j6.a_2
                // Under the lock on q: while q.b is null the raw result is queued in q.a, and once
                // q.b is non-null the value from result.get() is added to q.b instead.
                synchronized(q) {
                    if (q.b == null) {
                        q.a.add(result)
                        return
                    }
                    q.b.add(result.get())
                }
                return
            }

            2 -> {
                val entry = target as Map.Entry<*, *>
                // Only the entry's key is used, cast to g6.b_2 and handed the result; the entry's
                // value is ignored.
                val result = payload as g6.a_2
                (entry.key as g6.b_2).a(result)
                return
            }

            3 -> {
                val j = target as q6.j_2
                val intent = payload as Intent
                j.a(intent)
                return
            }

            4 -> {
                val m = target as FirebaseMessaging
                @Suppress("UNCHECKED_CAST")
                val m2 = payload as TaskCompletionSource<Any?>
                // Any exception from m.a() is routed into the task source, so whoever waits on its
                // Task sees a failure instead of an uncaught crash on this thread.
                try {
                    m2.setResult(m.a())
                } catch (e: Exception) {
                    m2.setException(e)
                }
                return
            }

            5 -> {
                val o = target as q6.o_2
                @Suppress("UNCHECKED_CAST")
                val source = payload as TaskCompletionSource<Any?>
                // Same pattern as kind 4: the value of o.b() or the exception it throws completes
                // the task source.
                try {
                    source.setResult(o.b())
                } catch (e: Exception) {
                    source.setException(e)
                }
                return
            }

            6 -> {
                val it = target as e8.CaptureCallback
                val qrCodeDecoderResponse = payload as e8.b_2
                val a2 = it.outer
                // A snapshot image is built only when a2.d is true; otherwise tempFileName stays
                // null and no image-path extra is added.
                val tempFileName = if (a2.d) qrCodeDecoderResponse.b.let { sourceData ->
                    val rect = Rect(0, 0, sourceData.a.d(), sourceData.a.c())
                    val rawImage = sourceData.a
                    // Wraps the raw YUV bytes with the format held in sourceData.b so the frame
                    // can be encoded as JPEG.
                    val img = YuvImage(rawImage.b, sourceData.b, rawImage.d(), sourceData.a.c(), null)
                    val baos = ByteArrayOutputStream()
                    // The first encode at quality 90 only feeds BitmapFactory; the file written
                    // below is encoded again at quality 100.
                    img.compressToJpeg(rect, 90, baos)
                    val jdata = baos.toByteArray()
                    val bitmapFactoryOptions = BitmapFactory.Options()
                    // A sample size of 2 halves each side on decode, so a 1920x1080 frame becomes
                    // a 960x540 bitmap, a quarter of the pixels.
                    bitmapFactoryOptions.inSampleSize = 2
                    var bmp = BitmapFactory.decodeByteArray(jdata, 0, jdata.size, bitmapFactoryOptions)
                    // sourceData.c is used as degrees; for example 90 turns a 960x540 bitmap into
                    // 540x960, and 0 skips the extra bitmap copy.
                    if (sourceData.c != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(sourceData.c.toFloat())
                        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, false)
                    }
                    try {
                        // createTempFile adds a unique part between prefix and suffix, so repeated
                        // scans never overwrite each other; nothing in this branch deletes the
                        // files from the cache directory.
                        val f = File.createTempFile("barcodeimage", ".jpg", a2.a.getCacheDir())
                        val fos = FileOutputStream(f)
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.close()
                        f.absolutePath
                    } catch (e: IOException) {
                        // log IOException during image recording
                        val TAG = "a"
                        // Returning null from the catch leaves tempFileName null, so the scan
                        // result is still delivered, only without an image path.
                        Log.w(TAG, "Unable to create temporary file and store bitmap! $e")
                        null
                    }
                } else null
                // The action string and the extra names follow the ZXing scan-intent convention,
                // so callers that read ZXing scan results can read this Intent.
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(524288) // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
                // The decoded text and the barcode format name are always set; the extras below
                // depend on what the decoder supplied.
                intent.putExtra("SCAN_RESULT", qrCodeDecoderResponse.a.a)
                intent.putExtra("SCAN_RESULT_FORMAT", qrCodeDecoderResponse.a.d.toString())
                // Raw bytes are added only when present and non-empty.
                qrCodeDecoderResponse.a.b.let { b ->
                    if (b != null && b.isNotEmpty()) {
                        intent.putExtra("SCAN_RESULT_BYTES", b)
                    }
                }
                val metadata = qrCodeDecoderResponse.a.e
                if (metadata != null) {
                    // The UPC/EAN extension value is passed on as its string form.
                    if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata[ResultMetadataType.UPC_EAN_EXTENSION].toString())
                    }
                    // Any Number is accepted for orientation and sent as an Int; a missing entry
                    // adds no extra.
                    val orientation = metadata[ResultMetadataType.ORIENTATION] as Number?
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                    }
                    val ecLevel = metadata[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?
                    if (ecLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val byteSegments = metadata[ResultMetadataType.BYTE_SEGMENTS] as MutableIterable<ByteArray>?
                    if (byteSegments != null) {
                        // Segments are numbered from 0 in iteration order, so two segments give
                        // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                        var i = 0
                        run {
                            byteSegments.forEach {
                                intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$i", it)
                                i++
                            }
                        }
                    }
                }
                if (tempFileName != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", tempFileName)
                }
                // -1 is the value of Activity.RESULT_OK; the result must be set before the a2.a()
                // call that follows.
                a2.a.setResult(-1, intent)
                a2.a()
                return
            }

            7 -> {
                val a = target as CommonBasketActivity
                @Suppress("UNCHECKED_CAST")
                val args = payload as Array<Any?>
                // Looks up the configured route product in the default Realm; when it is absent
                // the route row is hidden, but the checkbox is still made visible below.
                val product: app.model.ShopItem? = RealmQueries.getProductById(Realm.getDefaultInstance(), AppConfig.getRouteProductId())
                if (product == null) {
                    a.routeLayout.setVisibility(View.GONE)
                } else {
                    a.routeLayout.setVisibility(View.VISIBLE)
                }
                a.routeCheckBox.setVisibility(View.VISIBLE)
                // The first argument is parsed as the amount that the route variant's price has to
                // cover.
                val amount = AppUtils.parseDouble(args[0] as String)
                var price = ""
                var iter: Iterator<*>?
                iter = product?.getVariants()?.iterator()
                // Picks the first variant, in list order, whose positive price is at least the
                // amount. For amount 45 and variants priced 30, 50 and 80, the 50 variant wins; if
                // none qualifies, price stays empty and routeVariantId keeps its old value.
                while (iter != null && iter.hasNext()) {
                    val variant = iter.next() as Product
                    if (variant.getPriceIfPositive() >= amount) {
                        price = variant.getFormattedPrice()
                        a.routeVariantId = variant.getVariantId()
                        break
                    }
                }
                // Formats the chosen price with the configured currency; when no variant matched,
                // an empty price string is formatted.
                a.routePriceText.setText(AppUtils.formatPrice(price, BelritoApplication.instance.settings.currency))
                // When the box is checked and the chosen variant is not yet in the cart, the
                // product caches are updated and the basket is refreshed.
                if (a.routeCheckBox.isChecked) {
                    if (BelritoApplication.instance.getCartItems()[a.routeVariantId] == null) {
                        AppConfig.updateProductCaches(a.routeVariantId)
                        a.refreshBasket()
                    }
                }
                // The first-run defaults are applied after the cart check above, so a box ticked
                // here does not add the route item until this action runs again.
                if (!a.routeInitialized) {
                    if (BelritoApplication.instance.accessToken != null) {
                        // With an access token present, any cart variant that belongs to the route
                        // product ticks the box.
                        for (key in BelritoApplication.instance.getCartItems().keys) {
                            val product2 = RealmQueries.getProductByVariantUniqueId(key)
                            if (product2 != null && product2.getIdIfValid() != null
                                && product2.getIdIfValid() == AppConfig.getRouteProductId()) {
                                a.routeCheckBox.isChecked = true
                            }
                        }
                    }
                    // The config flag route/initialActive set to the string "true" also ticks the
                    // box on the first run.
                    if ("true" == AppConfig.getConfigValue("route", "initialActive")) {
                        a.routeCheckBox.isChecked = true
                    }
                    a.routeInitialized = true
                }
                return
            }

            8 -> {
                val f = target as CommonBasketActivity.BasketCallback
                @Suppress("UNCHECKED_CAST")
                val args = payload as Array<Any?>
                // For each key in the update map, the item is moved to the front of the cart with
                // its new quantity.
                for (key in (args[0] as HashMap<String, Int>).keys) {
                    val adapter: CommonBasketAdapter2 = f.outer.basketAdapter
                    // Each key must already be in the cart, because a missing entry makes the
                    // non-null Int cast throw.
                    val quantity = BelritoApplication.instance.getCartItems()[key] as Int
                    // The quantities map is created on first use; it records the quantity the item
                    // had before this update.
                    if (adapter.quantities == null) {
                        adapter.quantities = LinkedHashMap()
                    }
                    adapter.quantities.put(key, quantity)
                    val app = BelritoApplication.instance
                    val newQuantity = (args[0] as HashMap<String, Int>)[key]
                    // Put the updated item first, then re-add the other stored items after it.
                    app.cartItems.clear()
                    app.cartItems.put(key, newQuantity)
                    val basket = app.cartItems
                    val map = LinkedHashMap<String, Int>()
                    val preferences = app.preferences
                    if (preferences != null) {
                        // A missing basketItems preference reads as an empty JSON object, so only
                        // the updated item remains.
                        val stored = preferences.getString("basketItems", JSONObject().toString())
                        try {
                            val json = JSONObject(stored)
                            val keys = json.keys()
                            while (keys.hasNext()) {
                                val storedKey = keys.next()
                                // Entries come from the stored preference rather than from the
                                // in-memory map that was just cleared.
                                val storedQuantity = json.get(storedKey) as Int
                                // The updated key is skipped so its stored quantity cannot
                                // overwrite the new one.
                                if (key != storedKey) {
                                    map.put(storedKey, storedQuantity)
                                }
                            }
                        } catch (e: JSONException) {
                            // On malformed JSON the error is printed and the cart keeps only the
                            // updated item.
                            e.printStackTrace()
                        }
                    }
                    // putAll adds the other stored items after the updated key, keeping the
                    // updated item first in the cart's order.
                    basket.putAll(map)
                    // Writes the rebuilt map through setCartItems, then reads it back so cartItems
                    // holds whatever getCartItems returns.
                    app.setCartItems(app.cartItems)
                    app.cartItems = app.getCartItems()
                }
                // The adapter reload and basket refresh run once, after all keys have been
                // processed.
                f.outer.basketAdapter.loadItems()
                f.outer.refreshBasket()
                return
            }

            9 -> {
                val a = target as CommonLoginActivity
                @Suppress("UNCHECKED_CAST")
                val args = payload as Array<Any?>?
                if (args != null) {
                    a.loginButton.setEnabled(true)
                    // A non-empty source decides where to go next; an empty one falls through to
                    // the productDetail and default branches.
                    if (!TextUtils.isEmpty(a.source)) {
                        a.progressLayout.setVisibility(View.GONE)
                        // The serviceManager source refreshes config with its own page type and
                        // opens the home screen; unlike the other sources it skips the afterLogin
                        // refresh.
                        if ("serviceManager" == a.source) {
                            val pageType = ServiceManagerActions.onLogin
                            AppUtils.refreshConfig(BelritoApplication.instance.appKey, pageType)
                            // The home activity class comes from the configured home screen type,
                            // and the four product and category extras of the login Intent are
                            // copied over.
                            val cls = AppUtils.getActivityClass(AppUtils.getHomeScreenType(), true)
                            val intent0 = Intent(a, cls)
                            intent0.putExtra("productId", a.getIntent().getStringExtra("productId"))
                            intent0.putExtra("categoryId", a.getIntent().getStringExtra("categoryId"))
                            intent0.putExtra("shopifyProductId", a.getIntent().getStringExtra("shopifyProductId"))
                            intent0.putExtra("shopifyVariantId", a.getIntent().getStringExtra("shopifyVariantId"))
                            a.startActivity(intent0)
                        } else {
                            val source = a.source
                            // The loyalty source reports RESULT_OK to its caller and closes at
                            // once.
                            if (source != null && source == "loyalty") {
                                a.setResult(Activity.RESULT_OK)
                                a.finish()
                            } else if (!TextUtils.isEmpty(a.redirect)) {
                                a.finish()
                                // The Handler is created on the current thread's looper and runs
                                // LoginRunnable2 100 ms after this activity is asked to finish.
                                Handler().postDelayed(LoginRunnable2(a, 1), 100)
                            } else {
                                Analytics.getInstance().setEnabled(true)
                                Analytics.getInstance().logEvent("login", null)
                                // use closes the Realm after the customer id is read; a missing
                                // customer yields null, which TextUtils treats as empty.
                                val localCustomerId = Realm.getDefaultInstance().use { RealmQueries.getCustomer(it)?.getCustomerId() }
                                if (!TextUtils.isEmpty(localCustomerId)) {
                                    a.progressLayout.setVisibility(View.VISIBLE)
                                    val customerId = localCustomerId
                                    val switchCallback = SwitchCallback(a)
                                    // Without an access token the customer load goes through
                                    // withAccessToken, with CallbackDispatcher carrying the
                                    // customer id; with a token it is loaded directly.
                                    if (BelritoApplication.instance.accessToken == null) {
                                        CustomerRequests.withAccessToken(CallbackDispatcher(customerId, switchCallback))
                                    } else {
                                        CustomerRequests.loadCustomer(customerId, switchCallback)
                                    }
                                }
                            }
                            // Runs for every source except serviceManager, including loyalty and
                            // redirect, after their own steps.
                            val pageType = LoginActions.afterLogin
                            AppUtils.refreshConfig(BelritoApplication.instance.appKey, pageType)
                        }
                    } else if (a.getIntent().getStringExtra("type") != null
                        && a.getIntent().getStringExtra("type") == "productDetail") {
                        val pageType0 = ProductDetailActions.afterLogin
                        AppUtils.refreshConfig(BelritoApplication.instance.appKey, pageType0)
                        a.progressLayout.setVisibility(View.GONE)
                        val messageIntent = Intent(a, MessageScreenActivity::class.java)
                        messageIntent.putExtra("type", "productDetail")
                        if (!TextUtils.isEmpty(a.productId)) {
                            messageIntent.putExtra("productId", a.productId)
                        }
                        a.startActivity(messageIntent)
                        a.finish()
                    } else {
                        // Any other case refreshes config with a page type computed from the
                        // activity.
                        val pageType1 = androidx.core.view.a_2(a)
                        AppUtils.refreshConfig(BelritoApplication.instance.appKey, pageType1)
                    }
                } else {
                    // On failure the progress overlay is hidden before onLoginFailed runs.
                    a.progressLayout.setVisibility(View.GONE)
                    a.onLoginFailed()
                }
                return
            }

            10 -> {
                val a = target as CommonReviewListActivity
                @Suppress("UNCHECKED_CAST")
                val args = payload as Array<Any?>
                // New reviews are appended to the adapter's existing list, which supports loading
                // further pages.
                a.adapter.reviews.addAll((args[0] as ProductReviewResponseWrapper).getReviews())
                a.adapter.notifyDataSetChanged()
                return
            }

            11 -> {
                val p = target as TouchImageView
                val bmp = payload as Bitmap
                p.setImageBitmap(bmp)
                return
            }

            12 -> {
                val c = target as CommonSignUpActivity
                @Suppress("UNCHECKED_CAST")
                val args = payload as Array<Any?>?
                var error = if (args?.isNotEmpty() == true) args?.get(0) as String? else c.getString(R.string.ann_error_has_occured)
                c.progressLayout.setVisibility(View.GONE)
                c.signUpButton.setEnabled(true)
                // Only a null first element reaches this fallback, because the generic error
                // string is never null.
                if (error == null) {
                    error = c.getString(R.string.login_alert_message_error)
                }
                val alertDialogBuilder = AlertDialogBuilder(c)
                // The button label is upper-cased and no click action is attached.
                alertDialogBuilder.showMessage(error, c.getString(R.string.button_title_ok).uppercase(), null, false)
                return
            }

            13 -> {
                val b = target as CustomizeProductDetailActivity.SectionCallback
                val json = payload as String
                try {
                    // An empty or null JSON string shows no sections.
                    if (!(TextUtils.isEmpty(json))) {
                        // SectionListType supplies the generic type so Gson can build the list of
                        // sections.
                        val type = SectionListType(b).b
                        val sections = Gson().fromJson<ArrayList<Any?>>(json, type)
                        CustomizeProductDetailActivity.showSections(b.outer, sections, CallbackTask(b, sections))
                    }
                } catch (e: Exception) {
                    // Parse or display errors are printed and swallowed, leaving the screen
                    // without sections.
                    e.printStackTrace()
                }
                return
            }

            14 -> {
                val w = target as WebView
                @Suppress("UNCHECKED_CAST")
                val args = payload as Array<Any?>
                // The Realm is opened only to read the shop domain and is closed before the
                // WebView loads.
                val realm = Realm.getDefaultInstance()
                val baseURL = "https://" + RealmQueries.getConfig(realm).getShopDomain()
                realm.close()
                // The https base URL built from the shop domain lets relative links and images in
                // the wrapped HTML resolve against the shop.
                w.loadDataWithBaseURL(
                    baseURL,
                    AppUtils.wrapHtml(args[0] as String),
                    "text/html",
                    "utf-8",
                    null
                )
                return
            }

            15 -> {
                val a = target as IntegrationSearchFilterActivity
                val list = payload as ArrayList<*>
                // The results and this activity's filter key go out through the default EventBus,
                // so subscribers can check the key to tell which filter the results belong to.
                val eventBus = org.greenrobot.eventbus.EventBus.getDefault()
                val filterEvent = FilterResultEvent()
                filterEvent.results = list
                filterEvent.filterKey = a.filterKey
                eventBus.post(filterEvent)
                return
            }

            16 -> {
                val a = target as ScanActivity.PropertiesCallback
                val previewApplicationPropertiesDTO = payload as PreviewApplicationPropertiesDTO
                // When an update is required, the app is blocked behind a dialog; otherwise launch
                // continues.
                if (previewApplicationPropertiesDTO.isUpdateRequired()) {
                    val alertDialogBuilder = AlertDialogBuilder(a.outer.getContext())
                    // The button action is a kind 17 instance of this class that opens the store
                    // listing URL.
                    alertDialogBuilder.showMessage(
                        BelritoApplication.instance.getResources().getString(R.string.application_alert_message_current_version),
                        BelritoApplication.instance.getResources().getString(R.string.application_alert_button_title_force_update),
                        DispatchRunnable(a, "https://play.google.com/store/apps/details?id=com.example.preview"),
                        false
                    )
                } else {
                    // Without a required update, launching continues normally.
                    ScanActivity.continueLaunch(a.outer)
                }
                return
            }

            17 -> {
                val a = target as ScanActivity.PropertiesCallback
                val url = payload as String
                // Opens the payload URL using the outer screen's context.
                AppUtils.openUrl(a.outer.getContext(), url)
                return
            }

            18 -> {
                val c = target as ScanActivity.AuthCallback
                val previewAuthResponseDto = payload as PreviewAuthResponseDto
                // The progress bar is hidden first, whatever happens next.
                c.outer.progressBar.setVisibility(View.GONE)
                // appKey is set before the try, so it stays set even when a later step fails.
                BelritoApplication.instance.appKey = previewAuthResponseDto.getAppKey()
                try {
                    // Image loading runs only while the screen still has a context; the dialog in
                    // the catch uses the same guard.
                    if (c.outer.getContext() != null) {
                        h_2.i(c.outer.getContext()).k(previewAuthResponseDto.getImageUrl()).q(Int.MIN_VALUE, Int.MIN_VALUE)
                    }
                    val accessToken = previewAuthResponseDto.getAccessToken()
                    // The tokens are compared ignoring case. A null token throws inside the try
                    // block, skips saving and opening the store, and shows an error message.
                    if (!accessToken!!.equals(BelritoApplication.instance.preferences.getString("previewAccessToken", ""), true)) {
                        // A token that differs from the saved preview token clears the selected
                        // store; commit writes synchronously, before the session is saved below.
                        BelritoApplication.instance.preferences.edit().remove("multiStoreSelectedStore").commit()
                    }
                    c.outer.storeId = previewAuthResponseDto.getStoreId()
                    // The new session is saved before the store opens, so the preview store works
                    // with the fresh token and store data.
                    ScanActivity.savePreviewSession(
                        c.outer,
                        previewAuthResponseDto.getAccessToken(),
                        previewAuthResponseDto.getStoreUrl(),
                        previewAuthResponseDto.getStoreName(),
                        previewAuthResponseDto.getImageUrl(),
                        previewAuthResponseDto.getStoreId()
                    )
                    ScanActivity.openPreviewStore(c.outer, previewAuthResponseDto.getStoreUrl(), previewAuthResponseDto.getStoreName())
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure in the try, including a null token, ends here and shows a
                    // generic error dialog instead of opening the store.
                    if (c.outer.getContext() != null) {
                        AlertDialogBuilder(c.outer.getContext()).showMessage(
                            BelritoApplication.instance.getResources().getString(R.string.ann_error_has_occured),
                            BelritoApplication.instance.getResources().getString(R.string.button_title_ok),
                            null,
                            false
                        )
                    }
                }
                return
            }

            19 -> {
                val a = target as ThemeBaseActivity
                val func = payload as Runnable?
                AppUtils.resetTheme()
                a.applyTheme()
                func?.run()
                return
            }

            20 -> {
                val a = target as ThemeBaseActivity
                val activityIntent = payload as Intent
                a.startActivity(activityIntent)
                return
            }

            21 -> {
                val a = target as ChatScreen
                val message = payload as String
                a.sendMessage(message)
                return
            }

            22 -> {
                val a = target as ChatHolder
                val image = payload as Image
                // The chat session under the adapter's session id must exist, because a missing
                // entry fails the Session2 cast.
                val adapter = a.screen.messageAdapter
                (BelritoApplication.instance.chats[adapter.outer.sessionId] as Session2).entries.add(image)
                // Reports the insert at the last position of messages, so this relies on the new
                // image ending up at the end of that list.
                adapter.notifyItemInserted(adapter.messages.size - 1)
                val e = a.screen
                // The follow-up is posted to the RecyclerView, so it runs after the insertion is
                // handled.
                e.recyclerView.post(androidx.core.widget.b_2(e))
                return
            }

            23 -> {
                val a = target as ChatScreen.MessageAdapter.ImageHolder
                val bitmap = payload as Bitmap
                a.imageView.setImageBitmap(bitmap)
                return
            }

            24 -> {
                val a = target as ChatListAdapter.ViewHolder
                val v = payload as View
                a.onLongClick(v)
                return
            }

            25 -> {
                val b = target as CommonBlogFragment
                // The payload is used as the article id for the query.
                val articleId = payload as String
                val blogId = b.blogId
                val callback = MainThreadCallback(b)
                // Builds a query for article articleId in this fragment's blog, with the limit
                // argument 1.
                val query = com.shopify.buy3.b_2.c(
                    AppUtils.getQueryContext(),
                    ProductRecommendationQuery(articleId, blogId, 1)
                )
                // The call is queued with a function that passes its result to a
                // MainThreadCallback bound to this fragment.
                val call = BelritoApplication.instance.getGraphClient().queryGraph(query)
                val function = ProductRecommendationFunction(callback, query)
                (call as p9.f_2).e(function)
                return
            }

            26 -> {
                val c = target as CommonEditProfileFragment
                @Suppress("UNCHECKED_CAST")
                val args = payload as Array<Any?>?
                val alertDialogBuilder = AlertDialogBuilder(c.getBaseActivity())
                // Same message choice as sign-up, except a null first element is passed as a null
                // message with no fallback text.
                alertDialogBuilder.showMessage(
                    if (args?.isNotEmpty() == true) args?.get(0) as String? else c.getString(R.string.ann_error_has_occured),
                    c.getString(R.string.button_title_ok),
                    null,
                    false
                )
                return
            }

            27 -> {
                val c = target as CommonOrderFragment
                val order = payload as com.shopify.buy3.b_2.d8_2
                // The empty view and progress bar are hidden before the orders are shown or
                // translated.
                c.emptyView.setVisibility(View.GONE)
                c.progressBar.setVisibility(View.GONE)
                // With translation off, the orders go straight into the adapter untranslated.
                if (TranslationApi.isTranslationEnabled()) {
                    val orderShopifyData = order.n()
                    val orderTranslationListener = OrderResultCallback(c, order)
                    // When the first provider check is on, or neither check is on, the listener
                    // gets onResult(false) at once; only the second provider builds a batch
                    // request.
                    if (AppConfig.isLangshopEnabled()) {
                        orderTranslationListener.onResult(false)
                    } else if (AppConfig.isWeglotEnabled()) {
                        // Collects the texts to translate across all orders into one list, so a
                        // single request covers the whole page.
                        val allTranslationItems = ArrayList<TranslationItem>()
                        // For example, an order 0 with items Shirt/Red and Mug/Default Title gives
                        // three entries: (0,0,keyName,Shirt), (0,0,keyVariantType,Red) and
                        // (0,1,keyName,Mug).
                        for (orderDataIndex in 0 until orderShopifyData.size) {
                            // A null order entry throws here.
                            val orderData = orderShopifyData[orderDataIndex]!!
                            val translationItems = ArrayList<TranslationItem>()
                            // An order without line items adds nothing but still keeps its index,
                            // so later orders keep their positions.
                            if (orderData.n() != null
                                && orderData.n()?.p() != null
                                && orderData.n()?.p()!!.n() != null
                                && orderData.n()?.p()!!.n()!!.size > 0) {
                                for (lineItemIndex in 0 until orderData.n()?.p()!!.n()!!.size) {
                                    // Empty item titles are skipped; the variant check below runs
                                    // either way.
                                    if (!TextUtils.isEmpty(orderData.n()?.p()!!.n()!![lineItemIndex]
                                            .n()
                                            .p())) {
                                        val lineItem = TranslationItem()
                                        lineItem.position = orderDataIndex
                                        // Line item titles use key "keyName" and variant titles
                                        // use "keyVariantType". position and childPosition locate the
                                        // order and line item, so each translation maps back to
                                        // its place.
                                        lineItem.key = "keyName"
                                        lineItem.section = "order"
                                        lineItem.text = orderData.n()?.p()!!.n()!![lineItemIndex].n().p()
                                        lineItem.childPosition = lineItemIndex
                                        translationItems.add(lineItem)
                                    }
                                    if (orderData.n()?.p()!!.n()!![lineItemIndex].n().q() != null) {
                                        // Variant titles that are empty, "Default Title" or
                                        // "Default" (ignoring case) are left out as placeholders.
                                        if (!TextUtils.isEmpty(orderData.n()?.p()!!.n()!![lineItemIndex].n().q().u())
                                            && (!"Default Title".equals(orderData.n()?.p()!!.n().get(lineItemIndex).n().q().u(), true)
                                                    && !"Default".equals(orderData.n()?.p()!!.n().get(lineItemIndex).n().q().u(), true))) {
                                            val lineItemVariant = TranslationItem()
                                            lineItemVariant.position = orderDataIndex
                                            lineItemVariant.key = "keyVariantType"
                                            lineItemVariant.section = "order"
                                            lineItemVariant.text = orderData.n()?.p()!!.n()!![lineItemIndex].n().q().u()
                                            lineItemVariant.childPosition = lineItemIndex
                                            translationItems.add(lineItemVariant)
                                        }
                                    }
                                }
                            }
                            allTranslationItems.addAll(translationItems)
                        }
                        // The callback gets the item list and the order data, so translations can
                        // be written back by position and childPosition before the listener is
                        // told.
                        TranslationApi.sendTranslationRequest(
                            TranslationApi.getTranslateUrl(),
                            allTranslationItems,
                            OrderTranslationCallback(
                                allTranslationItems,
                                orderShopifyData,
                                orderTranslationListener
                            )
                        )
                    } else {
                        orderTranslationListener.onResult(false)
                    }
                } else {
                    c.recyclerView.setAdapter(OrderShopifyAdapter(order.n(), c.getActivity(), c.progressBar))
                }
                return
            }

            28 -> {
                val c = target as CommonOrderFragment
                @Suppress("UNCHECKED_CAST")
                val args = payload as Array<Any?>
                c.progressBar.setVisibility(View.GONE)
                // The message is args[0].toString(), so a null first element shows the text
                // "null".
                AlertDialogBuilder(c.getBaseActivity()).showIconAlert(
                    R.drawable.warning_icon,
                    c.getString(R.string.alert_title_warning).uppercase(),
                    args[0].toString(),
                    c.getString(R.string.button_title_ok).uppercase(),
                    null,
                    false
                )
                return
            }

            29 -> {
                val c = target as CommonPageFragment
                val word = payload as String
                // c.link is replaced even when the lookup returns null, clearing the previous
                // link.
                c.link = RealmQueries.getLinkById(word)
                // Only links with a non-empty category load a page; otherwise the WebView keeps
                // its current content.
                if (c.link != null && !TextUtils.isEmpty(c.link!!.getCategory())) {
                    if (!TextUtils.isEmpty(c.link!!.getDescription())) {
                        // Links with a description are also added to the product cache.
                        ProductCache.getInstance().add(c.link)
                    }
                    // The page URL is built from the link's category with the flag set to true.
                    c.webView.loadUrl(AppUtils.buildPageUrl(c.link!!.getCategory(), true))
                }
                return
            }
        }
    }
}
