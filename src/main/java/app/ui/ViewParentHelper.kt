/*
 * Returns a view's parent, throwing NullPointerException with the message when it has none.
 */
package app.ui

import android.view.View
import android.view.ViewParent
import java.util.Objects

/** Parent-view access. */
object ViewParentHelper {
    @JvmStatic
    fun requireParent(v: View, message: String?): ViewParent =
        Objects.requireNonNull(v.parent, message)
}
