/*
 * Runs the follow-up work for many asynchronous results. Each public constructor fixes a kind code
 * and stores a target, a Boolean flag and an argument, and run() switches on that code, casts the
 * two objects back and finishes that case's work. Most cases read flag as success: on true they
 * update screens, adapters, Realm or preferences, and on false they show an error, retry or report
 * false. Many results arrive as an Array<Any?> that each case reads by slot index. The casts only
 * hold when the kind matches the constructor that set it, which is why the four-field constructor
 * is private.
 */
package app.dispatch

import com.belrito.R

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.AppInitializer
import app.callback.CachedDataRestoreTask
import app.callback.CallbackRouter
import app.callback.DataCallback
import app.callback.ProductLoader
import app.callbacks.MainThreadCallback
import app.callbacks.ReviewDialogCallback
import app.checkout.AlertDialogBuilder
import app.checkout.BooleanCallback
import app.checkout.DelayedDismissListener
import app.checkout.DtoMapper
import app.checkout.ItemCallbackRunnable
import app.checkout.ItemPostCallback
import app.checkout.OptionListCallback
import app.checkout.RealmQueries
import app.checkout.WeglotTranslator
import app.model.AppConfig
import app.model.CatalogItem
import app.model.ContactItem
import app.model.ProductSpec
import app.model.ShopItem
import app.model.ShowcaseItem
import app.model.StoreLocation
import com.google.android.gms.tasks.TaskCompletionSource
import com.belrito.BelritoApplication
import com.belrito.base.activity.CommonBasketActivity
import com.belrito.base.activity.CommonChooseAdressActivity
import com.belrito.base.activity.CommonForgotPasswordActivity
import com.belrito.base.activity.CommonMultiStoreListActivity
import com.belrito.base.activity.CommonOrderNoteActivity
import com.belrito.base.activity.CustomizeProductDetailActivity
import com.belrito.base.adapter.LocalPickUpAdapter
import com.belrito.base.adapter.NotificationAdapter
import com.belrito.base.adapter.OrderDetailShopifyAdapter
import com.belrito.base.adapter.RecommendedProductsAdapter
import com.belrito.base.adapter.ReviewListAdapter
import com.belrito.base.fragment.CommonNotificationFragment
import com.belrito.base.fragment.CommonShippingFragment
import com.belrito.base.fragment.loyalty.LoyaltyLionFragment
import com.belrito.base.fragment.search.SearchRecentAndPopularFragments
import com.belrito.base.model.AnalyticsEvent
import com.belrito.base.util.Analytics
import com.belrito.base.util.AppUtils
import com.belrito.base.util.BelritoAlertDialogBuilder
import com.belrito.base.util.ProductCache
import com.belrito.theme8.adapter.Theme8ItemListAdapter
import io.realm.Realm
import io.realm.RealmList
import io.swagger.client.ApiException
import io.swagger.client.model.InitialDataConfigDto
import io.swagger.client.model.MultiStoreDto
import io.swagger.client.model.ProductReview
import java.util.Locale

// Runs one of several deferred callbacks, selected by kind.
class TaskRunnable : Runnable {

    /**
     * Picks the branch in run(); each public constructor hard-codes it. Kinds 0 to 22 each have
     * their own branch, and any other value, including 23, falls to the else branch, which casts
     * target to Theme8ItemListAdapter.ItemListHolder.
     */
    @JvmField
    val kind: Int
    /**
     * The object a branch acts on in most kinds. For kind 7 it is the result array, for 18 a
     * product handle and for 19 a map. Its runtime type must match the cast in that kind's branch.
     */
    @JvmField
    val target: Any?
    @JvmField
    val flag: Boolean
    /**
     * Payload for each kind: a result array, a dialog to dismiss, a callback, a review, a currency
     * string, a DTO, or the activity for kind 7. Branches cast it without checking, so it must be
     * the type the matching constructor takes.
     */
    @JvmField
    val argument: Any?

    private constructor(kind: Int, target: Any?, flag: Boolean, argument: Any?) {
        // The fields are set once here. Every public constructor reaches this with its own fixed
        // kind code, whatever order it takes its parameters in.
        this.kind = kind
        this.target = target
        this.flag = flag
        this.argument = argument
    }

    // 0: Context
    constructor(target: Context, arg: Boolean, argument: TaskCompletionSource<Any?>)
        : this(0, target, arg, argument)

    // 22: AppInitializer.InitialDataCallback
    constructor(target: AppInitializer.InitialDataCallback, arg: Boolean, argument: InitialDataConfigDto)
        : this(22, target, arg, argument)

    // 21: AppInitializer
    constructor(target: AppInitializer, arg: Boolean, argument: String?)
        : this(21, target, arg, argument)

    // 20: AppInitializer
    constructor(target: AppInitializer, arg: Boolean, argument: Array<Any?>?)
        : this(20, target, arg, argument)

    // 1: CommonBasketActivity
    constructor(target: CommonBasketActivity, argument: String?, arg: Boolean)
        : this(1, target, arg, argument)

