/*
 * Packs one deferred UI or data action into a Runnable, so the action can be built now and run
 * later. The action is stored as a kind number, a target and an argument. Each public constructor
 * fixes one kind from 0 to 16 and the types that go with it, and run() switches on that kind and
 * casts target and argument back to those types. Several branches read or write shared state
 * outside the object: the default Realm instance, the application singleton's preferences,
 * discount-code map and countdown-timer list, ShippingCountry.code and AppConfig. No order of
 * calls is imposed beyond building the object before run() is called.
 */
package app.callbacks2

import com.belrito.R

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import app.callback.ActivityActionTask
import app.callback.ApiCallbackAdapter
import app.callback.AppInitializer
import app.callback.CallbackRouter
import app.callback.DataCallback
import app.callback.ResultCallback2
import app.callback.ResultCallback2Adapter

import app.callbacks.Sort

import app.checkout.AlertDialogBuilder
import app.checkout.ChatLoadCallback
import app.checkout.ClickListener
import app.checkout.DtoMapper
import app.checkout.RealmQueries
import app.checkout.TypefaceCache

import app.collection.CollectionCallback

import app.model.AppConfig
import app.model.CachedLink
import app.model.CatalogItem
import app.model.CountDownTimerModel
import app.model.CountryAddressFields
import app.model.ShippingCountry
import app.model.ShopItem
import app.model.ShowcaseItem
import app.model.SortOption
import app.model.Token
import app.model.TagValue
import app.model.ProductCollection

import app.dispatch2.SwitchCallback


import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.belrito.BelritoApplication
import com.belrito.base.fragment.CommonReviewFragment
import com.belrito.base.fragment.CommonShippingFragment
import com.belrito.base.fragment.GroupShowcaseFragment
import com.belrito.base.model.FontType
import com.belrito.base.util.AppUtils
import com.belrito.base.util.BelritoAlertDialogBuilder
import com.uxcam.internals.fn
import com.uxcam.internals.fs
import com.uxcam.internals.ft

import io.realm.Realm
import io.realm.RealmList
import io.swagger.client.ApiException
import io.swagger.client.api.ChatEndpointsApi
import io.swagger.client.model.InitialDataConfigDto
import io.swagger.client.model.PdpRichTextResponseDto
import io.swagger.client.model.ShowcaseDTO

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.UUID

class ActionRunnable : Runnable {
    /**
     * Chooses the branch in run(). Only the public constructors set it, and together they use each
     * value from 0 to 16 exactly once, so the casts in each branch match the types that were
     * passed in.
     */
    val kind: Int
    /**
     * Receiver of the action, whose real type depends on kind. For kind 10 it is a nullable
     * base-path string rather than an object.
     */
    val target: Any?
    val argument: Any?

