/*
 * Realm-stored flags: starred, hidden and reason have overrides (Ka/d2, J0/L, d/c). Allowed,
 * required and text are reached only through Kotlin-generated accessors, and start as false, false
 * and null.
 */
package app.model

import io.realm.RealmObject
import io.realm.q4_2

open class Flags : RealmObject(), q4_2 {
    var starred: Boolean? = null
    var hidden: Boolean? = null
    var reason: String? = null
    var allowed: Boolean = false
    var required: Boolean = false
    var text: String? = null
    override fun J0(hidden: Boolean?) {
        this.hidden = hidden
    }
    override fun Ka(starred: Boolean?) {
        this.starred = starred
    }
    override fun L(): Boolean? {
        return hidden
    }
    override fun c(): String? {
        return reason
    }
    override fun d(reason: String?) {
        this.reason = reason
    }
    override fun d2(): Boolean? {
        return starred
    }
}
