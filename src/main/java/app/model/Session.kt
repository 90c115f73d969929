/*
 * Holds one session as a Realm object keyed by key, together with a long run of app settings
 * stored beside the session's own data. Most fields are reached by two paths: short-named
 * overrides, each reading or writing exactly one field, and readable helpers such as getName,
 * setChatEnabled or isMessagingEnabled that touch the same fields. A value written through one
 * path is therefore seen through the other. Nullable Booleans keep null as unset, and the helpers
 * over them read null as false. equals and hashCode rest on key alone.
 */
package app.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.s1_2

open class Session : RealmObject(), s1_2 {
    /**
     * Primary key: q reads it and r writes it, and equals and hashCode look at nothing else.
     */
    @PrimaryKey
    @JvmField var key: String? = null
    @JvmField var code: String? = null
    @JvmField var meta: Group2? = null
    @JvmField var parent: ItemList? = null
    /**
     * Read by ka and written by xc; it holds Token records, each keyed by its own tokenId.
     */
    @JvmField var children: RealmList<Token>? = null
    @JvmField var region: String? = null
    /**
     * Read by w2 and getEntries, written by r6.
     */
    @JvmField var entryList: RealmList<Label>? = null
    /**
     * One field serves getName, getTargetLanguage and O0 for reads, and setName and t0 for writes,
     * so all five agree.
     */
    @JvmField var name: String? = null
    @JvmField var enabled: Boolean? = null
    @JvmField var verified: Boolean? = null
    @JvmField var email: String? = null
    /**
     * Read by getLogoUrl and dd and written by X7; the same value serves all three.
     */
    @JvmField var phone: String? = null
    var size: Long? = null
    @JvmField var trusted: Boolean? = null
    @JvmField var approved: Boolean? = null
    @JvmField var token: String? = null
    @JvmField var address: String? = null
    /**
     * Read by getPageSize and l6, written by nb.
     */
    @JvmField var count: Int? = null
    @JvmField var blocked: Boolean? = null
    /**
     * Non-null with a default of 0, so Od returns 0 until Yd sets a value.
     */
    @JvmField var timestamp: Long = 0L
    var pinned: Boolean? = null
    var label: String? = null
    var visible: Boolean? = null
    /**
     * Written by setValue and B1; read by getSourceLanguage, getLanguageCode and f7, which
     * therefore always return the same value.
     */
    var title: String? = null
    var subtitle: String? = null
    /**
     * Written by setFlag and Yc, read by C5 and isTranslationEnabled.
     */
    var starred: Boolean? = null
    var archived: Boolean? = null
    var muted: Boolean? = null
    var locked: Boolean? = null
    var hidden: Boolean? = null
    var status: Toggle? = null
    var favorite: Boolean? = null
    /**
     * Written by setChatEnabled and K3, read by yd and isMessagingEnabled; for example, after
     * K3(null), yd returns null while isMessagingEnabled returns false.
     */
    var shared: Boolean? = null
    var priority: Int? = null
    var active: Boolean? = null
    var rank: Int? = null
    var comment: String? = null
    var description: String? = null
    var selected: Boolean? = null
    var tags: RealmList<ShopSetting>? = null
    var notes: RealmList<ProductSpec>? = null
    /**
     * Written by setMarketingPermission and D4, read by P4.
     */
    var flags: Flags? = null
    /**
     * Written by setInstalmentConfig and M1, read by M8.
     */
    var owner: ProductPricing? = null
    /**
     * dirty, ready, open and closed are non-null and declared false, but the init block below
     * switches ready to true.
     */
    var dirty: Boolean = false
    var pending: Boolean? = null
    var synced: Boolean? = null
    var deleted: Boolean? = null
    var exported: Boolean? = null
    var ready: Boolean = false
    /**
     * Written by setCartWidget and ia, read by getProductGroup and r8.
     */
    var config: ProductGroup? = null
    /**
     * Written by setPushOptIn and q9, read by g7.
     */
    var details: PushOptInConfig? = null
    var open: Boolean = false
    var labels: RealmList<String>? = null
    var closed: Boolean = false
    /**
     * Runs on every construction, so a new Session returns true from p6; getting false needs a
     * later X8(false) or a direct write to ready.
     */
    init {
        X8(true)
    }
    /**
     * Goes through w2, so it returns entryList.
     */
    fun getEntries(): RealmList<Label>? = w2()
    /**
     * The shop's source language (Weglot's language_from), kept in title. The target language is
     * name (setName).
     */
    fun setValue(value: String?) {
        title = value
    }
    fun getSourceLanguage(): String? = title
    /**
     * Reads the same field as getSourceLanguage, so the two never differ.
     */
    fun getLanguageCode(): String? = title
    fun getTargetLanguage(): String? = name
    /** Whether content is translated, kept in starred. */
    fun setFlag(value: Boolean?) {
        starred = value
    }
    /**
     * Only an exact true counts: starred being false or null both give false.
     */
    fun isTranslationEnabled(): Boolean = starred == true
    /** In-app messaging (the chat; the application's chatEnabled), kept in shared. */
    fun isMessagingEnabled(): Boolean = shared == true
    /**
     * Delegates to isMessagingEnabled, so both always return the same result.
     */
    fun isShopneyEnabled(): Boolean = isMessagingEnabled()
    /** The name; Java reads it through the getter. */
    fun getName(): String? = name
    fun setName(name: String?) {
        this.name = name
    }
    /** The logo's address: the application's imageUrl, kept in phone. */
    fun getLogoUrl(): String? = phone
    /** Products in one catalogue page: the application's count, kept in count. */
    fun getPageSize(): Int? = count
    /** The chat: the application's chatEnabled, kept in shared (see isMessagingEnabled). */
    fun setChatEnabled(enabled: Boolean) {
        shared = enabled
    }
    /** The marketing permission texts, kept in flags. */
    fun setMarketingPermission(permission: Flags?) {
        flags = permission
    }
    /** The instalment settings, kept in owner. */
    fun setInstalmentConfig(pricing: ProductPricing?) {
        owner = pricing
    }
    /** The basket widgets' settings, kept in config. */
    fun setCartWidget(widget: ProductGroup?) {
        config = widget
    }
    fun getProductGroup(): ProductGroup? = config
    /** The offline notifications, kept in notes. */
    fun setOfflineNotifications(notifications: RealmList<ProductSpec>?) {
        notes = notifications
    }

