/*
 * Wraps one target object behind many callback interfaces, so a single class can serve as a
 * listener for UI screens, the transport backend, the event store, model loading, query building
 * and media playback. Each constructor fixes an integer kind for the type of target it receives.
 * When a callback method is invoked it casts target to the type that method expects and forwards
 * the result, often by posting a runnable to the main thread. Methods that serve several targets
 * branch on kind; the rest cast directly. Calling a method on an instance built for a different
 * target makes that cast throw ClassCastException.
 */
package app.dispatch2

import android.content.Intent
import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.core.state.k_2
import androidx.constraintlayout.core.state.r_2
import androidx.constraintlayout.core.state.s_2
import androidx.constraintlayout.core.state.t_2
import androidx.constraintlayout.helper.widget.a_2
import categories.CategoryProductsRunnable
import com.android.volley.Response
import com.google.android.exoplayer2.Player
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.encoders.EncodingException
import com.belrito.BelritoApplication
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.activity.CommonChooseAdressActivity
import com.belrito.base.activity.CommonLoginActivity
import com.belrito.base.activity.CommonOrderNoteActivity
import com.belrito.base.activity.CommonSearchFilterActivity
import com.belrito.base.fragment.CommonOrderFragment
import com.belrito.base.fragment.CommonReviewFragment
import com.belrito.base.fragment.CommonShowcaseFragment
import com.belrito.base.fragment.GroupShowcaseFragment
import com.belrito.base.fragment.filters.FilterCategoriesFragment
import com.belrito.base.util.CommonFunctions
import com.belrito.theme8.fragment.Theme8CategoryFragment
import com.uxcam.internals.gu
import app.callback.AppInitializer
import app.callback.SessionCallback
import app.callback.DataCallback
import app.crashshield.CrashShieldHandler
import app.checkout.BooleanCallback
import data.CompletionCallback
import app.checkout.ResultListener
import app.checkout.RealmQueries
import download.FileDownloadTask
import app.model.TagValue
import filters.FilterCategoriesRunnable
import io.realm.Realm
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import json.JsonDataEncoder
import json.JsonValueObjectEncoder
import kiwi.KiwiListener
import listeners.ListenerSet
import logging.Logging
import logs.AutoLogResponse
import logs.LogResponse
import metrics.LogEventDropped
import orders.OrderListRunnable
import org.json.JSONObject
import persistence.EventStore
import persistence.PersistenceTask
import retry.RetryHelper
import rules.RuleFileCallback
import scanner.ScanIntentParser
import app.sync.SyncGuard
import tasks.IntentCompletion
import app.dispatch.TaskRunnable
import transport.TransportBackend
import app.callbacks.AddressLoadTask
import app.callbacks.LoginNavigationRunnable
import work.WorkItem

/**
 * kind and target are fixed at construction and never change, so each instance acts for exactly
 * one target for its whole life; the private primary constructor forces callers through the typed
 * constructors below, keeping kind and target in step.
 */
