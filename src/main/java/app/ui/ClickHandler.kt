/*
 * Routes clicks from many screens, adapters and view holders through one listener. Each
 * constructor records a fixed kind code, the object that owns the action and its payload, and
 * onClick switches on that code to cast both back and run the matching action. Actions include
 * opening screens with intents, toggling video volume, removing products, sending a basket line
 * mutation, and loading a product or collection before navigating to it. Nothing changes after
 * construction, so one instance serves repeated clicks. The casts in onClick depend on each kind
 * being paired only with the types its own constructor accepts.
 */
package app.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.CategoryLoader
import app.callback.LineItemMutation
import app.callback.ShopifyOrderFunction
import app.callback.ProductLoader
import app.callbacks.BasketRunnableFactory
import app.callbacks2.DialogResultCallback
import app.checkout.AlertDialogBuilder
import app.checkout.DelayedDismissListener
import app.checkout.DialogCancelClickListener
import app.checkout.RealmQueries
import app.holders.CategoryIdHolder
import app.images.ImageLoader
import app.lists.ListFactory
import app.model.AppConfig
import app.model.CatalogItem
import app.model.CountryAddressFields
import app.model.Product
import app.model.ProductPricing
import app.model.ProductSpec
import app.model.ProductVariant
import app.model.ShopItem
import app.notification.NotificationLoadCallback
import translation.TranslationRecord
import com.belrito.BelritoApplication
import com.belrito.R
import com.belrito.base.CommonVariant
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.activity.CommonBasketActivity
import com.belrito.base.activity.CommonCategoryActivity
import com.belrito.base.activity.CommonChooseAdressActivity
import com.belrito.base.activity.CommonLoyaltyActivity
import com.belrito.base.activity.CommonOrderDetailActivity
import com.belrito.base.activity.CommonOrderTrackInfoActivity
import com.belrito.base.activity.CommonProfileDetailActivity
import com.belrito.base.activity.CommonShowcaseUrlActivity
import com.belrito.base.activity.IntegrationSearchFilterActivity
import com.belrito.base.activity.BelritoBaseActivity
import com.belrito.base.activity.SizeGuideActivity
import com.belrito.base.activity.VideoFullscreenActivity
import com.belrito.base.activity.chat.MessageScreenActivity
import com.belrito.base.adapter.BasketWidgetAdapter
import com.belrito.base.adapter.CommonBasketAdapter2
import com.belrito.base.adapter.NotificationAdapter
import com.belrito.base.adapter.StateListAdapter
import com.belrito.base.fragment.CommonProfileFragment
import com.belrito.base.fragment.CommonShippingFragment
import com.belrito.base.fragment.search.SearchRecentAndPopularFragments
import com.belrito.base.model.FontType
import com.belrito.base.util.Analytics
import com.belrito.base.util.AppUtils
import com.belrito.base.util.BelritoAlertDialogBuilder
import com.belrito.base.util.ProductActions
import com.belrito.base.util.ProductCache
import com.belrito.base.view.BelritoTextView
import com.belrito.theme8.activity.Theme8ProductDetailActivity
import io.realm.Realm
import java.util.Locale

// Click listener shared by several screens; kind selects which action runs.
class ClickHandler : View.OnClickListener {

    /**
     * Selects the branch in onClick. The values set are 0 to 5 and 7 to 16; 16 has no branch of
     * its own and falls to the else branch.
     */
    val kind: Int
    /**
     * The object that performs or hosts the action. For kinds 1 and 8 it is the model object, and
     * the screen or adapter is in data instead.
     */
    val owner: Any
    /**
     * The payload the action needs. It is null only where a constructor accepts a nullable value,
     * such as the tracking URL, the mute button, a shop item or the size chart.
     */
    val data: Any?

    constructor(variant: CommonVariant, variantInfo: ProductVariant) {
        kind = 0
        this.owner = variant
        this.data = variantInfo
    }

    constructor(basketActivity: CommonBasketActivity, lineItem: com.shopify.buy3.b_2.c_2) {
        kind = 2
        this.owner = basketActivity
        this.data = lineItem
    }

    constructor(orderDetailActivity: CommonOrderDetailActivity, trackingUrl: String?) {
        kind = 3
        this.owner = orderDetailActivity
        this.data = trackingUrl
    }