    // The application's settings as the backend sends them (stored with the session).
    var guestCheckout: Boolean? = null
    var supportUrl: String? = null
    /**
     * From here on the settings start at these defaults until assigned: trialMode true,
     * gridColumns 2, maxCartQuantity 500, the other Booleans false, and strings and lists null.
     * None of them has an override.
     */
    var reviewsEnabled: Boolean = false
    var trialMode: Boolean = true
    var wishlistEnabled: Boolean = false
    var multiCurrency: Boolean = false
    var debugEnabled: Boolean = false
    var quickAddEnabled: Boolean = false
    var gridColumns: Int = 2
    var maxCartQuantity: Int = 500
    /**
     * checkoutConfig, searchConfig, pushSettings, integrations and features are kept as plain
     * strings; nothing in this class parses them.
     */
    var checkoutConfig: String? = null
    var searchConfig: String? = null
    var variantSelection: Boolean = false
    var subscriptionsEnabled: Boolean = false
    var customizerEnabled: Boolean = false
    var socialLoginEnabled: Boolean = false
    var pushOptInEnabled: Boolean = false
    var cartNoteEnabled: Boolean = false
    var pushSettings: String? = null
    var integrations: String? = null
    var features: String? = null
    var paymentOptions: RealmList<ShopSetting>? = null
    /** The menu entries stored with the session. */
    var menus: RealmList<MenuItem>? = null
    /** The collections the home lists. */
    var categoryIds: RealmList<String>? = null
    /** The shop's web address the app's share links start with. */
    var shopLiveUrl: String? = null
    var model3dEnabled: Boolean = false
    /** Whether shop links in pages open in the app's own screens. */
    var nativeNavigationEnabled: Boolean = false
    /** The shape of product images ("SQUARE" or portrait). */
    var imageShape: String? = null
    var loginRequired: Boolean = false
    var recentlyViewedEnabled: Boolean = false
    var feedbackEnabled: Boolean = false
    var accountDeletionEnabled: Boolean = false
    var qrShareEnabled: Boolean = false
    var thankYouPageEnabled: Boolean = false
    var checkoutLinkHandlingEnabled: Boolean = false
    var localPickupEnabled: Boolean = false
    var paymentBeforeReview: Boolean = false
    var checkoutScrollSelector: String? = null
    /** Whether the web checkout's cart changes are sent as events. */
    var cartEventEnabled: Boolean = false