    // 2: CommonBasketActivity
    constructor(target: CommonBasketActivity, argument: ArrayList<Any?>, arg: Boolean)
        : this(2, target, arg, argument)

    // 4: CommonChooseAdressActivity.AddressAdapter
    constructor(target: CommonChooseAdressActivity.AddressAdapter, arg: Boolean, argument: Array<Any?>?)
        : this(4, target, arg, argument)

    // 3: CommonChooseAdressActivity
    constructor(target: CommonChooseAdressActivity, arg: Boolean, argument: Array<Any?>?)
        : this(3, target, arg, argument)

    // 6: CommonForgotPasswordActivity
    constructor(target: CommonForgotPasswordActivity, arg: Boolean, argument: Array<Any?>?)
        : this(6, target, arg, argument)

    // 8: CommonOrderNoteActivity
    constructor(target: CommonOrderNoteActivity, arg: Boolean, argument: Array<Any?>?)
        : this(8, target, arg, argument)

    // 9: CustomizeProductDetailActivity
    constructor(target: CustomizeProductDetailActivity, arg: Boolean, argument: BooleanCallback)
        : this(9, target, arg, argument)

    // 10: OrderDetailShopifyAdapter.ProductHolder
    constructor(target: OrderDetailShopifyAdapter.ProductHolder, argument: AlertDialog, arg: Boolean)
        : this(10, target, arg, argument)

    // 11: RecommendedProductsAdapter.RecommendedProductHolder
    constructor(target: RecommendedProductsAdapter.RecommendedProductHolder, argument: AlertDialog, arg: Boolean)
        : this(11, target, arg, argument)

    // 12: ReviewListAdapter
    constructor(target: ReviewListAdapter, arg: Boolean, argument: ProductReview)
        : this(12, target, arg, argument)

    // 15: CommonShippingFragment.EmailCallback
    constructor(target: CommonShippingFragment.EmailCallback, arg: Boolean, argument: Array<Any?>?)
        : this(15, target, arg, argument)

    // 14: CommonShippingFragment
    constructor(target: CommonShippingFragment, arg: Boolean, argument: Array<Any?>?)
        : this(14, target, arg, argument)

    // 16: LoyaltyLionFragment
    constructor(target: LoyaltyLionFragment, arg: Boolean, argument: Array<Any?>?)
        : this(16, target, arg, argument)

    // 17: SearchRecentAndPopularFragments.ResultsAdapter.ResultHolder
    constructor(target: SearchRecentAndPopularFragments.ResultsAdapter.ResultHolder, argument: AlertDialog, arg: Boolean)
        : this(17, target, arg, argument)

    // 23: Theme8ItemListAdapter.ItemListHolder
    constructor(target: Theme8ItemListAdapter.ItemListHolder, argument: AlertDialog, arg: Boolean)
        : this(23, target, arg, argument)

    // 5: ReviewDialogCallback
    constructor(target: ReviewDialogCallback, argument: AlertDialog, arg: Boolean)
        : this(5, target, arg, argument)

    // 13: CommonNotificationFragment
    constructor(arg: Boolean, target: CommonNotificationFragment, argument: Array<Any?>?)
        : this(13, target, arg, argument)

    // 18: product handle
    constructor(arg: Boolean, target: String?, argument: DataCallback)
        : this(18, target, arg, argument)

    // 19: HashMap<Any?, Any?>
    constructor(arg: Boolean, target: HashMap<Any?, Any?>?, argument: BooleanCallback)
        : this(19, target, arg, argument)

    // 7: CommonMultiStoreListActivity
    constructor(arg: Boolean, target: Array<Any?>?, argument: CommonMultiStoreListActivity)
        : this(7, target, arg, argument)

