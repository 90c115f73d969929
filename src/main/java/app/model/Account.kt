/*
 * A Realm object holding one optional Settings record and an optional list of Links; B6 and G
 * write and read settings, while P2 and s7 write and read the links.
 */
package app.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.g3_2

open class Account : RealmObject(), g3_2 {
    var settings: Settings? = null
    var links: RealmList<Link>? = null
    override fun B6(config: Settings?) {
        settings = config
    }
    override fun G(): Settings? {
        return settings
    }
    override fun P2(tabs: RealmList<Link>?) {
        links = tabs
    }
    override fun s7(): RealmList<Link>? {
        return links
    }
}
