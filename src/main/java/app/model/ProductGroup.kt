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
    var name: String? = null

    /** The widget's settings, kept in header. */
    fun setConfig(config: ToggleState?) {
        header = config
    }
    fun getItem(): ToggleState? = header
    /** The widget's sections, kept in items. */
    fun setSections(sections: RealmList<ProductOption>?) {
        items = sections
    }
    /** A widget is active when the backend sent its settings. */
    fun isActive(): Boolean = header != null
}
