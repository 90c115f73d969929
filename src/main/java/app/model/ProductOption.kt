package app.model

import io.realm.RealmObject

/**
 * A Realm-stored option with an active flag, a code and a label.
 */
open class ProductOption : RealmObject() {

    var isActive: Boolean = false
    var code: String? = null
    var label: String? = null
    /** A cart widget section's key, title and type (FAVORITE, RECENTLY_VIEWED, FEATURED). */
    var key: String? = null
    var title: String? = null
    var type: String? = null

    /** A section the backend sent with a type is shown. */
    fun isVisible(): Boolean = type != null
}