    constructor(videoActivity: VideoFullscreenActivity, muteButton: ImageView?) {
        kind = 4
        this.owner = videoActivity
        this.data = muteButton
    }

    constructor(widgetAdapter: BasketWidgetAdapter, widgetHolder: BasketWidgetAdapter.BasketWidgetHolder) {
        kind = 5
        this.owner = widgetAdapter
        this.data = widgetHolder
    }

    constructor(basketAdapter: CommonBasketAdapter2, product: Product) {
        kind = 7
        this.owner = basketAdapter
        this.data = product
    }

    constructor(profileFragment: CommonProfileFragment, type: String) {
        kind = 9
        this.owner = profileFragment
        this.data = type
    }

    constructor(shippingFragment: CommonShippingFragment, addressFields: CountryAddressFields) {
        kind = 10
        this.owner = shippingFragment
        this.data = addressFields
    }

    constructor(adapter: SearchRecentAndPopularFragments.RecentSearchAdapter, holder: RecyclerView.ViewHolder) {
        kind = 11
        this.owner = adapter
        this.data = holder
    }

    constructor(holder: ProductActions.PrimaryHolder, item: ShopItem?) {
        kind = 12
        this.owner = holder
        this.data = item
    }

    constructor(holder: ProductActions.SecondaryHolder, item: ShopItem?) {
        kind = 13
        this.owner = holder
        this.data = item
    }

    constructor(holder: ProductActions.CompactHolder, item: ShopItem?) {
        kind = 14
        this.owner = holder
        this.data = item
    }

    constructor(holder: ProductActions.RemovableHolder, item: CatalogItem) {
        kind = 15
        this.owner = holder
        this.data = item
    }

    /**
     * Kind 16 is served by the else branch of onClick, which opens the size guide.
     */
    constructor(productDetailActivity: Theme8ProductDetailActivity, sizeChart: TranslationRecord?) {
        kind = 16
        this.owner = productDetailActivity
        this.data = sizeChart
    }

    /**
     * The model comes first in this constructor and becomes owner, while the adapter goes to data.
     */
    constructor(notification: ProductSpec, notificationAdapter: NotificationAdapter) {
        kind = 8
        this.owner = notification
        this.data = notificationAdapter
    }

    constructor(pricing: ProductPricing, productDetailActivity: BaseProductDetailActivity) {
        kind = 1
        this.owner = pricing
        this.data = productDetailActivity
    }

