package app.model

import io.realm.RealmList
import io.realm.RealmObject

/**
 * A Realm-stored option group with a selection flag and an optional header.
 */
open class ProductGroup : RealmObject() {

    var selected: Boolean = false
    var header: ToggleState? = null
    var items: RealmList<ProductOption>? = null
}
