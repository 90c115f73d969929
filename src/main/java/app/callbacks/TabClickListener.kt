/*
 * Click listener that opens a tab's description on the product detail activity with the title,
 * HTML and extra it was built with. Both values of type lead to the same call.
 */
package app.callbacks

import android.view.View
import com.belrito.base.activity.BaseProductDetailActivity

class TabClickListener(
    @JvmField val activity: BaseProductDetailActivity,
    @JvmField val tabTitle: String,
    @JvmField val htmlDescription: String,
    @JvmField val tabExtra: String?,
    @JvmField val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                activity.openTabDescription(
                    tabTitle,
                    htmlDescription,
                    tabExtra
                )
            }

            else -> {
                activity.openTabDescription(
                    tabTitle,
                    htmlDescription,
                    tabExtra
                )
            }
        }
    }
}