    /**
     * Each branch casts owner and data back to the types its constructor stored. If a kind is
     * paired with other types, the cast throws ClassCastException.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Removes the tapped recent search term and writes the remaining terms back to
            // preferences as one string.
            11 -> {
                val adapter = owner as SearchRecentAndPopularFragments.RecentSearchAdapter
                val activity = adapter.fragment.getActivity() as IntegrationSearchFilterActivity?
                val o = data as SearchRecentAndPopularFragments.RecentSearchAdapter.ItemHolder
                // The fragment's activity must be an attached IntegrationSearchFilterActivity; if
                // it is null, the !! throws.
                val term = activity!!.recentSearches()
                if (term != null) {
                    term.remove(o.entry.text as String?)
                    var arrStr = ""
                    // Appends a semicolon after every term, so the terms a and b are stored as
                    // "a;b;". An empty list is stored as an empty string.
                    for (s in term) arrStr = "$arrStr$s;"
                    // commit writes to preferences synchronously on the click thread before the
                    // refresh below runs.
                    BelritoApplication.instance.preferences.edit().putString("suggestList", arrStr).commit()
                }
                // The refresh runs even when no list was returned and nothing was stored.
                adapter.fragment.refreshRecentSearches()
            }
            0 -> {
                (owner as CommonVariant).selectVariant(data as ProductVariant)
            }
            // Opens the pricing link in the showcase URL screen. Without a link the click does
            // nothing.
            1 -> {
                val pricing = owner as ProductPricing
                val activity: BelritoBaseActivity = data as BaseProductDetailActivity
                val url = pricing.getLinkUrl()
                if (url != null) {
                    val intent = Intent(activity.getContext(), CommonShowcaseUrlActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("pendingTransation", "bottom")
                    activity.getContext().startActivity(intent)
                }
            }
            2 -> {
                val basketActivity = owner as CommonBasketActivity
                val lineItem = data as com.shopify.buy3.b_2.c_2
                // The progress view is shown before any check. Every path below ends in
                // callback.onResult with either a result or a failure.
                basketActivity.progressView.setVisibility(0)
                val id = lineItem.getId()
                // This callback receives every outcome: the no-internet message, an empty failure
                // array when no graph client exists, or the mutation's result through
                // ShopifyOrderFunction.
                val callback = BasketRunnableFactory(basketActivity, 1)
                if (!AppUtils.isNetworkAvailable(basketActivity)) {
                    callback.onResult(
                        false,
                        arrayOf<Any>(
                            BelritoApplication.instance.getResources()
                                .getString(R.string.application_alert_message_no_internet_content)
                        )
                    )
                } else {
                    val app = BelritoApplication.instance
                    // A missing graph client fails at once and passes no message arguments.
                    if (app.getGraphClient() == null) {
                        callback.onResult(false, arrayOf<Any>())
                    } else {
                        val client = app.getGraphClient()
                        // Builds the line item mutation for this id from the shared query context.
                        val mutation = com.shopify.buy3.b_2.a(AppUtils.getQueryContext(), LineItemMutation(id, 0))
                        val call = client.mutateGraph(mutation)
                        // The handler keeps the mutation, the callback and the id, so it can
                        // report the result for this line item.
                        val resultCallback = ShopifyOrderFunction(mutation, callback, id)
                        call.e(resultCallback)
                    }
                }
            }
            3 -> {
                // The order tracking event is recorded before the tracking screen opens. Both
                // receive the same URL, even when it is null. ProductCache.getInstance must not be
                // null, or the !! throws.
                val commonOrderDetailActivity = owner as CommonOrderDetailActivity
                val s2 = data as String?
                ProductCache.getInstance()!!.onTrackOrder(commonOrderDetailActivity.order, s2)
                val intent2 = Intent(commonOrderDetailActivity, CommonOrderTrackInfoActivity::class.java)
                intent2.putExtra("trackingUrl", s2)
                commonOrderDetailActivity.startActivity(intent2)
            }
            4 -> {
                val videoActivity = owner as VideoFullscreenActivity
                // A null mute button is passed to into unchanged.
                val imageView = data as ImageView?
                videoActivity.player().l0(if (videoActivity.player().A > 0.0f) 0.0f else 1.0f)
                // The icon follows the volume just set.
                val request = ImageLoader.with(videoActivity)
                    .load(if (videoActivity.player().A > 0.0f) R.drawable.video_unmute_btn else R.drawable.video_mute_btn)
                // The ALL disk cache strategy is set on the icon request before it is loaded into
                // the view.
                request.diskCacheStrategy = com.bumptech.glide.load.engine.b_2.ALL
                request.into(imageView)
            }
            5 -> {
                // Opens the product bound to the holder. It passes the holder's adapter position,
                // which is NO_POSITION (-1) if the holder is no longer bound, an array holding one
                // empty string, and the string basket.
                val widgetAdapter = owner as BasketWidgetAdapter
                val widgetHolder = data as BasketWidgetAdapter.BasketWidgetHolder
                AppUtils.openProduct(
                    widgetAdapter.context,
                    widgetHolder.boundItem(),
                    widgetHolder.getBindingAdapterPosition(),
                    arrayOf(""),
                    "basket"
                )
            }
            7 -> {
                val commonBasketAdapter2 = owner as CommonBasketAdapter2
                val product = data as Product
                val overlay: RelativeLayout? = commonBasketAdapter2.overlayLayout
                // Clicks are ignored while the adapter's overlay is visible. A missing overlay
                // counts as not visible.
                if (overlay == null || overlay.getVisibility() != 0) {
                    val strArr = arrayOfNulls<String>(1)
                    // Finds the catalogue product for the cart product's id. If none is found, the
                    // click does nothing.
                    val productByVariantUniqueId =
                        RealmQueries.getProductByVariantUniqueId(product.getId())
                    if (productByVariantUniqueId != null) {
                        strArr[0] = productByVariantUniqueId.getIdIfValid()
                        val intent4 = Intent(commonBasketAdapter2.context, AppUtils.getActivityClass("productDetail", true))
                        intent4.putExtra("productId", productByVariantUniqueId.getIdIfValid())
                        // The detail screen receives a one-item id list, and position 0 points at
                        // its only entry.
                        intent4.putExtra("productIdList", strArr)
                        intent4.putExtra("position", 0)
                        commonBasketAdapter2.context.startActivity(intent4)
                    }
                }
            }
            // A product id option takes precedence over a category id option. If options are null
            // or neither value is set, the click does nothing.
            8 -> {
                val notification = owner as ProductSpec
                val notificationAdapter = data as NotificationAdapter
                var id: String? = ""
                if (notification.options != null &&
                    !TextUtils.isEmpty(notification.getValueFor("shopifyProductUniqueId"))
                ) {
                    if (notification.options != null) {
                        id = notification.getValueFor("shopifyProductUniqueId")
                    }
                    if (id != null) {
                        // The holder is handed to the load callback, so the converted id is shared
                        // with it.
                        val productId = CategoryIdHolder<String>()
                        if (!TextUtils.isEmpty(id)) {
                            // An empty id is not converted, and the holder keeps the value it was
                            // constructed with.
                            productId.value = AppUtils.toGid(id)
                        }
                        // The loading dialog is shown before the lookup. On the cached path it is
                        // dismissed once the screen starts; otherwise the load callback receives it.
                        val dialog: AlertDialog = AppUtils.createLoadingDialog(notificationAdapter.context)
                        dialog.show()
                        // use opens a default Realm instance only for this lookup and closes it
                        // afterwards, even if the query throws.
                        if (Realm.getDefaultInstance().use { RealmQueries.getProductById(it, productId.value) } == null) {
                            // Not cached locally: load it first.
                            ProductLoader.loadProduct(
                                r9.e_2(productId.value),
                                NotificationLoadCallback(dialog, notificationAdapter, productId)
                            )
                        } else {
                            // Cached path: the product detail screen opens with the id and a
                            // one-item id list, and the dialog is dismissed after the screen
                            // starts.
                            val intent = Intent(notificationAdapter.context, AppUtils.getActivityClass("productDetail", true))
                            val ids = arrayOfNulls<String>(1)
                            ids[0] = productId.value
                            intent.putExtra("productId", ids[0])
                            intent.putExtra("productIdList", ids)
                            notificationAdapter.context.startActivity(intent)
                            dialog.dismiss()
                        }
                    }
                } else if (notification.options != null &&
                    !TextUtils.isEmpty(notification.getValueFor("categoryId"))
                ) {
                    if (notification.options != null) {
                        id = notification.getValueFor("categoryId")
                    }
                    if (id != null) {
                        // Same steps as the product path, but with a collection lookup, and the
                        // callback's constructor takes its arguments in a different order.
                        val categoryId = CategoryIdHolder<String>()
                        if (!TextUtils.isEmpty(id)) {
                            categoryId.value = AppUtils.toGid(id)
                        }
                        val dialog: AlertDialog = AppUtils.createLoadingDialog(notificationAdapter.context)
                        dialog.show()
                        if (Realm.getDefaultInstance().use { RealmQueries.getCollectionByCategoryId(it, categoryId.value) } == null) {
                            // Not cached locally: load it first.
                            CategoryLoader.loadCategories(
                                ListFactory.create(arrayOf(categoryId.value)),
                                NotificationLoadCallback(notificationAdapter, categoryId, dialog)
                            )
                        } else {
                            // Cached path: the category screen opens with the converted id, and
                            // the dialog is then hidden.
                            val intent = Intent(notificationAdapter.context, CommonCategoryActivity::class.java)
                            intent.putExtra("categoryId", categoryId.value)
                            notificationAdapter.context.startActivity(intent)
                            dialog.hide()
                        }
                    }
                }
            }
            // Records a screen view only for the profile and loyalty types, then opens a screen
            // chosen by type. Any type not matched below opens the profile detail screen with the
            // type as the from extra.
            9 -> {
                val profileFragment = owner as CommonProfileFragment
                val type = data as String
                if ("TYPE_PROFILE" == type) {
                    Analytics.getInstance().trackScreen(null, "profile")
                } else if ("TYPE_LOYALTY" == type) {
                    Analytics.getInstance().trackScreen(null, "loyalty")
                }
                if (type == "TYPE_ADDRESS") {
                    val intent = Intent(profileFragment.getActivity(), CommonChooseAdressActivity::class.java)
                    intent.putExtra("from", "MY_ACCOUNT")
                    profileFragment.startActivity(intent)
                } else if (type == "TYPE_LOYALTY") {
                    val context = profileFragment.safeContext()
                    // The loyalty screen opens only when loyalty is enabled in the app config.
                    // Otherwise the click only records analytics.
                    if (AppConfig.isLoyaltyEnabled()) {
                        context.startActivity(Intent(context, CommonLoyaltyActivity::class.java))
                    }
                } else if (type == "TYPE_DELETE_ACCOUNT") {
                    // When the account allows deletion, a confirmation dialog is shown. Otherwise
                    // a message screen opens, prefilled with the account deletion subject and body
                    // strings.
                    if (Realm.getDefaultInstance().use { RealmQueries.getAccount(it).isAccountDeletionEnabled() }) {
                        val context: Context? = profileFragment.safeContext()
                        val alert = AlertDialogBuilder(context)
                        // onConfirm is built from the fragment and runs only when the confirm
                        // button is pressed.
                        val onConfirm = androidx.constraintlayout.helper.widget.a_2(profileFragment)
                        // Without a context, no dialog is built or shown.
                        if (context != null) {
                            alert.dialog = BelritoAlertDialogBuilder(
                                context,
                                BelritoApplication.instance.getResources()
                                    .getString(R.string.chat_alert_title_warning_account_deletion)
                                    .uppercase(Locale.getDefault()),
                                BelritoApplication.instance.getResources()
                                    .getString(R.string.chat_alert_message_warning_account_deletion),
                                null,
                                null,
                                R.drawable.warning_icon,
                                -1
                            )
                            // The dialog is shown first; styling and button setup are applied to
                            // the dialog while it is visible.
                            alert.dialog.show()
                            AlertDialogBuilder.styleDialog(alert.dialog, alert.context)
                            if (alert.dialog.getConfirmButton() != null) {
                                alert.dialog.getConfirmButton().setText(
                                    BelritoApplication.instance.getResources().getString(R.string.button_title_ok)
                                        .uppercase(Locale.getDefault())
                                )
                                AlertDialogBuilder.styleConfirmButton(alert.context, alert.dialog.getConfirmButton())
                                // The confirm button goes through DelayedDismissListener, which
                                // holds the alert and onConfirm.
                                alert.dialog.getConfirmButton().setOnClickListener(DelayedDismissListener(alert, onConfirm, 7))
                                alert.dialog.getConfirmButton().setVisibility(0)
                            }
                            if (alert.dialog.getCancelButton() != null) {
                                // The button row fills the width and wraps its height, with 8 dp
                                // side margins converted to pixels.
                                val params = LinearLayout.LayoutParams(-1, -2)
                                params.setMargins(
                                    AppUtils.dpToPx(alert.context, 8), 0,
                                    AppUtils.dpToPx(alert.context, 8), 0
                                )
                                alert.dialog.buttonContainer.setLayoutParams(params)
                                alert.dialog.getCancelButton().setVisibility(0)
                                alert.dialog.getCancelButton().setText(
                                    BelritoApplication.instance.getResources().getString(R.string.button_title_cancel)
                                        .uppercase(Locale.getDefault())
                                )
                                AlertDialogBuilder.styleCancelButton(alert.context, alert.dialog.getCancelButton())
                                // The cancel button gets a DialogCancelClickListener holding the
                                // alert.
                                alert.dialog.getCancelButton().setOnClickListener(DialogCancelClickListener(alert, 1))
                            }
                        }
                    } else {
                        val intent = Intent(profileFragment.safeContext(), MessageScreenActivity::class.java)
                        intent.putExtra("subject", profileFragment.getString(R.string.message_account_delete_subject))
                        intent.putExtra("content", profileFragment.getString(R.string.message_account_delete_body))
                        intent.putExtra("type", "account_delation")
                        profileFragment.startActivity(intent)
                    }
                } else {
                    val intent = Intent(profileFragment.getActivity(), CommonProfileDetailActivity::class.java)
                    intent.putExtra("from", type)
                    profileFragment.startActivity(intent)
                }
            }
            10 -> {
                // Builds a state picker dialog titled with the state field's hint. It lists the
                // country's provinces and passes the field's current text to the adapter.
                val commonShippingFragment = owner as CommonShippingFragment
                val provinceVariantItem = data as CountryAddressFields
                val charSequence = commonShippingFragment.stateEditText.getHint().toString()
                val array = provinceVariantItem.provinces
                val builder = androidx.appcompat.app.AlertDialog.Builder(
                    ContextThemeWrapper(
                        commonShippingFragment.getContext(),
                        R.style.DialogTheme
                    )
                )
                builder.setView(R.layout.dialog_state_list)
                val create = builder.create()
                // The dialog is shown before findViewById, because the views of a layout set with
                // setView exist only once the dialog is created; otherwise the !! lookups below
                // throw.
                create.show()
                val textView = create.findViewById<BelritoTextView>(R.id.stateTitleTv)!!
                textView.setCustomFont(commonShippingFragment.safeContext(),
                    AppUtils.getTypeface(commonShippingFragment.safeContext(), FontType.MEDIUM.toString()))
                textView.text = charSequence
                val recyclerView = create.findViewById<RecyclerView>(R.id.recyclerView)!!
                recyclerView.setLayoutManager(LinearLayoutManager(commonShippingFragment.getContext()))
                val editText: AppCompatEditText? = commonShippingFragment.stateEditText
                // An empty string is used when the state field is missing.
                val charSequence2 = if (editText != null) editText.getText().toString() else ""
                val dividerItemDecoration = DividerItemDecoration(
                    recyclerView.getContext(),
                    (recyclerView.getLayoutManager() as LinearLayoutManager?)!!.getOrientation()
                )
                dividerItemDecoration.setDrawable(
                    commonShippingFragment.getContext()!!.getDrawable(R.drawable.state_list_divider)!!)
                recyclerView.addItemDecoration(dividerItemDecoration)
                recyclerView.setAdapter(StateListAdapter(commonShippingFragment.getContext(),
                    charSequence2,
                    DialogResultCallback(commonShippingFragment, create)))
                val recyclerView2 = (recyclerView.getAdapter() as StateListAdapter?)!!
                // Items are set after the adapter is attached, and notifyDataSetChanged makes the
                // list show them.
                recyclerView2.items = array
                recyclerView2.notifyDataSetChanged()
            }
            12 -> {
                // Kinds 12 to 14 run the same action: the holder's product actions handle the item
                // click at the holder's anchor. A null item is passed on as is.
                val holder = owner as ProductActions.PrimaryHolder
                holder.productActions.onItemClick(data as ShopItem?, holder.anchor)
            }
            13 -> {
                val holder = owner as ProductActions.SecondaryHolder
                holder.productActions.onItemClick(data as ShopItem?, holder.anchor)
            }
            14 -> {
                val holder = owner as ProductActions.CompactHolder
                holder.productActions.onItemClick(data as ShopItem?, holder.anchor)
            }
            15 -> {
                // The removal is first reported to the product cache, which must exist, then the
                // same id is removed through the holder's product actions.
                val holder = owner as ProductActions.RemovableHolder
                val item = data as CatalogItem
                val actions = holder.productActions
                ProductCache.getInstance()!!.onRemoveProduct(item.getIdIfValid(), null)
                actions.removeProducts(arrayOf(item.getIdIfValid()))
            }

            else -> {
                // Reached for kind 16. Opens the size guide with the size chart, which may be
                // null, and the activity's product id.
                val productDetailActivity = owner as Theme8ProductDetailActivity
                val intent = Intent(productDetailActivity, SizeGuideActivity::class.java)
                intent.putExtra("sizeChart", data as TranslationRecord?)
                intent.putExtra("productId", productDetailActivity.productId)
                productDetailActivity.startActivity(intent)
            }
        }
    }
}
