package app.model

import io.realm.RealmList
import io.realm.RealmObject

/** The pages the product page shows as services under its tabs. */
open class PageServicesConfig : RealmObject() {
    var services: RealmList<PageService>? = null
}

/** One page service: "PAGEID" names a page, "PAGEREF_METAFIELD" a product metafield holding one. */
open class PageService : RealmObject() {
    var type: String? = null
    var value: PageServiceValue? = null
}

open class PageServiceValue : RealmObject() {
    var pageId: Long? = null
    var namespace: String? = null
    var key: String? = null
}
