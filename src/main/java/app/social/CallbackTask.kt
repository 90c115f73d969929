/*
 * Gathers many callbacks into one class: each constructor stores a fixed kind code plus two
 * captured objects, target and payload, and each interface method casts them back to the types its
 * constructors took before acting on them. Methods serving several kinds choose a branch with
 * when(kind), sending every kind not listed to a final else branch, so an instance must only reach
 * the method its kind belongs to or a cast throws. Work on activities and fragments is mostly
 * reposted to the main thread, while upload, analytics, login, share and messaging callbacks act
 * on the captured objects directly.
 */
package app.social

import com.belrito.R

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.util.SparseArray

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher

import app.callbacks.CheckoutRunnable2
import app.callbacks.FiltersApplyRunnable
import app.callbacks2.ReviewRunnable
import app.callbacks2.ReviewTextRunnable
import app.checkout.AlertDialogBuilder
import app.checkout.BooleanCallback
import app.checkout.BooleanCallback2
import app.checkout.ResultListener
import app.continuations.Continuations
import app.core.ProxyState
import app.crashshield.CrashShieldHandler
import app.decoder.DecoderStats
import app.dispatch.IntentDispatcher
import app.dispatch.PendingRequests
import app.dispatch.TaskRunnable
import app.download.Asset
import app.download.AssetLoader
import download.FileDownloadTask as FileFetchTask
import metrics.LogEventDropped as DroppedEvent
import app.page.PageContentRunnable
import app.playerutil.IntFlags
import listeners.ListenerSet as NotificationHost
import app.selection.TrackSelections
import app.share.ShareMapping
import app.source.PlaybackState
import app.sync.SyncGuard
import app.tasks.AttachmentStore
import app.callback.DefaultRealm
import app.tasks.FeatureConfig
import app.tasks.RequestCodes
import app.upload.Uploader
import app.video.VideoSize

import com.facebook.FacebookException
import com.facebook.login.GetTokenLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.LoginManager
import com.facebook.login.`LoginManager$AndroidxActivityResultRegistryOwnerStartActivityDelegate$1a_`
import com.facebook.share.model.SharePhoto
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.b0_2
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.messaging.EnhancedIntentService
import com.belrito.base.activity.CommonBasketActivity
import com.belrito.base.activity.CommonFiltersActivity
import com.belrito.base.activity.CommonSearchFilterActivity
import com.belrito.base.activity.CustomizeProductDetailActivity
import com.belrito.base.activity.BelritoBaseActivity
import com.belrito.base.adapter.OrderDetailShopifyAdapter
import com.belrito.base.adapter.RecommendedProductsAdapter
import com.belrito.base.fragment.CommonPageFragment
import com.belrito.base.fragment.CommonReviewFragment
import com.belrito.base.fragment.CommonShippingFragment
import com.belrito.base.util.EventLogger

import java.io.File
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Objects
import java.util.UUID

/**
 * Every interface is implemented at once, but an instance only works through the method matching
 * its constructor; for example, the (CommonPageFragment, String) constructor sets kind 27, which
 * only onResponse handles.
 */
