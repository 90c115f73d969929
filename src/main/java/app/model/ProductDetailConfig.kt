package app.model

import io.realm.RealmList
import io.realm.RealmObject

/** The product page's info tabs as the theme configures them. */
open class ProductDetailConfig : RealmObject() {
    var tabSettings: DetailTabSettings? = null
    var tabs: RealmList<DetailTabConfig?>? = null
}

/** How the product page shows its description and tabs. */
open class DetailTabSettings : RealmObject() {
    /** The description is shown in the web view rather than as a tab. */
    var isDescriptionInWebView: Boolean = false
    var isTitleUppercase: Boolean = false
    /** Product tags "__tab<index>:<page handle>" add pages as tabs. */
    var isTagTabsEnabled: Boolean = false
}

/**
 * One configured tab; the product page reads title, link and description by name, so they are
 * plain fields.
 */
open class DetailTabConfig : RealmObject() {
    @JvmField var title: String? = null
    @JvmField var link: String? = null
    @JvmField var description: String? = null
    /** "METAFIELD" for a tab whose text is a product metafield. */
    @JvmField var type: String? = null
    @JvmField var metafield: MetafieldReference? = null
}

/** A product metafield named by namespace and key. */
open class MetafieldReference : RealmObject() {
    var namespace: String? = null
    var key: String? = null
}
