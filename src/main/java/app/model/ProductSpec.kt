package app.model

import io.realm.RealmList
import io.realm.RealmObject

open class ProductSpec : RealmObject() {

    var title: String? = null
    var status: String? = null
    var subtitle: String? = null
    var kind: String? = null
    var value: String? = null
    var unit: String? = null

    /** An offline notification's text, kept in subtitle (the stored "title" column). */
    var body: String?
        get() = subtitle
        set(text) {
            subtitle = text
        }

    /** An offline notification's type, kept in kind (the stored "type" column). */
    var typeCode: String?
        get() = kind
        set(type) {
            kind = type
        }

    var category: String? = null
    var pinned: Boolean? = null
    var attributes: RealmList<Attribute>? = null
    var options: RealmList<Attribute>? = null

    /**
     * Every new instance starts as "DISABLE" until a caller sets another status.
     */
    init {
        status = "DISABLE"
    }

    /**
     * Returns null when attributes is null or holds no non-empty "frequency" value. If several entries are keyed "frequency", the
     * last one wins.
     */
    fun getFrequency(): Double? {
        var frequency: Double? = null
        if (attributes != null) {
            var freq: String? = ""
            if (attributes != null) {
                for (item in attributes!!) {
                    if ("frequency" == item.key) {
                        freq = item.value
                    }
                }
            }
            frequency = freq?.takeIf { it.isNotEmpty() }?.toDouble()
        }
        return frequency
    }


    /** The notification's image address, stored as its rich URL. */
    fun getImageUrl(): String? = value

    /**
     * Returns "" when options is null or has no entry with this key, and the last match wins.
     */
    open fun getValueFor(key: String): String? {
        var res: String? = ""
        if (options != null) {
            for (item in options!!) {
                if (key == item.key) {
                    res = item.value
                }
            }
        }
        return res
    }

    // Accessors of the stored columns, in the order the proxy declares them.
    open fun `realmGet$message`(): String? = title

    open fun `realmSet$message`(value: String?) {
        title = value
    }

    open fun `realmGet$status`(): String? = status

    open fun `realmSet$status`(value: String?) {
        status = value
    }

    open fun `realmGet$title`(): String? = subtitle

    open fun `realmSet$title`(value: String?) {
        subtitle = value
    }

    open fun `realmGet$type`(): String? = kind

    open fun `realmSet$type`(value: String?) {
        kind = value
    }

    open fun `realmGet$richUrl`(): String? = value

    open fun `realmSet$richUrl`(value: String?) {
        this.value = value
    }

    open fun `realmGet$createdAt`(): String? = unit

    open fun `realmSet$createdAt`(value: String?) {
        unit = value
    }

    open fun `realmGet$config`(): RealmList<Attribute>? = attributes

    open fun `realmSet$config`(value: RealmList<Attribute>?) {
        attributes = value
    }

    open fun `realmGet$additionalProperties`(): RealmList<Attribute>? = options

    open fun `realmSet$additionalProperties`(value: RealmList<Attribute>?) {
        options = value
    }
}
