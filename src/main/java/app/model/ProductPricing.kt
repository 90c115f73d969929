/*
 * A Realm-stored pricing offer whose settings live in a list of key/value Attribute entries.
 * getInstalment, getMinOrder and getLinkUrl each look up one key through getAttribute, then
 * convert it or return null. The short-named overrides from y3_2 just read and write visible,
 * description, currency, symbol and attributes.
 */
package app.model

import android.text.TextUtils
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.y3_2

open class ProductPricing : RealmObject(), y3_2 {

    var visible: Boolean? = null
    var description: String? = null
    var currency: String? = null
    var symbol: String? = null
    var title: String? = null
    var provider: String? = null

    /** Whether instalments are offered: the same flag as visible. */
    fun setEnabled(enabled: Boolean) {
        visible = enabled
    }
    var attributes: RealmList<Attribute>? = null

    /**
     * Returns null when attributes is null or the instalment entry is missing or empty. Otherwise
     * the entry is parsed as a double and truncated, so "3" and "3.9" both give 3. A non-numeric
     * value throws NumberFormatException.
     */
    fun getInstalment(): Int? {
        return attributes?.let {
            if (TextUtils.isEmpty(getAttribute("instalment"))) {
                null
            } else {
                val stringAttrib = getAttribute("instalment")
                stringAttrib?.toDouble()?.toInt()
            }
        }
    }

    /**
     * Follows the same null rules as getInstalment but keeps the fraction, so "49.5" gives 49.5.
     */
    fun getMinOrder(): Double? {
        return attributes?.let {
            if (TextUtils.isEmpty(getAttribute("minOrder"))) {
                null
            } else {
                val stringAttrib = getAttribute("minOrder")
                stringAttrib?.toDouble()
            }
        }
    }

    /** The offer's link, the "linkUrl" entry of attributes; null when it has none. */
    fun getLinkUrl(): String? {
        val url = getAttribute("linkUrl")
        return if (TextUtils.isEmpty(url)) null else url
    }

    /**
     * Checks every entry and keeps the last match, so a duplicated key yields the later value.
     * Returns "" when attributes is null or has no match, and the callers test for that with
     * TextUtils.isEmpty.
     */
    open fun getAttribute(key: String): String? {
        var res: String? = ""
        if (attributes != null) {
            for (item in attributes!!) {
                if (key == item.key) {
                    res = item.value
                }
            }
        }
        return res
    }

    override fun L(): Boolean? = visible

    override fun J0(value: Boolean?) {
        visible = value
    }

    override fun c(): String? = description

    override fun d(value: String?) {
        description = value
    }

    override fun Z0(): String? = currency

    override fun p1(value: String?) {
        currency = value
    }

    override fun n(): String? = symbol

    override fun p(value: String?) {
        symbol = value
    }

    override fun G(): RealmList<Attribute>? = attributes

    override fun X(value: RealmList<Attribute>?) {
        attributes = value
    }
}
