package app.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class ProductCollection : RealmObject() {

    /**
     * This is the Realm primary key, so each stored collection needs a unique categoryId.
     */
    @PrimaryKey
    var categoryId: String? = null

    /** The id under which showcase groups name this entry: the same value as categoryId. */
    var id: String?
        get() = categoryId
        set(value) {
            categoryId = value
        }

    var title: String? = null

    var tags: RealmList<TagValue>? = null

    var children: RealmList<ShowcaseItem>? = null

    // A showcase's date range, open at either end when null, and whether its group tabs scroll.
    @JvmField
    var startDate: Date? = null

    @JvmField
    var endDate: Date? = null

    @JvmField
    var scrollableTabs: Boolean = false

    // What the showcase mapping (ActionRunnable) sets: its kind, whether it is active, its theme colours.
    var type: String? = null

    var active: Boolean = false

    var primaryColor: String? = null

    var secondaryColor: String? = null

    /** A showcase's name is its title. */
    var name: String?
        get() = title
        set(value) {
            title = value
        }

    /** A showcase's items are its children. */
    var items: RealmList<ShowcaseItem>?
        get() = children
        set(value) {
            children = value
        }

    /** A showcase's groups: the showcases grouped under it, kept in tags. */
    var groups: RealmList<TagValue>?
        get() = tags
        set(value) {
            tags = value
        }

    /** The showcases grouped under this one, kept in tags. */
    fun getGroupShowcaseList(): RealmList<TagValue>? = tags

    fun getStartDate(): Date? = startDate

    fun getEndDate(): Date? = endDate

    fun hasScrollableTabs(): Boolean = scrollableTabs

    var isVisible: Boolean = false

    var isDefault: Boolean = false

    var parentId: String? = null

    var imageUrl: String? = null
}
