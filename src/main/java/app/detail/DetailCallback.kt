/*
 * Pairs one of two sources with three stored values and acts on whichever interface method is
 * called. onResult hands the activity, the boolean and the stored values to a
 * BasketRedirectRunnable that runs on the activity's UI thread. invoke ignores the stored fields
 * and calls S and then y on the listener it is given.
 */
package app.detail

import app.callbacks.BasketRedirectRunnable
import app.checkout.BooleanCallback2
import app.listeners.ListenerRegistry
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.belrito.base.activity.DetailTabDescriptionActivity

// Posts the description screen's boolean result to the UI thread, or forwards analytics listener events.
class DetailCallback : ListenerRegistry.Event, BooleanCallback2 {

    val target: Any; val intValue: Int; val first: Any?; val second: Any?

    constructor(activity: DetailTabDescriptionActivity, myToast: String?, subscriptionJsonString: String?, basketProcessed: Int) {
        this.target = activity; first = myToast; second = subscriptionJsonString; intValue = basketProcessed
    }

    constructor(eventInfo: AnalyticsListener.a_2, cRetryConfigs: Int, success: Player.f_2?, fail: Player.f_2?) {
        this.target = eventInfo; intValue = cRetryConfigs; first = success; second = fail
    }

    /**
     * Only works on an instance built with the activity constructor; with the analytics
     * constructor, the casts of target throw ClassCastException.
     */
    override fun onResult(status: Boolean) {
        (target as DetailTabDescriptionActivity).runOnUiThread(
            BasketRedirectRunnable((target as DetailTabDescriptionActivity), status, (first as String?), (second as String?), intValue)
        )
    }

    override fun invoke(o: Any?) {
        val iListener = o as AnalyticsListener
        iListener.S()
        iListener.y()
    }
}