    /**
     * These is... helpers and getLiveUrl are plain reads: each returns one field declared above,
     * with getLiveUrl returning shopLiveUrl.
     */
    fun isMultiCurrencyEnabled(): Boolean = multiCurrency
    fun getLiveUrl(): String? = shopLiveUrl
    fun isModel3dEnabled(): Boolean = model3dEnabled
    fun isNativeNavigationEnabled(): Boolean = nativeNavigationEnabled
    fun isLoginRequired(): Boolean = loginRequired
    fun isRecentlyViewedEnabled(): Boolean = recentlyViewedEnabled
    fun isFeedbackEnabled(): Boolean = feedbackEnabled
    fun isAccountDeletionEnabled(): Boolean = accountDeletionEnabled
    fun isQrShareEnabled(): Boolean = qrShareEnabled
    fun isThankYouPageEnabled(): Boolean = thankYouPageEnabled
    fun isCheckoutLinkHandlingEnabled(): Boolean = checkoutLinkHandlingEnabled
    fun isLocalPickupEnabled(): Boolean = localPickupEnabled
    fun isPaymentBeforeReview(): Boolean = paymentBeforeReview
    fun isCartEventEnabled(): Boolean = cartEventEnabled

    /**
     * Compares q() only, so a session and an edited copy with the same key are equal, and two
     * sessions whose key is null are equal too.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Session) return false
        val session = other as Session
        return q() == session.q()
    }
    /**
     * A null key hashes to 0 through Kotlin's nullable hashCode; equal keys give equal hashes,
     * matching equals.
     */
    override fun hashCode(): Int = q().hashCode()
    override fun A7(): Group2? {
        return meta
    }
    override fun p5(meta: Group2?) {
        this.meta = meta
    }
    override fun t0(name: String?) {
        this.name = name
    }
    override fun X7(phone: String?) {
        this.phone = phone
    }
    override fun nb(count: Int?) {
        this.count = count
    }
    /**
     * Writes trusted, which T6 returns.
     */
    override fun Cd(trusted: Boolean?) {
        this.trusted = trusted
    }
    override fun w2(): RealmList<Label>? {
        return entryList
    }
    override fun r6(entryList: RealmList<Label>?) {
        this.entryList = entryList
    }
    override fun Yc(starred: Boolean?) {
        this.starred = starred
    }
    override fun C5(): Boolean? {
        return starred
    }
    override fun N8(): Boolean? {
        return hidden
    }
    override fun kd(hidden: Boolean?) {
        this.hidden = hidden
    }
    override fun Q5(): Boolean? {
        return verified
    }
    override fun v5(verified: Boolean?) {
        this.verified = verified
    }
    override fun Rb(): Boolean? {
        return enabled
    }
    /**
     * This enabled is the session's own nullable flag, read back by Rb.
     */
    override fun ha(enabled: Boolean?) {
        this.enabled = enabled
    }
    override fun q(): String? {
        return key
    }
    override fun r(key: String?) {
        this.key = key
    }
    override fun fb(): String? {
        return code
    }
    override fun e4(code: String?) {
        this.code = code
    }
    override fun z2(): ItemList? {
        return parent
    }
    override fun z1(parent: ItemList?) {
        this.parent = parent
    }
    override fun ka(): RealmList<Token>? {
        return children
    }
    override fun xc(children: RealmList<Token>?) {
        this.children = children
    }
    override fun va(): String? {
        return region
    }
    override fun y8(region: String?) {
        this.region = region
    }
    override fun O0(): String? {
        return name
    }
    override fun W7(): String? {
        return email
    }
    override fun m7(email: String?) {
        this.email = email
    }
    override fun dd(): String? {
        return phone
    }
    /**
     * size is a nullable Long, so E1 returns null until t4 sets it.
     */
    override fun E1(): Long? {
        return size
    }
    override fun t4(size: Long?) {
        this.size = size
    }
    override fun T6(): Boolean? {
        return trusted
    }
    override fun hd(): Boolean? {
        return approved
    }
    override fun V7(approved: Boolean?) {
        this.approved = approved
    }
    override fun u4(): String? {
        return token
    }
    override fun j2(token: String?) {
        this.token = token
    }
    override fun U8(): String? {
        return address
    }
    override fun G7(address: String?) {
        this.address = address
    }
    override fun l6(): Int? {
        return count
    }
    override fun u2(): Boolean? {
        return blocked
    }
    override fun a2(blocked: Boolean?) {
        this.blocked = blocked
    }
    override fun Od(): Long = timestamp
    override fun Yd(timestamp: Long) {
        this.timestamp = timestamp
    }
    override fun p7(): Boolean? {
        return pinned
    }
    override fun v4(pinned: Boolean?) {
        this.pinned = pinned
    }
    override fun P7(): String? {
        return label
    }
    override fun z4(label: String?) {
        this.label = label
    }
    override fun H3(): Boolean? {
        return visible
    }
    override fun B5(visible: Boolean?) {
        this.visible = visible
    }
    override fun f7(): String? {
        return title
    }
    override fun B1(title: String?) {
        this.title = title
    }
    override fun t8(): String? {
        return subtitle
    }
    override fun d8(subtitle: String?) {
        this.subtitle = subtitle
    }
    override fun H8(): Boolean? {
        return archived
    }
    override fun Ca(archived: Boolean?) {
        this.archived = archived
    }
    override fun ga(): Boolean? {
        return muted
    }
    override fun l8(muted: Boolean?) {
        this.muted = muted
    }
    override fun b7(): Boolean? {
        return locked
    }
    override fun Db(locked: Boolean?) {
        this.locked = locked
    }
    /**
     * status is a Toggle reference; besides R5 and b9, Kotlin also generates a getter and setter
     * for it.
     */
    override fun R5(): Toggle? {
        return status
    }
    override fun b9(status: Toggle?) {
        this.status = status
    }
    override fun J5(): Boolean? {
        return favorite
    }
    override fun vb(favorite: Boolean?) {
        this.favorite = favorite
    }
    override fun yd(): Boolean? {
        return shared
    }
    override fun K3(shared: Boolean?) {
        this.shared = shared
    }
    override fun jb(): Int? {
        return priority
    }
    override fun Ba(priority: Int?) {
        this.priority = priority
    }
    override fun Y6(): Boolean? {
        return active
    }
    override fun z6(active: Boolean?) {
        this.active = active
    }
    override fun o9(): Int? {
        return rank
    }
    override fun S4(rank: Int?) {
        this.rank = rank
    }
    override fun Y9(): String? {
        return comment
    }
    override fun J9(comment: String?) {
        this.comment = comment
    }
    override fun Ia(): String? {
        return description
    }
    override fun Q4(description: String?) {
        this.description = description
    }
    override fun sc(): Boolean? {
        return selected
    }
    override fun d5(selected: Boolean?) {
        this.selected = selected
    }
    /**
     * tags holds ShopSetting records, the same type as paymentOptions, which has no override.
     */
    override fun dc(): RealmList<ShopSetting>? {
        return tags
    }
    override fun Lc(tags: RealmList<ShopSetting>?) {
        this.tags = tags
    }
    /**
     * notes, read by X9, is the same list that setOfflineNotifications writes.
     */
    override fun X9(): RealmList<ProductSpec>? {
        return notes
    }
    override fun H5(notes: RealmList<ProductSpec>?) {
        this.notes = notes
    }
    override fun P4(): Flags? {
        return flags
    }
    override fun D4(flags: Flags?) {
        this.flags = flags
    }
    override fun M8(): ProductPricing? {
        return owner
    }
    override fun M1(owner: ProductPricing?) {
        this.owner = owner
    }
    /**
     * dirty is non-null, so k9 returns false, never null, until g9(true).
     */
    override fun k9(): Boolean = dirty
    override fun g9(dirty: Boolean) {
        this.dirty = dirty
    }
    override fun V3(): Boolean? {
        return pending
    }
    override fun O6(pending: Boolean?) {
        this.pending = pending
    }
    override fun q7(): Boolean? {
        return synced
    }
    override fun X4(synced: Boolean?) {
        this.synced = synced
    }
    override fun w4(): Boolean? {
        return deleted
    }
    override fun s4(deleted: Boolean?) {
        this.deleted = deleted
    }
    override fun G8(): Boolean? {
        return exported
    }
    override fun f9(exported: Boolean?) {
        this.exported = exported
    }
    /**
     * Returns true for a freshly built Session because of the init block.
     */
    override fun p6(): Boolean = ready
    override fun X8(ready: Boolean) {
        this.ready = ready
    }
    override fun r8(): ProductGroup? {
        return config
    }
    override fun ia(config: ProductGroup?) {
        this.config = config
    }
    override fun g7(): PushOptInConfig? {
        return details
    }
    /**
     * Same write as q9; either one replaces details.
     */
    fun setPushOptIn(pushOptIn: PushOptInConfig?) {
        details = pushOptIn
    }

    override fun q9(details: PushOptInConfig?) {
        this.details = details
    }
    override fun G6(): Boolean = open
    override fun G5(open: Boolean) {
        this.open = open
    }
    /**
     * labels is a list of plain strings, separate from the Label records in entryList.
     */
    override fun ye(): RealmList<String>? {
        return labels
    }
    override fun D1(labels: RealmList<String>?) {
        this.labels = labels
    }
    /**
     * closed, like open, is non-null and starts false.
     */
    override fun y3(): Boolean = closed
    override fun l5(closed: Boolean) {
        this.closed = closed
    }
}
