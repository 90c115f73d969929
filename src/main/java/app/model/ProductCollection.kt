package app.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ProductCollection : RealmObject() {

    /**
     * This is the Realm primary key, so each stored collection needs a unique categoryId.
     */
    @PrimaryKey
    var categoryId: String? = null

    var title: String? = null

    var tags: RealmList<TagValue>? = null

    var children: RealmList<ShowcaseItem>? = null

    var isVisible: Boolean = false

    var isDefault: Boolean = false

    var parentId: String? = null

    var imageUrl: String? = null
}