    /**
     * Each branch casts target and argument back to the types its constructor accepted and returns
     * when done. No branch writes these fields, so running the same instance again repeats the
     * same effects, such as another countdown in kind 9 or another vote in kind 12.
     */
    override fun run() {
        // Passed unchanged as the last argument to BelritoAlertDialogBuilder in kinds 5 and 6.
        val defaultColor = -1
        when (kind) {
            0 -> {
                val context = target as Context
                val enabled = flag
                val task = argument as TaskCompletionSource<Any?>
                try {
                    // Work only proceeds when the caller's UID is this app's own. Otherwise it
                    // logs and leaves the delegate untouched, yet the finally block still
                    // completes the task.
                    if (Binder.getCallingUid() != context.applicationInfo.uid) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.packageName)
                    } else {
                        val base = context.applicationContext
                        // The application context is preferred when present, so the same
                        // preferences file is opened whichever context was passed. Mode 0 is
                        // Context.MODE_PRIVATE.
                        val storage = (if (base != null) base else context).getSharedPreferences("com.google.firebase.messaging", 0)
                        val editor = storage.edit()
                        // Records that the delegate setup ran, whether it is enabling or
                        // disabling.
                        editor.putBoolean("proxy_notification_initialized", true)
                        editor.apply()
                        val manager = context.getSystemService(NotificationManager::class.java)!!
                        // With enabled true the delegate is set to the package string. With false
                        // it is cleared only when that same package holds it now, so a delegate
                        // owned by any other package stays in place.
                        if (enabled) {
                            manager.setNotificationDelegate("com.google.android.gms")
                        } else {
                            val current = manager.notificationDelegate
                            if ("com.google.android.gms" == current) {
                                manager.setNotificationDelegate(null)
                            }
                        }
                    }
                } finally {
                    // Runs on every path, including a UID mismatch and any exception from the
                    // system calls, so a waiter on the task is always released with a null result.
                    // An exception still propagates out of run() after this.
                    task.trySetResult(null)
                }
                return
            }
            1 -> {
                val activity = target as CommonBasketActivity
                val coupon = argument as String?
                val partialSuccess = flag
                // Hands the coupon string and the flag straight to the activity; this branch adds
                // no logic of its own.
                activity.applyCoupon(coupon, partialSuccess)
                return
            }
            2 -> {
                val activity = target as CommonBasketActivity
                val items = argument as java.util.ArrayList<Any?>
                val partialSuccess = flag
                // Like kind 1, but passes the item list instead of a coupon.
                activity.applyItems(items, partialSuccess)
                return
            }
            3 -> {
                val activity = target as CommonChooseAdressActivity
                val partialSuccess = flag
                val result = argument as Array<Any?>?
                if (partialSuccess && result != null && result.isNotEmpty()) {
                    // When a location was already selected, it is kept only if its handle appears
                    // in the freshly loaded list in slot 0. For example, a saved handle absent
                    // from [A, B] is cleared and A becomes selected.
                    if (!TextUtils.isEmpty(AppUtils.getSelectedLocationHandle())) {
                        var found = false
                        var locations = result[0] as List<StoreLocation>
                        for (location in locations) {
                            if (location.getHandle() == AppUtils.getSelectedLocationHandle()) {
                                found = true
                            }
                        }
                        // No match, so the saved selection is replaced by the first loaded
                        // location. Element 0 is read here, so the loaded list must not be empty.
                        if (!found) {
                            AppUtils.clearSelectedLocation()
                            locations = result[0] as List<StoreLocation>
                            AppUtils.setSelectedLocation(locations[0])
                            val recycler = activity.pickUpListRv
                            if (recycler != null) {
                                val currentAdapter = recycler.adapter
                                if (currentAdapter != null) {
                                    val pickupAdapter = activity.pickUpListRv.adapter!!
                                    pickupAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    } else {
                        // With no saved handle, the first loaded location becomes the selection,
                        // which also needs a non-empty list.
                        val list = result[0] as List<StoreLocation>
                        AppUtils.setSelectedLocation(list[0])
                        val recycler = activity.pickUpListRv
                        if (recycler != null) {
                            val currentAdapter = recycler.adapter
                            if (currentAdapter != null) {
                                val pickupAdapter = activity.pickUpListRv.adapter!!
                                pickupAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                    // Runs after either selection path. The LocalPickUpAdapter receives the whole
                    // loaded list and is redrawn. This happens only when the recycler and its
                    // adapter both exist, so a screen without them changes the selection but
                    // nothing on screen.
                    val recycler = activity.pickUpListRv
                    if (recycler != null) {
                        val currentAdapter = recycler.adapter
                        if (currentAdapter != null) {
                            // The cast assumes the recycler's adapter is a LocalPickUpAdapter;
                            // slot 0 is then assigned as its items.
                            val adapter = activity.pickUpListRv.adapter as LocalPickUpAdapter
                            val list = result[0] as List<StoreLocation>?
                            adapter.items = list
                            adapter.notifyDataSetChanged()
                            // The list, hidden while its locations load, shows them.
                            recycler.visibility = View.VISIBLE
                        }
                    }
                }
                return
            }
            4 -> {
                val addressAdapter = target as CommonChooseAdressActivity.AddressAdapter
                val partialSuccess = flag
                val results = argument as Array<Any?>?
                if (partialSuccess && results != null) {
                    // On success the customer is looked up in the default Realm, and that instance
                    // is closed before the analytics work.
                    val realm = Realm.getDefaultInstance()
                    val cust = RealmQueries.getCustomer(realm)
                    // customerKey stays empty unless a customer with a non-empty id exists, and in
                    // that case the per-customer tracking call below is skipped.
                    var key: r9.e_2? = null
                    if (cust != null && !TextUtils.isEmpty(cust.getCustomerId())) {
                        key = r9.e_2(cust.getCustomerId()!!)
                    }
                    var customerKey = ""
                    if (key != null) {
                        customerKey = AppUtils.extractId(key.toString())
                    }
                    realm.close()
                    ProductCache.getInstance()
                    // One ADDRESS_DELETED event with CHECKOUT source, platform ANDROID and no data
                    // is sent on every successful result. The per-customer trackCustomer call is
                    // in addition to it.
                    val analytics = Analytics.getInstance()
                    val event = analytics.event
                    event.type = AnalyticsEvent.EventType.ADDRESS_DELETED.toString()
                    event.source = AnalyticsEvent.EventSource.CHECKOUT.toString()
                    event.platform = "ANDROID"
                    event.data = null
                    analytics.send(event)
                    if (!TextUtils.isEmpty(customerKey)) {
                        Analytics.getInstance().trackCustomer(customerKey, AnalyticsEvent.EventType.ADDRESS_DELETED.toString())
                    }
                    // The host activity's refreshAddresses runs last, after both analytics calls.
                    addressAdapter.activity.refreshAddresses()
                } else {
                    // On failure the next button is re-enabled and the progress bar hidden (8
                    // is View.GONE) before the message is shown.
                    addressAdapter.activity.nextBtn.setEnabled(true)
                    addressAdapter.activity.progressBar.setVisibility(8)
                    var text: String
                    // The generic error string is used when the result array is null or empty, or
                    // when slot 0 is null. Otherwise slot 0's toString() is shown, whatever its
                    // type.
                    if (results == null || results.isEmpty() || results[0] == null) {
                        text = addressAdapter.activity.getString(R.string.ann_error_has_occured).toString()
                    } else {
                        text = results[0].toString()
                    }
                    AlertDialogBuilder(addressAdapter.activity).showMessage(text, addressAdapter.activity.getString(R.string.button_title_ok).uppercase(Locale.getDefault()), null, false)
                }
                return
            }
            5 -> {
                val callback = target as ReviewDialogCallback
                val dialog = argument as AlertDialog
                val partialSuccess = flag
                // The pending dialog is dismissed first on both outcomes, before any success or
                // error dialog is built.
                dialog.dismiss()
                if (partialSuccess) {
                    val activity = callback.activity
                    val builder = AlertDialogBuilder(activity)
                    val alertMessage = activity.getString(R.string.write_review_alert_message_success)
                    val okTitle = callback.activity.getString(R.string.button_title_ok).uppercase(Locale.getDefault())
                    // This Runnable is handed to the confirm button's click listener below. That
                    // listener is the only route from this dialog to onReviewSuccessConfirmed.
                    val listener = Runnable { callback.onReviewSuccessConfirmed() }
                    // The success dialog is built directly, with an upper-cased title, the success
                    // message, two nulls, the success icon and defaultColor. It is stored in
                    // builder.dialog so the later styling and button calls act on it.
                    builder.dialog = BelritoAlertDialogBuilder(
                        builder.context,
                        BelritoApplication.instance.getResources().getString(R.string.write_review_alert_title_success).uppercase(Locale.getDefault()),
                        alertMessage,
                        null,
                        null,
                        R.drawable.order_success_icon,
                        defaultColor
                    )
                    // The dialog is shown first; styleDialog and the button setup then run against
                    // the dialog already on screen.
                    builder.dialog.show()
                    AlertDialogBuilder.styleDialog(builder.dialog, builder.context)
                    // okTitle comes from getString, so the fallback to the application-resources
                    // string applies only if it is null.
                    val label = if (okTitle != null) okTitle else BelritoApplication.instance.getResources().getString(R.string.button_title_ok).uppercase(Locale.getDefault())
                    val primary = builder.dialog.getConfirmButton()
                    // The confirm button is made visible, relabelled, styled and given its click
                    // listener only when the dialog provides one. Without it the dialog has no
                    // confirm action.
                    if (primary != null) {
                        val button = builder.dialog.getConfirmButton()
                        button.setVisibility(0)
                        builder.dialog.getConfirmButton().setText(label.uppercase(Locale.getDefault()))
                        val ctx = builder.context
                        val styledButton = builder.dialog.getConfirmButton()
                        AlertDialogBuilder.styleConfirmButton(ctx, styledButton)
                        val clickButton = builder.dialog.getConfirmButton()
                        // The builder, the success Runnable and 1 go to DelayedDismissListener,
                        // which becomes the button's click handler.
                        val dismissTask = DelayedDismissListener(builder, listener, 1)
                        clickButton.setOnClickListener(dismissTask)
                    }
                } else {
                    // Failure shows the generic error; this kind carries no server message.
                    val activity = callback.activity
                    val msg = activity.getString(R.string.ann_error_has_occured)
                    AlertDialogBuilder(activity).showMessage(msg, callback.activity.getString(R.string.button_title_ok).uppercase(Locale.getDefault()), null, false)
                }
                return
            }
            6 -> {
                val activity = target as CommonForgotPasswordActivity
                val partialSuccess = flag
                val results = argument as Array<Any?>?
                if (partialSuccess) {
                    // This follows kind 5's success pattern, with the thank-you title and the
                    // reset message. Here the confirm button is styled and wired without a null
                    // check, and it is made visible last.
                    val builder = AlertDialogBuilder(activity)
                    val okRunnable = Runnable { activity.onPasswordResetConfirmed() }
                    builder.dialog = BelritoAlertDialogBuilder(
                        activity,
                        BelritoApplication.instance.getResources().getString(R.string.application_alert_message_thank_you).uppercase(Locale.getDefault()),
                        BelritoApplication.instance.getResources().getString(R.string.reset_password_alert_message_success),
                        null,
                        null,
                        R.drawable.order_success_icon,
                        defaultColor
                    )
                    builder.dialog.show()
                    AlertDialogBuilder.styleDialog(builder.dialog, builder.context)
                    AlertDialogBuilder.styleConfirmButton(builder.context, builder.dialog.getConfirmButton())
                    builder.dialog.getConfirmButton().setText(
                        BelritoApplication.instance.getResources().getString(R.string.button_title_ok).uppercase(Locale.getDefault())
                    )
                    // Clicking OK goes through this listener, which holds the builder, the
                    // Runnable that calls onPasswordResetConfirmed, and 17.
                    val task = DelayedDismissListener(builder, okRunnable, 17)
                    builder.dialog.getConfirmButton().setOnClickListener(task)
                    builder.dialog.getConfirmButton().setVisibility(View.VISIBLE)
                } else {
                    // The generic error is used only when the result array is null or empty;
                    // otherwise slot 0, cast to String?, is the message.
                    val msg = if (results != null && results.isNotEmpty()) results[0] as String? else activity.getString(R.string.ann_error_has_occured)
                    AlertDialogBuilder(activity).showMessage(msg, activity.getString(R.string.button_title_ok).uppercase(Locale.getDefault()), null, false)
                }
                return
            }
            7 -> {
                val partialSuccess = flag
                // Here target carries the result array and argument the activity, the reverse of
                // most kinds.
                val results = target as Array<Any?>?
                val activity = argument as CommonMultiStoreListActivity
                // Nothing happens on failure or on an empty array. On success, slot 0, a
                // List<MultiStoreDto>, becomes the store adapter's items and the list is redrawn.
                if (partialSuccess && results != null) {
                    if (results.isNotEmpty()) {
                        val storeAdapter = activity.adapter
                        val stores = results[0] as List<MultiStoreDto>
                        storeAdapter.items = stores
                        storeAdapter.notifyDataSetChanged()
                    }
                }
                return
            }
            8 -> {
                val activity = target as CommonOrderNoteActivity
                val partialSuccess = flag
                val results = argument as Array<Any?>?
                activity.progressView.setVisibility(8)
                // The progress view is already hidden on both outcomes. Success returns -1
                // (Activity.RESULT_OK) to the caller and closes the screen. Failure shows slot 0
                // as a String when it is present and non-null, otherwise the generic error.
                if (partialSuccess) {
                    activity.setResult(-1)
                    activity.finish()
                } else {
                    var msg: String
                    if (results != null && results.isNotEmpty() && results[0] != null) {
                        msg = results[0] as String
                    } else {
                        msg = activity.getString(R.string.ann_error_has_occured)
                    }
                    AlertDialogBuilder(activity).showMessage(msg, activity.getString(R.string.button_title_ok).uppercase(Locale.getDefault()), null, false)
                }
                return
            }
            9 -> {
                val activity = target as CustomizeProductDetailActivity
                val partialSuccess = flag
                val callback = argument as BooleanCallback
                // Each success counts activity.remaining down, and the callback gets true only
                // once the count falls below 1. For example, remaining 3 needs three successes,
                // and the third brings it to 0. Any failure reports false at once.
                if (partialSuccess) {
                    activity.remaining -= 1
                    if (activity.remaining < 1) {
                        callback.onResult2(true)
                    }
                } else {
                    callback.onResult2(false)
                }
                return
            }
            10 -> {
                val holder = target as OrderDetailShopifyAdapter.ProductHolder
                val dialog = argument as AlertDialog
                val partialSuccess = flag
                // The dialog is dismissed on both outcomes. Only success opens product detail,
                // with the holder's productId passed alone, as a one-item array, and with position
                // 0.
                dialog.dismiss()
                if (partialSuccess) {
                    val intent = Intent(holder.context, AppUtils.getActivityClass("productDetail", true))
                    intent.putExtra("productId", holder.productId)
                    intent.putExtra("productIdList", arrayOf(holder.productId))
                    intent.putExtra("position", 0)
                    holder.context.startActivity(intent)
                }
                return
            }
            11 -> {
                val holder = target as RecommendedProductsAdapter.RecommendedProductHolder
                val dialog = argument as AlertDialog
                val partialSuccess = flag
                dialog.dismiss()
                if (partialSuccess) {
                    val intent = Intent(holder.outer.context, AppUtils.getActivityClass("productDetail", true))
                    // -1 is RecyclerView.NO_POSITION. A holder no longer bound to a position opens
                    // nothing, after the dialog has already been dismissed.
                    val pos = holder.adapterPosition
                    if (pos == -1) return
                    // The product is looked up by the holder's current adapter position; its id
                    // goes in both as a single id and as a one-item list.
                    val product = holder.outer.products.get(pos)
                    val productId = product.getIdIfValid()
                    val payload = arrayOf(productId)
                    // Unlike kind 10, no position extra is added to this intent.
                    intent.putExtra("productId", productId)
                    intent.putExtra("productIdList", payload)
                    holder.outer.context.startActivity(intent)
                }
                return
            }
            12 -> {
                val adapter = target as ReviewListAdapter
                val partialSuccess = flag
                val review = argument as ProductReview
                // A true flag counts a helpful vote and false a not-helpful one, so false here is
                // not an error path. The review object is changed in place, and the whole list is
                // redrawn either way.
                if (partialSuccess) {
                    review.setHelpfulCount(review.getHelpfulCount() + 1L)
                } else {
                    review.setNotHelpfulCount(review.getNotHelpfulCount() + 1L)
                }
                adapter.notifyDataSetChanged()
                return
            }
            13 -> {
                val partialSuccess = flag
                val activity = target as CommonNotificationFragment
                val results = argument as Array<Any?>?
                if (partialSuccess) {
                    // The first load builds a new adapter over slot 1 and attaches it with a
                    // linear layout. isInitialLoad is cleared only when the host activity is
                    // present, so a detached fragment sets a null adapter and builds again on its
                    // next load.
                    if (activity.isInitialLoad) {
                        val hostActivity = activity.getActivity()
                        val newAdapter = if (hostActivity != null) {
                            val notifications = results!![1] as RealmList<ProductSpec>?
                            NotificationAdapter(hostActivity, notifications, false)
                        } else {
                            null
                        }
                        activity.adapter = newAdapter
                        val currentActivity = activity.getActivity()
                        if (currentActivity != null) {
                            val recycler = activity.notificationRecycler
                            recycler.setLayoutManager(LinearLayoutManager(currentActivity))
                            val sameRecycler = activity.notificationRecycler
                            sameRecycler.setAdapter(activity.adapter)
                            activity.isInitialLoad = false
                        }
                    } else {
                        // Later pages append slot 1 to the existing adapter's items. If the
                        // adapter's reset flag is set, the whole list is redrawn; otherwise only
                        // the appended range is announced.
                        val currentAdapter = activity.adapter
                        if (currentAdapter != null) {
                            val orig = results!![1]
                            val newItems = orig as RealmList<ProductSpec>?
                            if (newItems != null) {
                                val items = currentAdapter.items
                                if (items != null) {
                                    items.addAll(newItems)
                                }
                            }
                            val reset = currentAdapter.reset
                            if (reset) {
                                currentAdapter.notifyDataSetChanged()
                            } else if (newItems != null) {
                                val items = currentAdapter.items
                                if (items != null) {
                                    // start is the first index of the appended block. With 20
                                    // items already and 10 new, items.size is 30, so start is 20
                                    // and count is 10, covering indexes 20 to 29.
                                    val start = items.size - newItems.size
                                    val count = newItems.size
                                    currentAdapter.notifyItemRangeInserted(start, count)
                                }
                            }
                        }
                    }
                    // Page, loading and hasMore are updated after the adapter work, for both first
                    // and later pages, and only on success.
                    val page = results!![0] as Int
                    activity.page = page
                    activity.loading = false
                    val hasMore = results[2] as Boolean
                    activity.hasMore = hasMore
                }
                return
            }
            14 -> {
                val activity = target as CommonShippingFragment
                val partialSuccess = flag
                val results = argument as Array<Any?>?
                if (partialSuccess && results != null) {
                    if (results.isNotEmpty()) {
                        if (!TextUtils.isEmpty(AppUtils.getSelectedLocationHandle())) {
                            var found = false
                            var locations = results[0] as List<StoreLocation>
                            for (location in locations) {
                                if (location.getHandle() == AppUtils.getSelectedLocationHandle()) {
                                    found = true
                                }
                            }
                            if (!found) {
                                AppUtils.clearSelectedLocation()
                                locations = results[0] as List<StoreLocation>
                                AppUtils.setSelectedLocation(locations[0])
                                val currentAdapter = activity.pickupList.adapter!!
                                currentAdapter.notifyDataSetChanged()
                            }
                        } else {
                            val list = results[0] as List<StoreLocation>
                            AppUtils.setSelectedLocation(list[0])
                            val currentAdapter = activity.pickupList.adapter!!
                            currentAdapter.notifyDataSetChanged()
                        }
                        // Runs after either selection path. The adapter is cast to
                        // LocalPickUpAdapter and given the full loaded list.
                        val pickupAdapter = activity.pickupList.adapter as LocalPickUpAdapter
                        val list = results[0] as List<StoreLocation>?
                        pickupAdapter.items = list
                        pickupAdapter.notifyDataSetChanged()
                    }
                }
                return
            }
            15 -> {
                val listener = target as CommonShippingFragment.EmailCallback
                val partialSuccess = flag
                val results = argument as Array<Any?>?
                if (partialSuccess) {
                    // On success the typed email is saved under "email" in the application
                    // preferences, emailSaved is set, and the web view reloads.
                    val userEmail = listener.outer.emailText.getText().toString()
                    val settings = BelritoApplication.instance.preferences
                    settings.edit().putString("email", userEmail).apply()
                    listener.outer.emailSaved = true
                    listener.outer.webView.reload()
                } else {
                    val host = listener.outer.getHostContext()
                    // On failure slot 0 is the message when the array is non-empty. Dismissing
                    // this dialog calls onErrorDismissed, whereas the other error dialogs in this
                    // class pass null.
                    val msg = if (results != null && results.isNotEmpty()) results[0] as String? else listener.outer.getString(R.string.ann_error_has_occured)
                    val dismissCallback = Runnable { listener.onErrorDismissed() }
                    AlertDialogBuilder(host).showMessage(msg, listener.outer.getString(R.string.button_title_ok).uppercase(Locale.getDefault()), dismissCallback, false)
                }
                return
            }
            16 -> {
                val fragment = target as LoyaltyLionFragment
                val partialSuccess = flag
                val results = argument as Array<Any?>?
                if (partialSuccess) {
                    // On success slot 0 is taken as a String and built into HTML with the host
                    // context; failure does nothing.
                    val content = AppUtils.buildHtml(fragment.getHostContext(), results!![0] as String?)
                    val webView = fragment.webView
                    val realm = Realm.getDefaultInstance()
                    val cfg = RealmQueries.getConfig(realm)
                    val base = "https://" + cfg.getShopDomain()
                    realm.close()
                    webView.loadDataWithBaseURL(base, content, "text/html; charset=utf-8", "UTF-8", null)
                }
                return
            }
            17 -> {
                val holder = target as SearchRecentAndPopularFragments.ResultsAdapter.ResultHolder
                val dialog = argument as AlertDialog
                val partialSuccess = flag
                // Works like kind 10, except the product id comes from the result item's shopItem
                // cast to ShopItem, and the context from the outer fragment's host.
                dialog.dismiss()
                if (partialSuccess) {
                    val intent = Intent(holder.parent.outer.getHostContext(), AppUtils.getActivityClass("productDetail", true))
                    intent.putExtra("productId", (holder.item.shopItem as ShopItem).getIdIfValid())
                    intent.putExtra("productIdList", arrayOf((holder.item.shopItem as ShopItem).getIdIfValid()))
                    intent.putExtra("position", 0)
                    holder.parent.outer.getHostContext().startActivity(intent)
                }
                return
            }
            18 -> {
                val partialSuccess = flag
                val handle = target as String?
                val callback = argument as DataCallback
                // A true flag loads the product by handle using the same callback. False reports
                // false straight away, with no request.
                if (partialSuccess) {
                    ProductLoader.loadByHandle(handle, callback)
                } else {
                    callback.onResult(false)
                }
                return
            }
            19 -> {
                val partialSuccess = flag
                val map = target as HashMap<Any?, Any?>
                val callback = argument as BooleanCallback
                // The map is expected to hold a showcase key mapped to a RealmList<CatalogItem>,
                // and only the first entry from its iterator is written. An empty map throws at
                // next(), which the catch below handles.
                if (partialSuccess) {
                    var realm: Realm? = null
                    try {
                        realm = Realm.getDefaultInstance()
                        // Any transaction already open on this thread's Realm is committed first,
                        // because Realm transactions cannot nest. That commit applies whatever the
                        // earlier transaction had pending.
                        if (realm.isInTransaction()) {
                            realm.commitTransaction()
                        }
                        realm.beginTransaction()
                        val entry = map.entries.iterator().next()
                        val array = RealmList<CatalogItem?>()
                        val items = entry.value as RealmList<CatalogItem>
                        for (item in items) {
                            // Each catalog item is copied or updated in Realm and the managed copy
                            // is kept. The showcase is therefore linked to managed objects before
                            // it is itself copied or updated.
                            val copy = realm.copyToRealmOrUpdate(item)
                            array.add(copy)
                        }
                        val showcase = entry.key as ShowcaseItem
                        showcase.setCatalogItems(array)
                        realm.copyToRealmOrUpdate(showcase)
                        realm.commitTransaction()
                    } catch (e: Exception) {
                        if (realm != null && realm.isInTransaction()) {
                            realm.cancelTransaction()
                        }
                        Log.e("showcaseTest", "updateShowcaseItem " + map)
                    } finally {
                        // Closed in finally on every path. realm is still null here only if
                        // getDefaultInstance itself threw.
                        realm?.close()
                    }
                    callback.onResult2(true)
                } else {
                    callback.onResult2(false)
                }
                return
            }
            20 -> {
                val initializer = target as AppInitializer
                val partialSuccess = flag
                val results = argument as Array<Any?>?
                if (partialSuccess) {
                    // On success slot 0 is the review sort option list. It is set on the
                    // application, saved as JSON under "reviewSortJson", and its key is dropped
                    // from pending requests; then runOnMainThread is called.
                    BelritoApplication.instance.reviewSortOptions = results!![0] as ArrayList<Any?>?
                    val gson = initializer.createGson()
                    val prefs = initializer.preferences
                    prefs.edit().putString("reviewSortJson", gson.toJson(results[0])).apply()
                    initializer.pendingRequests.remove("reviewSort")
                    initializer.runOnMainThread()
                } else if (initializer.shouldRetry("reviewSort")) {
                    initializer.fetchReviewSortOptions()
                } else {
                    // Once retries are exhausted, results[0] holds the ApiException and results[1]
                    // the Int code. Both go to the cached review sort options on the main looper,
                    // as a failed showcase fetch goes to its cache.
                    val err = results!![0] as ApiException?
                    val code = results[1] as Int
                    val post = Runnable {
                        CachedDataRestoreTask(initializer, err, code, 2).run()
                    }
                    Handler(Looper.getMainLooper()).post(post)
                }
                return
            }
            21 -> {
                val initializer = target as AppInitializer
                val partialSuccess = flag
                val currency = argument as String?
                if (!partialSuccess) {
                    AppConfig.setSelectedCurrencyCode(currency)
                }
                initializer.openStartScreen()
                return
            }
            22 -> {
                val wrapper = target as AppInitializer.InitialDataCallback
                val partialSuccess = flag
                val results = argument as InitialDataConfigDto?
                if (partialSuccess) {
                    BelritoApplication.instance.initialData = results!!.getData()
                    if (results.getSocialMedia() != null) {
                        val source = results.getSocialMedia()
                        val contact = ContactItem()
                        contact.id = 1
                        val primaryChannel = source.getPrimaryChannel()
                        if (primaryChannel != null) {
                            val primary = source.getPrimaryChannel()
                            val primaryType = primary.getType()
                            if (primaryType != null) {
                                // The primary channel is mapped with slot 1 only when it and its
                                // type are non-null and the type is not APPLE_BUSINESS; otherwise
                                // primaryContact stays unset. The secondary channel below follows
                                // the same rule with slot 2, comparing the type's toString().
                                if (!primaryType.equals("APPLE_BUSINESS")) {
                                    val primarySocial = DtoMapper.mapSocialAccount(source.getPrimaryChannel(), 1)
                                    contact.primaryContact = primarySocial
                                }
                            }
                        }
                        val secondaryChannel = source.getSecondaryChannel()
                        if (secondaryChannel != null) {
                            val secondarySocial = source.getSecondaryChannel()
                            val secondaryType = secondarySocial.getType()
                            if (secondaryType != null) {
                                val typeName = source.getSecondaryChannel().getType().toString()
                                if (!typeName.equals("APPLE_BUSINESS")) {
                                    val secondaryAccount = DtoMapper.mapSocialAccount(source.getSecondaryChannel(), 2)
                                    contact.secondaryContact = secondaryAccount
                                }
                            }
                        }
                        // Every route below reports through mainCallback. With translation on, the
                        // contact goes through Langshop if enabled, else Weglot if enabled; with
                        // neither, the item callback simply gets false. With translation off, the
                        // contact is posted untranslated via ItemCallbackRunnable.
                        val mainCallback = MainThreadCallback(wrapper)
                        try {
                            if (WeglotTranslator.isTranslationEnabled()) {
                                val itemCallback = ItemPostCallback(mainCallback, contact)
                                if (AppConfig.isLangshopEnabled()) {
                                    val keys = WeglotTranslator.buildFastActionKeys(contact)
                                    // The Langshop request goes to the "langshop.url" system
                                    // property plus "/translate", using the built-in default base
                                    // when that property is unset.
                                    WeglotTranslator.sendAuthenticatedTranslation(
                                        System.getProperty("langshop.url", "https://api.langshop.app") + "/translate",
                                        keys,
                                        CallbackRouter(keys, contact, itemCallback)
                                    )
                                } else if (AppConfig.isWeglotEnabled()) {
                                    val keys = WeglotTranslator.buildFastActionKeys(contact)
                                    WeglotTranslator.sendTranslationRequest(
                                        WeglotTranslator.getTranslateUrl(),
                                        keys,
                                        OptionListCallback(keys, contact, itemCallback)
                                    )
                                } else {
                                    // Translation is on but neither service is enabled, so the
                                    // item callback is told false directly.
                                    itemCallback.onResult(false)
                                }
                            } else {
                                val restoreTask = ItemCallbackRunnable(contact, mainCallback)
                                // Handler() with no argument binds to the current thread's Looper,
                                // so this branch needs run() to execute on a looper thread such as
                                // the main thread.
                                Handler().post(restoreTask)
                            }
                        } catch (exc: Exception) {
                            // Any exception while starting translation reports false with an empty
                            // array to the main-thread callback, and the stack trace is printed.
                            mainCallback.onResult(false, arrayOf<Any?>())
                            exc.printStackTrace()
                        }
                    } else {
                        AppInitializer.loadCollections(wrapper.outer)
                    }
                } else {
                    // A failed initial-data result is reported with a new, message-less Exception
                    // and code 0.
                    AppInitializer.notifyError(wrapper.outer, Exception(), 0)
                }
                return
            }
            else -> {
                // Kind 23 and any unmatched code land here. On success it logs a product click for
                // the list's source key, then opens product detail with the id and position 0 but
                // no id list. The dialog is dismissed either way.
                val holder = target as Theme8ItemListAdapter.ItemListHolder
                val dialog = argument as AlertDialog
                val partialSuccess = flag
                dialog.dismiss()
                if (partialSuccess) {
                    Analytics.getInstance().logProductClick(holder.outer.sourceKey, holder.product)
                    val intent = Intent(holder.outer.context, AppUtils.getActivityClass("productDetail", true))
                    intent.putExtra("productId", holder.product.getIdIfValid())
                    intent.putExtra("position", 0)
                    holder.outer.context.startActivity(intent)
                }
                return
            }
        }
    }
}
