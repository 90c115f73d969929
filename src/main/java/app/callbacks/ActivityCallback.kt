/*
 * Routes one result callback to one of three screens, chosen by which constructor built it. On the
 * basket screen it either picks a default shipping rate or reloads the basket and totals. The
 * notification fragment and the product detail screen each get the result and data through a
 * runnable that runs on the main thread.
 */
package app.callbacks

import android.os.Handler
import android.os.Looper
import app.callback.ResultCallback2
import app.dispatch.TaskRunnable
import app.theme8.listener.RecommendedUpdateRunnable
import com.belrito.BelritoApplication
import com.belrito.base.activity.CommonBasketActivity
import com.belrito.base.fragment.CommonNotificationFragment
import com.belrito.theme8.activity.Theme8ProductDetailActivity

/**
 * type records which owner class the constructor received. owner is cast back to that class in
 * onResult.
 */
class ActivityCallback private constructor(
    @JvmField val type: Int,
    @JvmField val owner: Any
) : ResultCallback2 {

    constructor(activity: CommonBasketActivity) : this(0, activity)

    constructor(fragment: CommonNotificationFragment) : this(1, fragment)

    constructor(activity: Theme8ProductDetailActivity) : this(2, activity)

    /**
     * Only branches 1 and 2 read success and data. Those branches post their work to the main
     * thread, but branch 0 calls the activity on whichever thread invoked onResult.
     */
    override fun onResult(success: Boolean, vararg data: Any?) {
        when (type) {
            0 -> {
                val activity = owner as CommonBasketActivity
                // When no rate is selected yet, the first entry of the available list is selected
                // with true, and the basket is not refreshed here. For example, rates [A, B]
                // select A.
                if (!BelritoApplication.instance.hasSelectedShippingRate()) {
                    val availableShippingRates =
                        BelritoApplication.instance.getAvailableShippingRates()
                    // A null or empty rate list skips selection entirely.
                    if (!availableShippingRates.isNullOrEmpty()) {
                        activity.selectShippingRate(
                            availableShippingRates.stream()
                                .findFirst()
                                .get(),
                            true
                        )
                    }
                } else {
                    activity.refreshBasket()
                    activity.updateTotals()
                }
            }

            1 -> {
                val fragment = owner as CommonNotificationFragment
                // arrayOf(*data) copies the vararg into a new array for the runnable. A Handler on
                // the main looper queues the runnable to run later rather than running it inline.
                Handler(Looper.getMainLooper()).post(TaskRunnable(success, fragment, arrayOf(*data)))
            }

            else -> {
                // Every type other than 0 and 1 lands here, so type 2 is handled by this else
                // branch. The trailing 0 is passed to RecommendedUpdateRunnable as given.
                val activity = owner as Theme8ProductDetailActivity
                activity.runOnUiThread(
                    RecommendedUpdateRunnable(
                        activity,
                        success,
                        data,
                        0
                    )
                )
            }
        }
    }
}
