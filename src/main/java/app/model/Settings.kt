/*
 * Realm-stored notification and theme settings: three Booleans defaulting to false and a theme
 * string, each with one getter and one setter override.
 */
package app.model

import io.realm.RealmObject
import io.realm.c3_2

open class Settings : RealmObject(), c3_2 {
    var alerts: Boolean = false
    var sound: Boolean = false
    lateinit var theme: String
    var vibrate: Boolean = false
    /**
     * theme is lateinit, so this sets it to DEFAULT; without it, s6 would throw before any ba
     * call.
     */
    init {
        ba("DEFAULT")
    }
    override fun y9(): Boolean = alerts
    override fun C9(alerts: Boolean) {
        this.alerts = alerts
    }
    override fun Q1(): Boolean = sound
    override fun u9(sound: Boolean) {
        this.sound = sound
    }
    override fun X2(): Boolean = vibrate
    override fun l3(vibrate: Boolean) {
        this.vibrate = vibrate
    }
    override fun s6(): String = theme
    override fun ba(theme: String) {
        this.theme = theme
    }
}
