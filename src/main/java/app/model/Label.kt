/*
 * A Realm object holding a color and a caption; t6 and cd write and read color, while V and R
 * handle the caption.
 */
package app.model

import io.realm.RealmObject
import io.realm.y1_2

open class Label : RealmObject(), y1_2 {
    var color: String? = null
    var caption: String? = null
    override fun t6(key: String?) {
        color = key
    }
    override fun cd(): String? {
        return color
    }

    override fun V(heading: String?) {
        caption = heading
    }
    override fun R(): String? {
        return caption
    }
}
