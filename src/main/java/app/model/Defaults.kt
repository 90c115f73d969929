/*
 * One process-wide mutable string, which Java sees as a static field.
 */
package app.model

object Defaults {
    @JvmField
    var placeholder: String? = ""
}