class CallbackTask : IndexingTrigger.Listener,
    FileFetchTask.Callback,
    DefaultRealm.CompletionListener,
    ActivityResultCallback<Any?>,
    ShareMapping.PhotoMapper,
    SyncGuard.CriticalSection<Any?>,
    NotificationHost.Event<Any?>,
    NotificationHost.FlushListener<Any?>,
    OnCompleteListener<Any?>,
    Continuation<Any?, Any?>,
    BooleanCallback,
    ResultListener,
    BooleanCallback2 {

    // Selects which of the captured callbacks this instance runs.
    @JvmField
    val kind: Int
    /**
     * First constructor argument, kept untyped and cast back by the handling method; only the
     * FeatureConfig constructor lets it be null.
     */
    @JvmField
    val target: Any?
    @JvmField
    val payload: Any?

    constructor(context: Context, intent: Intent) {
        // Read by then(), which may pass this context and intent to IntentDispatcher.
        kind = 18
        target = context
        payload = intent
    }

    constructor(handler: GetTokenLoginMethodHandler, request: LoginClient.Request) {
        kind = 2
        target = handler
        payload = request
    }

    constructor(
        delegate: LoginManager.AndroidxActivityResultRegistryOwnerStartActivityDelegate,
        launcherHolder: `LoginManager$AndroidxActivityResultRegistryOwnerStartActivityDelegate$1a_`,
    ) {
        // Read by onActivityResult, which feeds the delegate's callback manager and clears the
        // holder's launcher.
        kind = 3
        target = delegate
        payload = launcherHolder
    }

    constructor(eventTime: AnalyticsListener.a_2, mediaMetadata: MediaMetadata) {
        // Kinds 8 and 10 to 16 all pair an analytics event time with one value and are read by
        // invoke().
        kind = 13
        target = eventTime
        payload = mediaMetadata
    }

    constructor(eventTime: AnalyticsListener.a_2, error: PlaybackException) {
        kind = 10
        target = eventTime
        payload = error
    }

    constructor(eventTime: AnalyticsListener.a_2, commands: Player.b_2) {
        kind = 15
        target = eventTime
        payload = commands
    }

    constructor(eventTime: AnalyticsListener.a_2, value: b0_2) {
        kind = 12
        target = eventTime
        payload = value
    }

    constructor(eventTime: AnalyticsListener.a_2, metadata: Metadata) {
        kind = 8
        target = eventTime
        payload = metadata
    }

    constructor(eventTime: AnalyticsListener.a_2, value: com.google.android.exoplayer2.t_2) {
        kind = 14
        target = eventTime
        payload = value
    }

    constructor(eventTime: AnalyticsListener.a_2, decoderStats: DecoderStats) {
        // invoke() has no case for 16; it reaches the else branch, which casts the payload to
        // DecoderStats.
        kind = 16
        target = eventTime
        payload = decoderStats
    }

    constructor(eventTime: AnalyticsListener.a_2, videoSize: VideoSize) {
        kind = 11
        target = eventTime
        payload = videoSize
    }

    constructor(collector: com.google.android.exoplayer2.analytics.a_2, player: Player) {
        // Read by onFlush, which looks up per-flag event times on the collector.
        kind = 9
        target = collector
        payload = player
    }

    constructor(service: EnhancedIntentService, intent: Intent) {
        // Read by onComplete, which passes the service, intent and finished task to
        // EnhancedIntentService.a.
        kind = 17
        target = service
        payload = intent
    }

    constructor(activity: CommonBasketActivity, results: Array<Any?>) {
        // Read by the first branch of onResult2.
        kind = 20
        target = activity
        payload = results
    }

    constructor(activity: CommonFiltersActivity, callback: BooleanCallback) {
        // Read by the first branch of the product-list onResult.
        kind = 21
        target = activity
        payload = callback
    }

    constructor(activity: CommonSearchFilterActivity, listener: ResultListener) {
        // Reached through the else branch of the product-list onResult, which logs the search and
        // forwards to the listener.
        kind = 22
        target = activity
        payload = listener
    }

    constructor(callback: CustomizeProductDetailActivity.SectionCallback, variants: ArrayList<*>) {
        // Reached through the else branch of onResult2.
        kind = 24
        target = callback
        payload = variants
    }

    constructor(activity: CustomizeProductDetailActivity, callback: BooleanCallback) {
        kind = 23
        target = activity
        payload = callback
    }

    constructor(holder: OrderDetailShopifyAdapter.ProductHolder, dialog: AlertDialog) {
        // Kinds 25 and 26 are both read by onResult(Boolean).
        kind = 25
        target = holder
        payload = dialog
    }

    constructor(holder: RecommendedProductsAdapter.RecommendedProductHolder, dialog: AlertDialog) {
        kind = 26
        target = holder
        payload = dialog
    }

    constructor(fragment: CommonPageFragment, content: String) {
        // Kinds 27 and 28 are read by onResponse; 28 is its else branch.
        kind = 27
        target = fragment
        payload = content
    }

    constructor(fragment: CommonReviewFragment, review: String) {
        kind = 28
        target = fragment
        payload = review
    }

    constructor(fragment: CommonShippingFragment, placesClient: PlacesClient) {
        kind = 29
        target = fragment
        payload = placesClient
    }

    constructor(settings: FeatureConfig?, appId: String) {
        // Read by onTrigger; a null settings object means no flush is scheduled.
        kind = 0
        target = settings
        payload = appId
    }

    constructor(uploader: Uploader, events: Iterable<*>) {
        // Kinds 5 and 6 are read by execute(); 6 is its else branch.
        kind = 5
        target = uploader
        payload = events
    }

    constructor(uploader: Uploader, droppedCounts: Map<*, *>) {
        kind = 6
        target = uploader
        payload = droppedCounts
    }

    constructor(callId: UUID, attachments: ArrayList<*>) {
        // Read by toJson, which appends to this list for each photo with a bitmap or URI.
        kind = 4
        target = callId
        payload = attachments
    }

    constructor(state: PlaybackState, selections: TrackSelections) {
        // Read by the first case of invoke().
        kind = 7
        target = state
        payload = selections
    }

    constructor(requests: PendingRequests, key: String) {
        // Reached through the else branch of then(), which removes this key from the pending
        // requests.
        kind = 19
        target = requests
        payload = key
    }

    constructor(slave: AssetLoader.Slave, asset: Asset) {
        // Read by onFileReady.
        kind = 1
        target = slave
        payload = asset
    }

    override fun onResponse(
        success: Boolean,
        args: Array<Any?>?
    ) {
        // Kind 27 posts the content to the page fragment; any other kind is treated as kind 28.
        when (kind) {
            27 -> {
                val fragment = target as CommonPageFragment
                val content = payload as String
                // When the fragment has no activity the safe call skips posting and the update is
                // dropped.
                fragment.activity?.runOnUiThread(PageContentRunnable(fragment, content))
            }

            else -> {
                val fragment = target as CommonReviewFragment
                val review = payload as String
                val activity = fragment.activity
                // This runnable is queued before the outcome-specific work below, whatever success
                // is.
                if (activity != null) activity.runOnUiThread(ReviewRunnable(fragment, 0))

                if (success) {
                    // Each step re-reads the activity and skips itself when the fragment has none
                    // at that moment.
                    val activity2 = fragment.activity
                    if (activity2 != null) activity2.runOnUiThread(
                        ReviewTextRunnable(
                            fragment,
                            review,
                            1,
                        ),
                    )
                } else {
                    val activity3 = fragment.activity
                    if (activity3 != null) com.appsflyer.internal.f_2.a(fragment, args, 3, activity3)
                }
            }
        }
    }

    override fun onFileReady(
        file: File
    ) {
        val slave = target as AssetLoader.Slave
        val asset = payload as Asset
        // Asset and file are stored on the slave before onReady runs, so the callback can read
        // both; a null onReady just leaves them stored.
        slave.asset = asset
        slave.file = file
        val onReady: Runnable? = slave.onReady
        if (onReady != null) {
            onReady.run()
        }
    }

    override fun onResult2(
        success: Boolean
    ) {
        // Kinds 20 and 23 repost the outcome to the UI thread; any other kind is handled as kind
        // 24.
        when (kind) {
            20 -> {
                val activity = target as CommonBasketActivity
                val results = payload as Array<Any?>
                activity.runOnUiThread(
                    CheckoutRunnable2(
                        activity,
                        success,
                        results,
                        1,
                    ),
                )
            }

            23 -> {
                val activity = target as CustomizeProductDetailActivity
                val callback = payload as BooleanCallback
                activity.runOnUiThread(
                    TaskRunnable(
                        activity,
                        success,
                        callback,
                    ),
                )
            }

            else -> {
                val callback = target as CustomizeProductDetailActivity.SectionCallback
                val variants = payload as ArrayList<*>
                // Kind 24 works on the calling thread: success shows the captured variants through
                // the outer activity without reposting.
                if (success) {
                    val this0 = callback.outer
                    this0.showVariants(variants, 0)
                } else {
                    val activity: Activity = callback.outer
                    // Failure shows the app's error string with an OK button instead of the
                    // variants; the dialog is built on the same thread.
                    val dialogBuilder = AlertDialogBuilder(activity)
                    val message = activity.getString(R.string.ann_error_has_occured)
                    val buttonTitle = callback.outer.getString(R.string.button_title_ok)
                    val owner = callback.outer
                    dialogBuilder.showMessage(
                        message,
                        buttonTitle,
                        androidx.core.widget.b_2(owner),
                        false,
                    )
                }
            }
        }
    }

    override fun onResult(
        products: List<app.model.ShopItem>?,
        cursor: String?,
        total: Int?,
        hasNext: Boolean?,
        filters: List<com.shopify.buy3.b_2.e5_2>?,
        count: Int
    ) {
        // Kind 21 reposts every argument to the main looper through a Handler; any other kind runs
        // as kind 22 on the calling thread.
        when (kind) {
            21 -> {
                val activity = target as CommonFiltersActivity
                val callback = payload as BooleanCallback
                Handler(Looper.getMainLooper()).post(
                    FiltersApplyRunnable(activity, products, filters, count, cursor, hasNext, callback),
                )
            }

            else -> {
                val activity = target as CommonSearchFilterActivity
                val listener = payload as ResultListener
                EventLogger.getInstance()
                    .logSearch(
                        activity.searchQuery,
                        products?.size ?: 0,
                    )
                // The listener receives the arguments unchanged before the label updates.
                listener.onResult(products, cursor, total, hasNext, filters, count)
                // The label uses count, not the size of products; count 12 shows "12 " followed by
                // the items string. Setting view text directly means kind 22 must be called on the
                // main thread.
                activity.itemCountText.text = count.toString() + " " +
                    activity.getString(R.string.search_filter_text_items)
            }
        }
    }

    /**
     * Kind 0. Failures are reported to CrashShieldHandler rather than thrown, and a blocked class is
     * skipped entirely.
     */
    override fun onTrigger() {
        val settings = target as FeatureConfig?
        val appId = payload as String
        if (!CrashShieldHandler.isObjectCrashing(AppEventsTracker::class.java)) {
            try {
                var setupEnabled = false
                // Null settings count as events disabled, so no flush is scheduled.
                val eventsEnabled = settings != null && settings.eventsEnabled
                // A failure while loading ProxyState is contained here: setupEnabled stays false,
                // which blocks the flush without marking AppEventsTracker as crashing.
                if (!CrashShieldHandler.isObjectCrashing(ProxyState::class.java)) {
                    try {
                        ProxyState.load()
                        setupEnabled = ProxyState.setupFlag.isEnabled()
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, ProxyState::class.java)
                    }
                }

                // Both flags must hold; scheduleFlush itself ignores the call while a flush is
                // already in progress.
                if (eventsEnabled && setupEnabled) {
                    AppEventsTracker.scheduleFlush(appId)
                }
            } catch (th: Throwable) {
                CrashShieldHandler.handleThrowable(th, AppEventsTracker::class.java)
            }
        }
    }

    override fun execute(): Any? {
        // Kind 5 records the events as successfully sent; any other kind is handled as kind 6.
        // Both branches return null because the critical section yields no value.
        when (kind) {
            5 -> {
                val uploader = target as Uploader
                val events = payload as Iterable<*>
                uploader.eventStore.recordSuccess(events)
                return null
            }

            else -> {
                val uploader = target as Uploader
                val droppedCounts = payload as Map<*, *>
                // Each entry adds its count under its key with the invalid-payload reason; for a
                // map of "a" to 3 it records 3 drops for "a". Keys must be String and values Int
                // or the cast throws, and an empty map records nothing.
                for (entry in droppedCounts.entries) {
                    uploader.metricsStore.recordDroppedEvents(
                        entry.value as Int,
                        DroppedEvent.Reason.INVALID_PAYLOD,
                        entry.key as String,
                    )
                }
                return null
            }
        }
    }

    override fun onResult(
        success: Boolean
    ) {
        // Kinds 25 and 26 differ only in how the hosting activity is reached. The context must be
        // a BelritoBaseActivity.
        when (kind) {
            25 -> {
                val holder = target as OrderDetailShopifyAdapter.ProductHolder
                // The dialog and outcome go to TaskRunnable on the UI thread, the same way as in
                // the kind 26 branch.
                val dialog = payload as AlertDialog
                (holder.context as BelritoBaseActivity).runOnUiThread(
                    TaskRunnable(
                        holder,
                        dialog,
                        success,
                    ),
                )
            }

            else -> {
                val holder = target as RecommendedProductsAdapter.RecommendedProductHolder
                val dialog = payload as AlertDialog
                (holder.outer.context as BelritoBaseActivity).runOnUiThread(
                    TaskRunnable(
                        holder,
                        dialog,
                        success,
                    ),
                )
            }
        }
    }

    override fun toJson(
        photo: SharePhoto
    ): JSONObject? {
        val callId = target as UUID
        val attachments = payload as ArrayList<AttachmentStore.Attachment>
        // A bitmap takes precedence when the photo has both a bitmap and a URI.
        val bitmap: Bitmap? = photo.i
        val imageUri: Uri? = photo.j
        var jsonObject: JSONObject? = null
        val attachment: AttachmentStore.Attachment?
        if (bitmap != null) {
            attachment = AttachmentStore.Attachment(callId, bitmap, null)
        } else if (imageUri != null) {
            attachment = AttachmentStore.Attachment(callId, null, imageUri)
        } else {
            // A photo with neither yields no attachment, so the method returns null and leaves the
            // list unchanged.
            attachment = null
        }

        if (attachment != null) {
            // The attachment is appended before the JSON is built, so it stays in the list even if
            // building the JSON throws.
            attachments.add(attachment)
            jsonObject = JSONObject()
            try {
                jsonObject.put(
                    "url",
                    attachment.attachmentUrl,
                )
                // The key is written only when the flag is true; a false flag omits it.
                if (photo.k) {
                    jsonObject.put(
                        "user_generated",
                        true,
                    )
                }
            } catch (e: JSONException) {
                // JSON errors surface as FacebookException with the original exception as cause.
                throw FacebookException("Unable to attach images", e)
            }
        }
        return jsonObject
    }

    override fun onFlush(
        listener: Any?,
        flags: IntFlags
    ) {
        val collector = target as com.google.android.exoplayer2.analytics.a_2
        val player = payload as Player
        val analyticsListener = listener as AnalyticsListener
        val eventTimes: SparseArray<AnalyticsListener.a_2> = collector.l
        // Maps each flag in the set to its stored event time, with capacity for the number of
        // flags.
        val array = SparseArray<AnalyticsListener.a_2>(flags.size())
        for (index in 0 until flags.size()) {
            val flag = flags.get(index)
            val eventTime = eventTimes.get(flag)
            // A flag with no stored event time throws NullPointerException here rather than adding
            // a null entry.
            Objects.requireNonNull(eventTime)
            array.append(flag, eventTime)
        }
        analyticsListener.K()
    }

    override fun invoke(
        listener: Any?
    ) {
        // Kinds 7, 8 and 10 to 15 have their own cases; any other kind falls to the else branch
        // and is treated as kind 16.
        when (kind) {
            7 -> {
                val state = target as PlaybackState
                val selections = payload as TrackSelections
                val playerListener = listener as Player.c_2
                // Kind 7 is the only case that passes data on: the state's track groups and the
                // captured selections go to the player listener.
                playerListener.E(state.trackGroups, selections)
            }

            8 -> {
                val eventTime = target as AnalyticsListener.a_2
                val metadata = payload as Metadata
                (listener as AnalyticsListener).f0()
            }

            10 -> {
                val eventTime = target as AnalyticsListener.a_2
                val error = payload as PlaybackException
                (listener as AnalyticsListener).J()
            }

            11 -> {
                val eventTime = target as AnalyticsListener.a_2
                val videoSize = payload as VideoSize
                val analyticsListener = listener as AnalyticsListener
                analyticsListener.n0()
                val width = videoSize.width
                analyticsListener.r()
            }

            12 -> {
                val eventTime = target as AnalyticsListener.a_2
                val value = payload as b0_2
                (listener as AnalyticsListener).i()
            }

            13 -> {
                val eventTime = target as AnalyticsListener.a_2
                val mediaMetadata = payload as MediaMetadata
                (listener as AnalyticsListener).o0()
            }

            14 -> {
                val eventTime = target as AnalyticsListener.a_2
                val value = payload as com.google.android.exoplayer2.t_2
                (listener as AnalyticsListener).I()
            }

            15 -> {
                val eventTime = target as AnalyticsListener.a_2
                val commands = payload as Player.b_2
                (listener as AnalyticsListener).P()
            }

            else -> {
                val eventTime = target as AnalyticsListener.a_2
                val decoderStats = payload as DecoderStats
                (listener as AnalyticsListener).H()
            }
        }
    }

    override fun onActivityResult(
        result: Any?
    ) {
        val delegate = target as LoginManager.AndroidxActivityResultRegistryOwnerStartActivityDelegate
        val launcherHolder = payload as `LoginManager$AndroidxActivityResultRegistryOwnerStartActivityDelegate$1a_`
        // The result must be a Pair whose first element is a numeric result code and whose second
        // is the data Intent or null.
        val pair = result as Pair<*, *>
        val callbackManager = delegate.b
        // The result is handed to the callback manager under the login offset's request code.
        val requestCode = RequestCodes.Offset.Login.toRequestCode()
        val first = pair.first
        callbackManager.onActivityResult(requestCode, (first as Number).toInt(), pair.second as Intent?)
        val launcher: ActivityResultLauncher<Intent>? = launcherHolder.a
        if (launcher != null) {
            // Unregistering and clearing the launcher after one result means a later call finds
            // null and skips the unregister.
            launcher.unregister()
        }
        launcherHolder.a = null
    }

    override fun then(
        task: Task<Any?>
    ): Any? {
        when (kind) {
            18 -> {
                val context = target as Context
                val intent = payload as Intent
                // The task's result must be an Int. Redispatch happens only on Android O or later
                // when that result equals 402; otherwise the original task is returned unchanged.
                return if (PlatformVersion.isAtLeastO() && (task.result as Int) == 402)
                    // Using Runnable::run as the executor runs the continuation on whichever
                    // thread completes the dispatch task.
                    IntentDispatcher.dispatch(context, intent).continueWith(Runnable::run, Continuations.DEFAULT)
                else task
            }

            else -> {
                val requests = target as PendingRequests
                val key = payload as String
                // The key is removed while holding the monitor of requests, and the completed task
                // is returned as is so later continuations still see its result.
                synchronized(requests) {
                    requests.requests.remove(key)
                    return task
                }
            }
        }
    }

    override fun onComplete(
        task: Task<Any?>
    ) {
        // Kind 17 only; all handling is delegated, and the casts throw for any other kind.
        EnhancedIntentService.a(target as EnhancedIntentService, payload as Intent, task)
    }
}
