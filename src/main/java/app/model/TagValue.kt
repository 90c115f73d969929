/*
 * A Realm object holding one string, which getId returns as its id.
 */
package app.model

import io.realm.RealmObject

open class TagValue : RealmObject() {

    var value: String? = null

    fun getId(): String? = value
}
