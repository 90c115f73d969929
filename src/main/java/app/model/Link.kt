/*
 * A Realm object pairing a type string with two Attributes records, title and content; S5 and c
 * set and read title, F5 and b0 content, g and f the type.
 */
package app.model

import io.realm.RealmObject
import io.realm.i3_2

open class Link : RealmObject(), i3_2 {
    open var type: String? = null
    open var title: Attributes? = null
    open var content: Attributes? = null
    override fun F5(content: Attributes?) {
        this.content = content
    }
    override fun S5(title: Attributes?) {
        this.title = title
    }
    override fun b0(): Attributes? {
        return content
    }
    override fun c(): Attributes? {
        return title
    }
    override fun f(): String? {
        return type
    }
    override fun g(type: String?) {
        this.type = type
    }
}