class SwitchCallback private constructor(val kind: Int, val target: Any) : FileDownloadTask.Callback,
        SyncGuard.CriticalSection<Any?>, EventStore.Function<Any?, Any?>, RetryHelper.Action<Any?, Any?, Throwable>,
        ListenerSet.Event<Player.c_2>, OnCompleteListener<Any>, Response.Listener<String>, DataCallback,
        ActivityResultCallback<ActivityResult>, TabLayoutMediator.TabConfigurationStrategy, BooleanCallback,
        com.shopify.buy3.b_2.x7_2, ResultListener, CompletionCallback, gu.ab_2 {

    /**
     * Each secondary constructor pairs a parameter type with its own kind number, so dispatching
     * methods can rely on kind alone to know what target holds.
     */
    constructor(intent: Intent) : this(7, intent)

    constructor(initializer: AppInitializer) : this(19, initializer)

    constructor(trackSelector: com.google.android.exoplayer2.trackselection.f_2) : this(5, trackSelector)

    constructor(kiwiCallback: BaseProductDetailActivity.KiwiCallback) : this(8, kiwiCallback)

    constructor(activity: CommonChooseAdressActivity) : this(9, activity)

    constructor(activity: CommonLoginActivity) : this(10, activity)

    constructor(activity: CommonOrderNoteActivity) : this(11, activity)

    constructor(fragment: CommonOrderFragment) : this(12, fragment)

    constructor(fragment: CommonReviewFragment) : this(13, fragment)

    constructor(fragment: CommonShowcaseFragment) : this(14, fragment)

    constructor(fragment: GroupShowcaseFragment) : this(15, fragment)

    constructor(fragment: FilterCategoriesFragment) : this(16, fragment)

    constructor(fragment: Theme8CategoryFragment) : this(20, fragment)

    constructor(input: com.shopify.buy3.b_2.j6_2) : this(17, input)

    constructor(input: com.shopify.buy3.b_2.u3_2) : this(18, input)

    constructor(session: gu) : this(21, session)

    constructor(task: PersistenceTask) : this(2, task)

    constructor(store: EventStore) : this(4, store)

    constructor(slaves: List<*>) : this(0, slaves)

    constructor(item: WorkItem) : this(6, item)

    constructor(backend: TransportBackend) : this(1, backend)

    /**
     * Shared by kinds 9 to 12 and by the review fragment (kind 13); z signals success and os
     * carries the payload. The else branch casts to CommonReviewFragment, so any kind without its
     * own case lands there.
     */
    override fun onResult(z: Boolean, os: Array<Any?>?) {
        when (kind) {
            // Addresses are loaded on the UI thread only when the call succeeded and a payload
            // exists; otherwise the activity is told no addresses are available, on the calling
            // thread.
            9 -> {
                val activity = target as CommonChooseAdressActivity
                if (z && os != null) {
                    activity.runOnUiThread(AddressLoadTask(activity, os, 3))
                } else {
                    activity.onAddressesUnavailable()
                }
            }
            // The login screen gets the success flag whatever its value, so the runnable decides
            // between the two outcomes.
            10 -> {
                val activity = target as CommonLoginActivity
                activity.runOnUiThread(LoginNavigationRunnable(activity, z, 0))
            }
            // The order-note screen receives both the flag and the payload unchanged, and the
            // runnable interprets them.
            11 -> {
                val activity = target as CommonOrderNoteActivity
                activity.runOnUiThread(TaskRunnable(activity, z, os))
            }
            // All four outcomes go through fragment.activity?.runOnUiThread, so nothing runs once
            // the fragment has no activity.
            12 -> {
                val fragment = target as CommonOrderFragment
                if (z && os != null) {
                    // On success the first payload element holds the orders object; its list size
                    // picks between showing the list and the empty-state runnable.
                    val orders = os[0] as com.shopify.buy3.b_2.d8_2
                    if (orders.n().size != 0) {
                        fragment.activity?.runOnUiThread(OrderListRunnable(fragment, orders))
                    } else {
                        fragment.activity?.runOnUiThread(androidx.core.widget.b_2(fragment))
                    }
                } else if (os != null && os.isNotEmpty()) {
                    fragment.activity?.runOnUiThread(OrderListRunnable(fragment, os))
                } else {
                    fragment.activity?.runOnUiThread(a_2(fragment))
                }
            }
            else -> {
                val fragment = target as CommonReviewFragment
                // The success flag selects mode 0 or 1 of the same helper call, and nothing
                // happens while the fragment is detached from its activity.
                if (z) {
                    if (fragment.activity != null) {
                        com.appsflyer.internal.f_2.a(fragment, os, 0, fragment.activity)
                    }
                } else if (fragment.activity != null) {
                    com.appsflyer.internal.f_2.a(fragment, os, 1, fragment.activity)
                }
            }
        }
    }

    /**
     * Kind 1 turns a request into an HTTP exchange and returns a TransportBackend.HttpResponse;
     * every other kind reads a cursor of dropped-event counts and returns null.
     */
    override fun apply(o1: Any?): Any? {
        when (kind) {
            1 -> {
                val backend = target as TransportBackend
                val request = o1 as TransportBackend.HttpRequest
                Logging.debug("CctTransportBackend", "Making request to: %s", request.url)
                // The request is a POST with a gzip-compressed JSON body, redirects are reported
                // rather than followed, the connect timeout is 30 seconds and the read timeout
                // comes from the backend.
                val connection = request.url.openConnection() as HttpURLConnection
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                connection.doOutput = true
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"))
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                // The API key header is sent only when the request carries a key.
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                try {
                    // The payload is streamed through the JSON encoder straight into the gzip
                    // stream; leaving the use blocks closes the gzip stream before the output
                    // stream, which writes the gzip trailer before the response is read.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            val dataEncoder = backend.dataEncoder
                            val payload = request.payload
                            val writer = BufferedWriter(OutputStreamWriter(stream))
                            val config = (dataEncoder as JsonDataEncoder).config
                            val objectEncoder = JsonValueObjectEncoder(writer, config.objectEncoders,
                                    config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues)
                            objectEncoder.write(payload, false)
                            objectEncoder.finish()
                            objectEncoder.jsonWriter.flush()
                        }
                    }
                } catch (e: ConnectException) {
                    Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return TransportBackend.HttpResponse(500, null, 0L)
                } catch (e: UnknownHostException) {
                    Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return TransportBackend.HttpResponse(500, null, 0L)
                } catch (e: EncodingException) {
                    Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return TransportBackend.HttpResponse(400, null, 0L)
                } catch (e: IOException) {
                    Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return TransportBackend.HttpResponse(400, null, 0L)
                }
                // Reading the response code completes the exchange; the Content-Type and
                // Content-Encoding headers are logged only for diagnostics.
                val responseCode = connection.responseCode
                Logging.debug("CctTransportBackend", "Status Code: %d", responseCode)
                Logging.verbose("CctTransportBackend", "Content-Type: %s",
                        connection.getHeaderField("Content-Type"))
                Logging.verbose("CctTransportBackend", "Content-Encoding: %s",
                        connection.getHeaderField("Content-Encoding"))
                // Codes 301, 302 and 307 skip this block and go to the redirect return below; any
                // other code except 200 returns at once without reading the body, so a 503 yields
                // HttpResponse(503, null, 0).
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return TransportBackend.HttpResponse(responseCode, null, 0L)
                    }
                    val inputStream: InputStream? = connection.inputStream
                    inputStream.use {
                        // The body is unzipped only when the server declares gzip encoding;
                        // otherwise the raw stream is parsed.
                        val stream: InputStream? = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        stream.use {
                            // The body is parsed as a log response, and its requested wait time
                            // before the next request becomes the third field of the returned
                            // response.
                            val nextRequestWaitMillis = (LogResponse.fromJson(
                                    BufferedReader(InputStreamReader(stream))) as AutoLogResponse).nextRequestWaitMillis
                            return TransportBackend.HttpResponse(responseCode, null, nextRequestWaitMillis)
                        }
                    }
                }
                // For a redirect, the Location header is returned as a URL with a zero wait, and
                // no body is read.
                val headerField = connection.getHeaderField("Location")
                return TransportBackend.HttpResponse(responseCode, URL(headerField), 0L)
            }
            else -> {
                // Each cursor row holds a count in column 0 and a log source in column 1; every
                // row is recorded as dropped for reaching the maximum number of retries.
                val store = target as EventStore
                val cursor = o1 as Cursor
                while (cursor.moveToNext()) {
                    val count = cursor.getInt(0)
                    val logSource = cursor.getString(1)
                    store.recordDroppedEvents(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, logSource)
                }
                return null
            }
        }
    }

    /**
     * target is the list of task specs that need the model; the weights file is parsed, its keys
     * are renamed, a Model is built, and then each spec's rule file is fetched or used.
     */
    override fun onFileReady(file: File) {
        val slaves = target as List<*>
        // File layout: little-endian length of a JSON header naming each tensor's shape,
        // the header itself, then the float data of the tensors in sorted name order.
        val weights: HashMap<String, Tensor>? = run parse@{
            // When ModelUtils is flagged as crashing, parsing is skipped and no model is built.
            if (CrashShieldHandler.isObjectCrashing(ModelUtils::class.java)) {
                return@parse null
            }
            try {
                try {
                    val stream: InputStream = FileInputStream(file)
                    // available() serves as the file length, and the whole file is read into
                    // memory before parsing.
                    val available = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    dataStream.readFully(bytes)
                    dataStream.close()
                    // A file shorter than 4 bytes, or one whose header length runs past the end,
                    // falls through to null. For a header length of 20, the header spans bytes 4
                    // to 23 and the first tensor starts at offset 24.
                    if (available >= 4) {
                        val buffer = ByteBuffer.wrap(bytes, 0, 4)
                        buffer.order(ByteOrder.LITTLE_ENDIAN)
                        val headerLength = buffer.int
                        var offset = headerLength + 4
                        if (available >= offset) {
                            val header = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                            val names = header.names()
                            val length = names.length()
                            val keys = arrayOfNulls<String>(length)
                            for (index in 0 until length) {
                                keys[index] = names.getString(index)
                            }
                            // Tensor data is read back to back, so offsets are correct only when
                            // keys are visited in the same sorted order the file was written in.
                            if (length > 1) {
                                Arrays.sort(keys)
                            }
                            val map = HashMap<String, Tensor>()
                            for (key in keys) {
                                if (key == null) {
                                    continue
                                }
                                val shapeArray = header.getJSONArray(key)
                                val shapeLength = shapeArray.length()
                                val shape = IntArray(shapeLength)
                                // size is the product of the dimensions; a shape of [2, 3] gives 6
                                // floats and 24 bytes, and an empty shape gives 1.
                                var size = 1
                                for (index in 0 until shapeLength) {
                                    shape[index] = shapeArray.getInt(index)
                                    size *= shape[index]
                                }
                                val byteCount = size * 4
                                val end = offset + byteCount
                                // A tensor that would run past the data aborts the whole parse, so
                                // no partial map is returned.
                                if (end > available) {
                                    return@parse null
                                }
                                val dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                                // The byte order must be set before asFloatBuffer, because the
                                // float view takes the buffer's order when it is created; the view
                                // starts at offset, the wrapped buffer's position.
                                dataBuffer.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = Tensor(shape)
                                dataBuffer.asFloatBuffer().get(tensor.data, 0, size)
                                map[key] = tensor
                                offset = end
                            }
                            return@parse map
                        }
                    }
                } catch (e: Exception) {
                    // An unreadable weights file yields no model.
                }
            } catch (e: Throwable) {
                // Errors beyond Exception are passed to CrashShieldHandler, which ties them to ModelUtils.
                CrashShieldHandler.handleThrowable(e, ModelUtils::class.java)
            }
            null
        }
        // Weight names are remapped through Model.keyMapping; when the mapping is unavailable,
        // because Model is flagged or reading it throws, the names are kept as they are.
        val renamedWeights: HashMap<String, Tensor>? = run rename@{
            if (weights == null) {
                return@rename null
            }
            val result = HashMap<String, Tensor>()
            val keyMapping: Map<String, String>? = if (!CrashShieldHandler.isObjectCrashing(Model::class.java)) {
                try {
                    Model.keyMapping
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, Model::class.java)
                    null
                }
            } else {
                null
            }
            for ((name, value) in weights) {
                var key: String = name
                if (keyMapping != null && keyMapping.containsKey(name)) {
                    // A name that maps to a null value discards the whole renamed map. If two
                    // names map to the same key, whichever is visited last in HashMap order wins.
                    key = keyMapping[name] ?: return@rename null
                }
                result[key] = value
            }
            result
        }
        var model: Model? = null
        if (renamedWeights != null) {
            // A constructor failure leaves model null, and then no spec is processed.
            try {
                model = Model(renamedWeights)
            } catch (e: Exception) {
            }
        }
        if (model != null) {
            @Suppress("UNCHECKED_CAST")
            for (spec in slaves as List<ModelManager.TaskSpec>) {
                // The rule file name is derived from the spec's name and version, so each version
                // keeps its own file in the model directory.
                val fileName = android.support.v4.media.c_2.a(StringBuilder().append(spec.name).append('_'),
                        spec.version, "_rule")
                val ruleUri = spec.ruleUri
                val callback = RuleFileCallback(spec, model)
                val ruleFile = File(ModelUtils.getModelDir(), fileName)
                // A download starts only when a rule URI exists and the file is missing, and the
                // callback then runs once the download finishes. Otherwise the callback gets the
                // local file at once, even if it does not exist because there is no URI.
                if (ruleUri != null && !ruleFile.exists()) {
                    FileDownloadTask(ruleUri, ruleFile, callback).execute()
                    continue
                }
                callback.onFileReady(ruleFile)
            }
        }
    }

    /**
     * Passes the flag to the filter runnable on the UI thread; nothing is posted while the
     * fragment has no activity.
     */
    override fun onResult2(z: Boolean) {
        val fragment = target as FilterCategoriesFragment
        fragment.activity?.runOnUiThread(FilterCategoriesRunnable(fragment, z, 0))
    }

    /**
     * Only list, text, flag and list2 reach the runnable; number and position are not used.
     * Posting through a main-looper Handler does not need an attached activity.
     */
    override fun onResult(list: List<app.model.ShopItem>?, text: String?, number: Int?, flag: Boolean?, list2: List<com.shopify.buy3.b_2.e5_2>?,
            position: Int) {
        val fragment = target as Theme8CategoryFragment
        Handler(Looper.getMainLooper()).post(CategoryProductsRunnable(fragment, list2, list, flag, text))
    }

    /**
     * On success the needProducts preference is removed and start-up continues on the main thread.
     * On failure a new Exception with code 0 is reported to the initializer's callback, and
     * nothing happens if no callback is set.
     */
    override fun onCompleted(z: Boolean) {
        val initializer = target as AppInitializer
        if (z) {
            initializer.preferences.edit().remove("needProducts").apply()
            initializer.runOnMainThread()
        } else {
            val error = Exception()
            val callback = initializer.callback
            callback?.onFailure(initializer, error, 0, SessionCallback(initializer, 0))
        }
    }

    /**
     * Appends a mutation's text to the StringBuilder w7.a: its name, its arguments in parentheses,
     * then its selection set in braces. The appends follow the text order, so reordering them
     * breaks the query syntax.
     */
    override fun g(w7: com.shopify.buy3.b_2.w7_2) {
        when (kind) {
            17 -> {
                val input = target as com.shopify.buy3.b_2.j6_2
                // Kind 17 sends the wrapped input as the shipping address and takes the checkout
                // id from the application's current checkout.
                val id = BelritoApplication.instance.checkout.getId()
                w7.b("checkoutShippingAddressUpdateV2")
                w7.a.append("(shippingAddress:")
                input.a(w7.a)
                w7.a.append(",checkoutId:")
                r9.g_2.a(w7.a, id.a)
                w7.a.append(')')
                w7.a.append('{')
                val builder = w7.a
                com.appsflyer.internal.g_2.a(builder, com.appsflyer.internal.d_2.a(builder, "checkout", '{'), '}', ',',
                        "checkoutUserErrors")
                s_2.a(builder, '{', "code", ',', "field")
                r_2.a(builder, ',', "message", '}')
                w7.a.append('}')
            }
            else -> {
                // Kind 18 writes an input object with email and password fields, then selects the
                // access token, its expiry and any user errors.
                val input = target as com.shopify.buy3.b_2.u3_2
                w7.b("customerAccessTokenCreate")
                w7.a.append("(input:")
                val builder = w7.a
                builder.append('{')
                builder.append("")
                builder.append("email:")
                androidx.core.view.c_2.a(input.a, builder, ",", "password:")
                r9.g_2.a(builder, input.i.toString())
                builder.append('}')
                w7.a.append(')')
                w7.a.append('{')
                val selection = w7.a
                k_2.a(selection, "customerAccessToken", '{', "accessToken", ',')
                t_2.a(selection, "expiresAt", '}', ',', "customerUserErrors")
                s_2.a(selection, '{', "field", ',', "message")
                selection.append('}')
                w7.a.append('}')
            }
        }
    }

    /**
     * Passes the wrapped track selector to the listener's Z method.
     */
    override fun invoke(listener: Player.c_2) {
        val trackSelector = target as com.google.android.exoplayer2.trackselection.f_2
        listener.Z(trackSelector)
    }

    /**
     * Reacts only to a scan that produced non-empty contents; a cancelled or empty scan does
     * nothing.
     */
    override fun onActivityResult(result: ActivityResult) {
        val fragment = target as CommonShowcaseFragment
        val scanResult = ScanIntentParser.parseActivityResult(result.resultCode, result.data)
        val contents = scanResult.contents
        if (contents != null && !TextUtils.isEmpty(contents)) {
            val navigator = fragment.navigator
            val cornerType = CommonShowcaseFragment.cornerType
            val scanText = CommonFunctions.scanText(scanResult)
            // The display name comes from settings stored in Realm, and use closes the instance
            // even if the query throws.
            val displayName = Realm.getDefaultInstance().use { realm -> RealmQueries.getSettings(realm).getDisplayName() }
            // The theme6 display opens the search filter screen directly with the corner type and
            // the scanned text; every other theme goes through openSearch tagged with the SHOWCASE
            // source.
            if (!displayName.equals("theme6")) {
                CommonFunctions.openSearch(navigator.context, cornerType, scanText, null, null, null, "SHOWCASE")
            } else {
                val intent = Intent(navigator.context, CommonSearchFilterActivity::class.java)
                intent.putExtra("cornerType", cornerType)
                intent.putExtra("scan_result", scanText)
                navigator.context.startActivity(intent)
            }
        }
    }

    /**
     * The intent is completed however the task ended, since the task's result is not examined.
     */
    override fun onComplete(task: Task<Any>) {
        IntentCompletion.complete(target as Intent)
    }

    /**
     * The title is looked up per tab from the showcase item at that position; the position must
     * index a non-null item, or !! throws. A category with no stored collection leaves the tab
     * untitled.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = target as GroupShowcaseFragment
        // A Realm instance is opened for each tab and closed after the lookup.
        val realm = Realm.getDefaultInstance()
        val item = fragment.showcaseItems.get(position)!!
        val collection = RealmQueries.getCollectionByCategoryId(realm, (item as TagValue).getId())
        tab.text = if (collection == null) null else collection.title
        realm.close()
    }

    /**
     * A non-empty response reports true to the Kiwi listener; a null or empty one reports false.
     */
    override fun onResponse(response: String?) {
        val kiwiCallback = target as BaseProductDetailActivity.KiwiCallback
        if (!TextUtils.isEmpty(response)) {
            (kiwiCallback as KiwiListener).onResult(true)
        } else {
            (kiwiCallback as KiwiListener).onResult(false)
        }
    }

    override fun a(s: String?) {
        gu.b(target as gu, s)
    }

    /**
     * Runs the wrapped persistence task and returns its result unchanged.
     */
    override fun execute(): Any? {
        return (target as PersistenceTask).perform()
    }
}
