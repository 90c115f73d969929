/*
 * A Realm-stored attribute keyed by attributeId. getDisplayValue turns its raw value into display
 * text according to type, compared without case. date_time and date values go through
 * formatDateValue, which parses them as UTC and prints them in the default locale's style.
 * dimension values are read as JSON holding value and unit. Any other type returns the value
 * unchanged.
 */
package app.model

import android.text.TextUtils
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.json.JSONObject

open class ProductAttribute : RealmObject() {

    @PrimaryKey
    open var attributeId: String? = null
    open var label: String? = null
    open var description: String? = null
    open var type: String? = null
    open var value: String? = null

    /** The metafield's key, kept in label. */
    fun getName(): String? = label

    /**
     * Returns "" for null or empty input, and the input unchanged when it doesn't match the
     * pattern. With time set, the value must end in a literal Z, as in yyyy-MM-dd'T'HH:mm:ss'Z'.
     * The parsed instant is printed in the default time zone.
     */
    fun formatDateValue(value: String?, time: Boolean): String? {
        if (TextUtils.isEmpty(value)) {
            return ""
        }
        var format = "yyyy-MM-dd"
        if (time) {
            format += "'T'HH:mm:ss'Z'"
        }
        val utcFormat = SimpleDateFormat(format)
        utcFormat.timeZone = TimeZone.getTimeZone("UTC")
        var utcDate: Date?
        try {
            utcDate = utcFormat.parse(value)
        } catch (exception: ParseException) {
            return value
        }
        val formatter: DateFormat
        if (time) {
            formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        } else {
            formatter = DateFormat.getDateInstance(DateFormat.MEDIUM)
        }
        return formatter.format(utcDate)
    }

    fun getDisplayValue(): String? {
        if ("date_time".equals(type, ignoreCase = true)) {
            return formatDateValue(value, true)
        } else if ("date".equals(type, ignoreCase = true)) {
            return formatDateValue(value, false)
        } else if ("dimension".equals(type, ignoreCase = true)) {
            // A value like {"value":"12","unit":"cm"} gives "12 cm". A value that is not such an
            // object throws JSONException.
            val obj = JSONObject(value)
            val pValue = obj.getString("value")
            val pType = obj.getString("unit")

            return "$pValue $pType"

        } else {
            return value
        }
    }
}