    private constructor(kind: Int, target: Any?, argument: Any?) {
        // Because the primary constructor is private, no caller can pair a kind with the wrong
        // target or argument types.
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * The constructors are not listed in kind order. To find the branch for an overload, read the
     * number passed to this(...), for example 11 here.
     */
    constructor(context: Context, token: Token) : this(11, context, token)
    constructor(listener: AppInitializer.ShowcaseCallback, showcases: List<ShowcaseDTO>?) : this(7, listener, showcases)
    constructor(initializer: AppInitializer, currency: String?) : this(6, initializer, currency)
    constructor(callback: ApiCallbackAdapter, config: InitialDataConfigDto?) : this(8, callback, config)
    constructor(callback: ResultCallback2, content: PdpRichTextResponseDto?) : this(4, callback, content)
    constructor(callback: CommonReviewFragment.ReviewSubmitCallback, params: Array<Any?>?) : this(0, callback, params)
    /**
     * This overload and the next take the same fragment type and differ only in the address type.
     * Here the address is non-null (kind 1); in the next it may be null (kind 2), and that branch
     * still fills in the email.
     */
    constructor(fragment: CommonShippingFragment, address: com.shopify.buy3.b_2.g6_2) : this(1, fragment, address)
    constructor(fragment: CommonShippingFragment, address: com.shopify.buy3.b_2.j6_2?) : this(2, fragment, address)
    constructor(fragment: GroupShowcaseFragment, root: View) : this(3, fragment, root)
    constructor(collection: com.shopify.buy3.b_2.w2_2, callback: CollectionCallback) : this(5, collection, callback)
    constructor(session: fn, value: String?) : this(15, session, value)
    constructor(sender: fs, event: ft) : this(16, sender, event)
    constructor(dialog: AlertDialogBuilder, link: String?) : this(9, dialog, link)
    constructor(sort: Sort, option: SortOption) : this(14, sort, option)
    constructor(url: String?, callback: DataCallback) : this(10, url, callback)
    constructor(link: CachedLink, callback: ResultCallback2) : this(13, link, callback)
    constructor(item: ShopItem, callback: ResultCallback2) : this(12, item, callback)

    /**
     * Each branch begins with bare "target as X" and "argument as Y" statements. Their values are
     * discarded, but the casts smart-cast the two vals for the rest of the branch. The else branch
     * catches kind 16 and any other value.
     */
    override fun run() {
        when (kind) {
            0 -> {
                target as CommonReviewFragment.ReviewSubmitCallback
                // A null argument array shows an empty message. Otherwise only element 0 is read,
                // as a nullable String, and any other elements are ignored.
                argument as Array<*>?
                AlertDialogBuilder(target.fragment.getBaseActivity()).showIconAlert(
                    R.drawable.warning_icon,
                    target.fragment.getString(R.string.alert_title_warning).uppercase(Locale.getDefault()),
                    if (argument != null) argument[0] as String? else "",
                    target.fragment.getString(R.string.button_title_ok).uppercase(Locale.getDefault()),
                    null,
                    false
                )
                // The submit button is enabled again and the progress bar hidden after the warning
                // is shown, so the form can be sent again.
                target.fragment.submitButton.isEnabled = true
                target.fragment.progressBar.visibility = View.GONE
            }
            1 -> {
                target as CommonShippingFragment
                argument as com.shopify.buy3.b_2.g6_2
                // Each form field is overwritten only when its getter returns non-null, so fields
                // with no value keep whatever they already showed.
                if (argument.q() != null) {
                    target.companyText.setText(argument.q())
                }
                if (argument.n() != null) {
                    target.address1Text.setText(argument.n())
                }
                if (argument.o() != null) {
                    target.address2Text.setText(argument.o())
                }
                if (argument.p() != null) {
                    target.cityText.setText(argument.p())
                }
                // The non-null test uses r(), but the code comes from s().toString(). The code is
                // stored on the fragment and in the shared ShippingCountry.code before the picker
                // is set. The display name is then read back from the picker, so the text shows
                // the picker's own name for that code.
                if (argument.r() != null) {
                    val code = argument.s().toString()
                    target.countryCode = code
                    ShippingCountry.code = code
                    target.countryPicker.setDefaultCountryUsingNameCode(code)
                    target.countryName = target.countryPicker.getDefaultCountryName()
                    // The address field layout is rebuilt for the new country, using the code with
                    // one character replaced by "I".
                    target.setAddressFields(CountryAddressFields(target.context, target.countryCode.replace("\u0130", "I")))
                    target.countryText.setText(target.countryName)
                }
                if (argument.y() != null) {
                    target.zipText.setText(argument.y())
                }
                if (argument.v() != null) {
                    // The input type is set before the text, so the name field capitalizes words
                    // from the first character on.
                    target.nameText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                    target.nameText.setText(argument.v())
                }
                if (argument.x() != null) {
                    target.stateEditText.setText(argument.x())
                }
                if (argument.w() != null) {
                    target.phoneText.setText(argument.w())
                }
            }
            2 -> {
                target as CommonShippingFragment
                argument as com.shopify.buy3.b_2.j6_2?
                var email: String? = ""
                val realm = Realm.getDefaultInstance()
                val customer = RealmQueries.getCustomer(realm)
                // The email is chosen in order. A signed-in customer with a non-empty email comes
                // first. Next is the stored "email" preference if it is not empty. Otherwise the
                // field gets an empty string. For example, a guest with the preference "a@b" gets
                // "a@b".
                if (!BelritoApplication.instance.isGuest && customer != null && !TextUtils.isEmpty(customer.getEmail())) {
                    email = customer.getEmail()
                } else if (BelritoApplication.instance.preferences.getString("email", "") != "") {
                    email = BelritoApplication.instance.preferences.getString("email", "")
                }
                realm.close()
                target.emailText.setText(email)
                // A null address leaves every field but email untouched.
                if (argument != null) {
                    val address1 = argument.a
                    if (address1 != null) {
                        // Each address part is a wrapper whose value is cast to CharSequence
                        // before it is set.
                        target.address1Text.setText(address1.value as CharSequence?)
                    }
                    val address2 = argument.i
                    if (address2 != null) {
                        target.address2Text.setText(address2.value as CharSequence?)
                    }
                    val city = argument.j
                    if (city != null) {
                        target.cityText.setText(city.value as CharSequence?)
                    }
                    val country = argument.l
                    if (country != null) {
                        val countryValue = country.value
                        if (countryValue != null) {
                            // The country value is cast to String. Unlike kind 1, this branch
                            // rebuilds the address fields before it updates the picker, then takes
                            // the country name from the picker as before.
                            target.countryCode = countryValue as String
                            ShippingCountry.code = target.countryCode
                            target.setAddressFields(CountryAddressFields(target.context, target.countryCode.replace("\u0130", "I")))
                            target.countryPicker.setDefaultCountryUsingNameCode(target.countryCode)
                            target.countryName = target.countryPicker.getDefaultCountryName()
                            target.countryText.setText(target.countryName)
                        }
                    }
                    val zip = argument.q
                    if (zip != null) {
                        target.zipText.setText(zip.value as CharSequence?)
                    }
                    // The name is set only when both m and n are present. Their values are joined
                    // by one space, so "A" and "B" give "A B".
                    if (argument.m != null && argument.n != null) {
                        target.nameText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                        target.nameText.setText(String.format("%s %s", argument.m.value, argument.n.value))
                    }
                    val province = argument.p
                    if (province != null) {
                        target.stateEditText.setText(province.value as CharSequence?)
                    }
                    val phone = argument.o
                    if (phone != null) {
                        target.phoneText.setText(phone.value as CharSequence?)
                    }
                }
            }
            3 -> {
                target as GroupShowcaseFragment
                argument as View
                // TabLayoutMediator.attach() needs the ViewPager2 to already have an adapter, so
                // the adapter is assigned before the mediator is built below. With no activity,
                // the adapter is set to null.
                val pager: ViewPager2 = target.viewPager
                val activity: FragmentActivity? = target.activity
                pager.adapter = if (activity == null) null else target.ShowcasePagerAdapter(activity)
                // All tab styling runs only when the fragment has a base activity, and the tab
                // layout is looked up in the passed root view.
                if (target.getBaseActivity() != null) {
                    val tabLayout = argument.findViewById<TabLayout>(R.id.tabLayout)!!
                    tabLayout.setTabTextColors(
                        target.getBaseActivity()!!.resources.getColor(R.color.color_69),
                        AppUtils.getThemeColor()
                    )
                    tabLayout.setSelectedTabIndicatorColor(AppUtils.getThemeColor())
                    // More than three showcase items always gives scrollable tabs. With three or
                    // fewer, the stored showcase's own setting decides. For example, 5 items
                    // scroll without any Realm lookup, while 2 items read the showcase by id.
                    if (target.showcaseItems.size > 3) {
                        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                    } else {
                        val realm = Realm.getDefaultInstance()
                        if (RealmQueries.getShowcaseById(realm, target.showcaseId).hasScrollableTabs()) {
                            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                        } else {
                            tabLayout.tabMode = TabLayout.MODE_FIXED
                        }
                        realm.close()
                    }
                    TabLayoutMediator(tabLayout, target.viewPager, SwitchCallback(target)).attach()
                    // With fewer than two items, such as a single page, the tab bar is hidden but
                    // the pager stays attached.
                    if (target.showcaseItems.size < 2) {
                        tabLayout.visibility = View.GONE
                    }
                    // Apply the medium font to every tab label
                    val tabStrip = tabLayout.getChildAt(0) as ViewGroup
                    // This walk must follow attach(), because the mediator is what creates the tab
                    // views. The first child of the TabLayout holds one view per tab, and the loop
                    // sets the font on every TextView found directly inside each tab view.
                    val tabCount = tabStrip.childCount
                    for (tabIndex in 0 until tabCount) {
                        val tabView = tabStrip.getChildAt(tabIndex) as ViewGroup
                        val childCount = tabView.childCount
                        for (childIndex in 0 until childCount) {
                            val child = tabView.getChildAt(childIndex)
                            if (child is TextView) {
                                // The try sits inside the loop, so an exception while loading the
                                // font for one label is swallowed and the remaining labels are
                                // still processed.
                                try {
                                    child.typeface = TypefaceCache.loadTypeface(
                                        target.getBaseActivity(),
                                        target.getBaseActivity()!!.getString(
                                            AppUtils.getFontId(target.getBaseActivity(), FontType.MEDIUM.toString())
                                        )
                                    )
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
            }
            4 -> {
                target as ResultCallback2
                argument as PdpRichTextResponseDto
                // The callback always gets success true together with the content taken from the
                // response.
                target.onResult(true, argument.getContent())
            }
            5 -> {
                target as com.shopify.buy3.b_2.w2_2
                argument as CollectionCallback
                val products = RealmList<ShopItem>()
                // A non-empty nested list is mapped by DtoMapper and passed to
                // RealmQueries.postUpdatedList. The CallbackRouter there receives the target, a
                // new empty product list and the caller's callback. An empty list skips the
                // mapping and calls onCollectionLoaded(null, null) at once.
                if (!target.n().n().isEmpty()) {
                    val items = DtoMapper.mapProductEdges(target.n().n())
                    RealmQueries.postUpdatedList(items, CallbackRouter(target, products, argument))
                } else {
                    argument.onCollectionLoaded(null, null)
                }
            }
            6 -> {
                target as AppInitializer
                argument as String?
                AppConfig.setSelectedCurrencyCode(argument)
                target.openStartScreen()
            }
            7 -> {
                target as AppInitializer.ShowcaseCallback
                argument as List<ShowcaseDTO>?
                val outer = target.owner
                val gson: Gson = outer.createGson()
                // The raw DTO list is saved as JSON in preferences before any conversion,
                // including when it is null, which Gson writes as "null".
                outer.preferences.edit().putString("multiShowcaseJson", gson.toJson(argument)).apply()
                if (argument == null || argument.isEmpty()) {
                    val emptyList = RealmList<ProductCollection>()
                    RealmQueries.translateList(emptyList, ResultCallback2Adapter(outer, "showcase", 1))
                } else {
                    // One ProductCollection is built per DTO, in input order.
                    val showcases = RealmList<ProductCollection>()
                    for (showcaseDto in argument) {
                        val showcase = ProductCollection()
                        showcase.id = showcaseDto.getId()
                        showcase.type = showcaseDto.getType().toString()
                        // Nullable booleans from the DTOs default to false throughout this
                        // conversion, here for active and visible.
                        showcase.active = if (showcaseDto.getActive() != null) showcaseDto.getActive()!! else false
                        showcase.isVisible = if (showcaseDto.getVisible() != null) showcaseDto.getVisible()!! else false
                        if (showcaseDto.getGroups() != null) {
                            val groups = showcaseDto.getGroups()
                            // The groups list exists only when the DTO has groups. Only each
                            // group's id is copied into a TagValue.
                            showcase.groups = if (groups == null) null else RealmList()
                            if (groups != null) {
                                for (group in groups) {
                                    val collection = TagValue()
                                    collection.value = group.getId()
                                    showcase.groups?.add(collection)
                                }
                            }
                        }
                        if (showcaseDto.getItems() != null) {
                            val itemList = RealmList<ShowcaseItem>()
                            // Each item DTO becomes a ShowcaseItem that carries the id of the
                            // showcase it belongs to.
                            for (itemDto in showcaseDto.getItems()) {
                                val showcaseId = showcase.id
                                val element = ShowcaseItem()
                                element.id = itemDto.getId()
                                element.showcaseId = showcaseId
                                if (itemDto.getTitle() != null) {
                                    element.title = itemDto.getTitle()
                                }
                                if (itemDto.getStartDate() != null) {
                                    element.startDate = itemDto.getStartDate().toDate()
                                }
                                if (itemDto.getSubtitle() != null) {
                                    element.subtitle = itemDto.getSubtitle()
                                }
                                if (itemDto.getDescription() != null) {
                                    element.description = itemDto.getDescription()
                                }
                                if (itemDto.getOrder() != null) {
                                    // The order is stored as text by concatenation, so 3 becomes
                                    // "3".
                                    element.order = "" + itemDto.getOrder()
                                }
                                if (itemDto.getType() != null) {
                                    val type = itemDto.getType()
                                    element.type = if (type != null) type.toString() else ""
                                }
                                if (itemDto.getEndDate() != null) {
                                    element.endDate = itemDto.getEndDate().toDate()
                                }
                                if (itemDto.getDetails() != null) {
                                    val details = itemDto.getDetails()
                                    val detailList = RealmList<CatalogItem>()
                                    for (detailDto in details) {
                                        val catalogItem = CatalogItem()
                                        catalogItem.id = detailDto.getId()
                                        if (detailDto.getImage() != null) {
                                            catalogItem.image = DtoMapper.mapImage(detailDto.getImage())
                                        }
                                        if (detailDto.getTitle() != null) {
                                            catalogItem.title = detailDto.getTitle()
                                        }
                                        if (detailDto.getSubtitle() != null) {
                                            catalogItem.subtitle = detailDto.getSubtitle()
                                        }
                                        if (detailDto.getDataSource() != null) {
                                            catalogItem.dataSource = AppUtils.parseData(detailDto.getDataSource())
                                        }
                                        if (detailDto.getType() != null) {
                                            val detailType = detailDto.getType()
                                            catalogItem.type = if (detailType != null) detailType.toString() else ""
                                        }
                                        if (detailDto.getLink() != null) {
                                            catalogItem.link = detailDto.getLink()
                                        }
                                        catalogItem.showTitle = if (detailDto.getShowTitle() != null) detailDto.getShowTitle()!! else false
                                        // The reference id is copied only when its string form is
                                        // not empty.
                                        if (detailDto.getReferenceId() != null && !TextUtils.isEmpty(detailDto.getReferenceId().toString())) {
                                            catalogItem.referenceId = detailDto.getReferenceId().toString()
                                        }
                                        catalogItem.code = detailDto.getCode()
                                        catalogItem.targetId = detailDto.getTargetId()
                                        // Remember the discount code of each target once
                                        if (!TextUtils.isEmpty(catalogItem.getType()) && catalogItem.getType() == "DISCOUNT") {
                                            val application = BelritoApplication.instance
                                            val code = catalogItem.code
                                            val targetId = catalogItem.targetId
                                            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(targetId)) {
                                                if (application.discountCodes == null) {
                                                    application.discountCodes = HashMap()
                                                }
                                                if (!application.discountCodes.containsKey(targetId)) {
                                                    application.discountCodes.put(targetId, code)
                                                }
                                            }
                                        }
                                        catalogItem.showButton = if (detailDto.getShowButton() != null) detailDto.getShowButton()!! else false
                                        // An empty or null quantity becomes "1".
                                        catalogItem.quantity = if (!TextUtils.isEmpty(detailDto.getQuantity())) detailDto.getQuantity() else "1"
                                        if (detailDto.getButtonText() != null) {
                                            catalogItem.buttonText = detailDto.getButtonText()!!
                                        }
                                        if (detailDto.getTextColor() != null) {
                                            catalogItem.textColor = detailDto.getTextColor()!!
                                        }
                                        if (detailDto.getBackgroundColor() != null) {
                                            catalogItem.backgroundColor = detailDto.getBackgroundColor()!!
                                        }
                                        if (detailDto.getDescription() != null) {
                                            catalogItem.description = detailDto.getDescription()!!
                                        }
                                        if (detailDto.getAlignment() != null) {
                                            catalogItem.alignment = detailDto.getAlignment()!!
                                        }
                                        if (detailDto.getLayout() != null) {
                                            catalogItem.layout = detailDto.getLayout()!!
                                        }
                                        detailList.add(catalogItem)
                                    }
                                    element.details = detailList
                                }
                                // One placeholder product per expected item of a data source
                                val needsPlaceholders = itemDto.getType() != null && !itemDto.getType().getValue().equals("TITLE") && !TextUtils.isEmpty(itemDto.getDataSource())
                                if (needsPlaceholders) {
                                    val placeholders = RealmList<CatalogItem>()
                                    for (index in 0 until itemDto.getItemCount()!!) {
                                        val placeholder = CatalogItem()
                                        placeholder.id = itemDto.getId() + System.currentTimeMillis()
                                        placeholder.dataSource = null
                                        placeholder.type = "PRODUCT"
                                        placeholders.add(placeholder)
                                    }
                                    element.details = placeholders
                                }
                                if (itemDto.getButtonText() != null) {
                                    element.buttonText = itemDto.getButtonText()
                                }
                                if (itemDto.getLink() != null) {
                                    element.link = itemDto.getLink()
                                }
                                if (itemDto.getBackgroundColor() != null) {
                                    element.backgroundColor = itemDto.getBackgroundColor()
                                }
                                if (itemDto.getTextColor() != null) {
                                    element.textColor = itemDto.getTextColor()
                                }
                                // When layout, alignment, ratio or size is absent, it is stored as
                                // an empty string. When animation or displayMode is absent, it is
                                // stored as null.
                                if (itemDto.getLayout() != null) {
                                    val layout = itemDto.getLayout()
                                    if (layout != null) {
                                        element.layout = layout.toString()
                                    }
                                } else {
                                    element.layout = ""
                                }
                                if (itemDto.getImage() != null) {
                                    // The image is mapped only when its URL is non-empty, so an
                                    // image object with an empty URL leaves element.image unset.
                                    val imageUrl = itemDto.getImage().getUrl()
                                    if (!TextUtils.isEmpty(imageUrl)) {
                                        element.image = DtoMapper.mapImage(itemDto.getImage())
                                    }
                                }
                                element.showTitle = if (itemDto.getShowTitle() != null) itemDto.getShowTitle()!! else false
                                if (itemDto.getAlignment() != null) {
                                    val alignment = itemDto.getAlignment()
                                    if (alignment != null) {
                                        element.alignment = alignment.toString()
                                    }
                                } else {
                                    element.alignment = ""
                                }
                                if (itemDto.getRatio() != null) {
                                    val ratio = itemDto.getRatio()
                                    if (ratio != null) {
                                        element.ratio = ratio.toString()
                                    }
                                } else {
                                    element.ratio = ""
                                }
                                if (itemDto.getSize() != null) {
                                    val size = itemDto.getSize()
                                    element.size = if (size != null) size.toString() else ""
                                } else {
                                    element.size = ""
                                }
                                element.animation = if (itemDto.getAnimation() != null) itemDto.getAnimation().getValue() else null
                                element.displayMode = if (itemDto.getDisplayMode() != null) itemDto.getDisplayMode().getValue() else null
                                if (!TextUtils.isEmpty(itemDto.getName())) {
                                    element.name = itemDto.getName()
                                }
                                element.autoPlay = if (itemDto.getAutoPlay() != null) itemDto.getAutoPlay()!! else false
                                if (!TextUtils.isEmpty(itemDto.getDataSource())) {
                                    element.dataSource = AppUtils.parseData(itemDto.getDataSource())
                                }
                                if (!TextUtils.isEmpty(itemDto.getTitleColor())) {
                                    element.titleColor = itemDto.getTitleColor()
                                }
                                element.showButton = if (itemDto.getShowButton() != null) itemDto.getShowButton()!! else false
                                if (itemDto.getItemCount() != null) {
                                    element.itemCount = itemDto.getItemCount()!!
                                }
                                element.fullWidth = if (itemDto.getFullWidth() != null) itemDto.getFullWidth()!! else false
                                // The timer color and end date come only from the first detail.
                                // Both checks guard against a null or empty detail list.
                                if (itemDto.getDetails() != null && itemDto.getDetails().size > 0 && itemDto.getDetails().get(0).getColor() != null) {
                                    element.timerColor = itemDto.getDetails().get(0).getColor()
                                }
                                if (itemDto.getDetails() != null && itemDto.getDetails().size > 0 && itemDto.getDetails().get(0).getEndDate() != null) {
                                    element.timerEndDate = itemDto.getDetails().get(0).getEndDate().toString()
                                }
                                if (itemDto.getCreatedAt() != null) {
                                    element.createdAt = itemDto.getCreatedAt().toString()
                                }
                                if (itemDto.getUpdatedAt() != null) {
                                    element.updatedAt = itemDto.getUpdatedAt().toString()
                                }
                                if (itemDto.getBadge() != null) {
                                    element.badge = itemDto.getBadge()!!
                                }
                                if (itemDto.getShowCountdown() != null) {
                                    element.showCountdown = itemDto.getShowCountdown()!!
                                }
                                itemList.add(element)
                            }
                            showcase.items = itemList
                        }
                        if (showcaseDto.getTheme() != null && showcaseDto.getTheme().getPrimaryColor() != null) {
                            val primaryColor = showcaseDto.getTheme().getPrimaryColor()
                            showcase.primaryColor = if (primaryColor != null) primaryColor.toString() else ""
                        }
                        if (showcaseDto.getTheme() != null && showcaseDto.getTheme().getSecondaryColor() != null) {
                            val secondaryColor = showcaseDto.getTheme().getSecondaryColor()
                            showcase.secondaryColor = if (secondaryColor != null) secondaryColor.toString() else ""
                        }
                        showcases.add(showcase)
                    }
                    // Collect the countdown timers of category details
                    for (showcaseDto in argument) {
                        // This second pass over the raw DTOs looks only at items whose type is
                        // SHOWCASE_COUNTDOWNTIMER. For each visible such item, one timer is added
                        // per CATEGORY detail. Every one of those timers uses the end date and
                        // color of the item's first detail, falling back to fixed values, and its
                        // own detail's data source.
                        for (item in showcaseDto.getItems() ?: emptyList()) {
                            if (item.getType() != null && item.getType().toString().equals("SHOWCASE_COUNTDOWNTIMER")) {
                                for (detail in item.getDetails() ?: emptyList()) {
                                    if (detail.getType() != null && detail.getType().toString().equals("CATEGORY") && item.isVisible() && item.getDetails() != null) {
                                        val application = BelritoApplication.instance
                                        val endDate = item.getDetails().get(0).getEndDate()?.toString() ?: "2020-01-15T18:23:00.707+03:00"
                                        val color = item.getDetails().get(0).getColor() ?: "#404040"
                                        val dataSource = AppUtils.parseData(detail.getDataSource())
                                        // A null showCountdown counts as false.
                                        val showCountdown = java.lang.Boolean.valueOf(item.getShowCountdown() != null && item.getShowCountdown())
                                        val timer = CountDownTimerModel(endDate, color, dataSource, showCountdown)
                                        // The shared timer list is created the first time it is
                                        // needed. This code only adds to it and never clears it.
                                        if (application.countdownTimers == null) {
                                            application.countdownTimers = ArrayList()
                                        }
                                        application.countdownTimers.add(timer)
                                    }
                                }
                            }
                        }
                    }
                    // Translation starts only after both passes, so the discount codes and
                    // countdown timers above are already recorded when it runs.
                    RealmQueries.translateList(showcases, ResultCallback2Adapter(outer, "showcase", 0))
                }
            }
            8 -> {
                target as ApiCallbackAdapter
                argument as InitialDataConfigDto?
                target.listener.applyInitialData(argument)
            }
            9 -> {
                // The link is passed to AppUtils.handleLink, using the dialog's context as an
                // Activity and an ActivityActionTask built on the dialog.
                target as AlertDialogBuilder
                argument as String?
                AppUtils.handleLink(target.context as Activity, ActivityActionTask(target), argument)
            }
            10 -> {
                target as String?
                argument as DataCallback
                // Here target is a base path for the chat API. A null or empty path does nothing.
                // The customer's email is read and the Realm closed before any request. A fresh
                // random request id goes both into the client's default headers and into
                // ChatLoadCallback.
                try {
                    if (!TextUtils.isEmpty(target)) {
                        val realm = Realm.getDefaultInstance()
                        val customer = RealmQueries.getCustomer(realm)
                        val customerEmail = customer?.getEmail()
                        realm.close()
                        val api = ChatEndpointsApi(BelritoApplication.instance.apiClient)
                        val requestId = UUID.randomUUID().toString()
                        api.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId)
                        api.apiClient.setBasePath(target)
                        // A guest always has a null customer id. Otherwise the id comes from
                        // AppUtils.
                        val customerId: String? = if (BelritoApplication.instance.isGuest) {
                            null
                        } else {
                            AppUtils.getCustomerId()
                        }
                        // The chat starts only when the customer id is null or a stored "email"
                        // preference exists. So a signed-in customer with no stored email sends no
                        // request. The email sent is the stored preference when no customer record
                        // exists, and the customer's email otherwise.
                        if (customerId == null || !TextUtils.isEmpty(BelritoApplication.instance.preferences.getString("email", ""))) {
                            api.startChatAsync(
                                customerId, null, null, null, null,
                                if (customer == null) BelritoApplication.instance.preferences.getString("email", "") else customerEmail,
                                ChatLoadCallback(customerId, requestId, argument)
                            )
                        }
                    }
                } catch (e: ApiException) {
                    // Only ApiException is caught and printed. Any other exception from this block
                    // propagates out of run().
                    e.printStackTrace()
                }
            }
            11 -> {
                target as Context
                argument as Token
                // An info dialog is built with the token's message. The confirm button's text,
                // color, listener and visibility are all set after show() has been called.
                val alertDialogBuilder = BelritoAlertDialogBuilder(target, target.getString(R.string.alert_title_info).uppercase(Locale.getDefault()), argument.getMessage(), null, null, R.drawable.alert_info, -1)
                alertDialogBuilder.show()
                alertDialogBuilder.getConfirmButton().setText(target.getString(R.string.button_title_ok).uppercase(Locale.getDefault()))
                alertDialogBuilder.getConfirmButton().setBackgroundColor(target.getResources().getColor(R.color.alert_info))
                alertDialogBuilder.getConfirmButton().setOnClickListener(ClickListener(alertDialogBuilder))
                alertDialogBuilder.getConfirmButton().visibility = View.VISIBLE
            }
            12 -> {
                target as ShopItem
                argument as ResultCallback2
                // The product is saved first, and then the callback gets success true with the
                // same object. The link branch below follows the same pattern.
                RealmQueries.saveProduct(target)
                argument.onResult(true, target)
            }
            13 -> {
                target as CachedLink
                argument as ResultCallback2
                RealmQueries.saveLink(target)
                argument.onResult(true, target)
            }
            14 -> {
                target as Sort
                argument as SortOption
                // The sort option is stored on the fragment first, because both loadCategory and
                // loadItems read it from there.
                target.fragment.sortOption = argument
                // In category mode, the page index is reset to 0 only when AppConfig's search flag
                // is on, and then the category reloads with the current id, sort option and
                // filters. Otherwise the item list is loaded again. The sort title is updated last
                // in both cases.
                if (target.fragment.isCategoryMode()) {
                    if (AppConfig.isSearchaniseEnabled()) {
                        target.fragment.pageIndex = 0
                    }
                    target.fragment.loadCategory(target.fragment.categoryId, true, target.fragment.sortOption, target.fragment.filters)
                } else {
                    target.fragment.loadItems()
                }
                target.fragment.updateSortTitle()
            }
            15 -> {
                target as fn
                argument as String?
                fn.d(target, argument)
            }
            else -> {
                // This branch is reached for kind 16, the only value the constructors set that is
                // not handled above.
                target as fs
                argument as ft
                fs.a(target, argument)
            }
        }
    }
}
