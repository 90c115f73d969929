package app.model

import io.realm.RealmObject

/**
 * A Realm-stored wrapper around a single enabled flag.
 */
open class ToggleState : RealmObject() {

    var enabled: Boolean = false

    fun isEnabled(): Boolean = enabled

    /** The backend's "active" flag, kept in enabled. */
    fun setActive(active: Boolean) {
        enabled = active
    }
}
