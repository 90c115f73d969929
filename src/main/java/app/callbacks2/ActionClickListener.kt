/*
 * Turns one View.OnClickListener into seven click actions, picked by an integer kind that each
 * public constructor fixes from its listener's type. onClick switches on that kind and casts the
 * stored listener back to that type before acting on it. The actions are dismissing a sheet,
 * resetting filters in the host CommonFiltersActivity, calling the w_2 listener, opening the
 * basket, running a suggested search, or reacting to the category fragment's host activity.
 */
package app.callbacks2

import android.content.Intent
import android.os.Handler
import android.view.View

import com.google.android.exoplayer2.w_2
import com.belrito.base.activity.CommonFiltersActivity
import com.belrito.base.activity.CommonProfileDetailActivity
import com.belrito.base.fragment.VariantType2InfoBottomSheetFragment
import com.belrito.base.fragment.filters.FilterHierarchyTypeFragment
import com.belrito.base.fragment.filters.FilterVendorTypeFragment
import com.belrito.base.util.AppUtils
import com.belrito.base.activity.IntegrationSearchFilterActivity
import com.belrito.theme8.activity.Theme8MainActivity
import com.belrito.theme8.activity.Theme8MainTabbarActivity
import com.belrito.theme8.fragment.Theme8CategoryFragment

import app.event.CartRefreshEvent
import app.events.EventPayload
import app.scroll.ScrollToTopRunnable

import org.greenrobot.eventbus.EventBus

/**
 * The constructor is private, so each kind can only be paired with the type that its onClick
 * branch casts to.
 */
class ActionClickListener private constructor(val listenerKind: Int, val listener: Any) : View.OnClickListener {
    constructor(listener: w_2): this(3, listener)
    constructor(listener: VariantType2InfoBottomSheetFragment): this(0, listener)
    constructor(listener: FilterHierarchyTypeFragment): this(1, listener)
    constructor(listener: FilterVendorTypeFragment): this(2, listener)
    constructor(listener: Theme8MainTabbarActivity): this(4, listener)
    constructor(listener: Theme8CategoryFragment): this(5, listener)
    constructor(listener: EventPayload): this(6, listener)

    override fun onClick(v: View) {
        when (listenerKind) {
            0 -> {
                val fragment = listener as VariantType2InfoBottomSheetFragment
                fragment.dismiss()
            }

            1 -> {
                val fragment = listener as FilterHierarchyTypeFragment
                (fragment.getActivity() as CommonFiltersActivity).clearFilter(fragment.filterKey)
                fragment.applyFilters()
            }

            2 -> {
                val fragment = listener as FilterVendorTypeFragment
                (fragment.getActivity() as CommonFiltersActivity).clearFilter(fragment.filterKey)
                (fragment.getActivity() as CommonFiltersActivity).selectedFilters.addAll(fragment.selectedVendors)
                (fragment.getActivity() as CommonFiltersActivity).filtersChanged = true
                fragment.requireActivity().onBackPressed()
            }

            3 -> {
                val exoPlayer = listener as w_2
                // Passes S() less 10000 to Y; with S() at 25000 the argument is 15000.
                exoPlayer.Y(exoPlayer.S() - 10000)
            }

            4 -> {
                val activity = listener as Theme8MainTabbarActivity
                val intent = Intent(activity.getContext(), AppUtils.getActivityClass("basket", false))
                activity.getContext().startActivity(intent)
            }

            // The "did you mean" button of an empty search: searches the suggested query.
            6 -> {
                // The activity comes from the clicked view's context, not from the listener, so
                // the button must sit in an IntegrationSearchFilterActivity; the listener only
                // supplies the query.
                val activity = v.context as IntegrationSearchFilterActivity
                activity.setQuery((listener as EventPayload).query)
                activity.startSearch()
            }

            else -> {
                // Only kind 5 reaches this branch, since the constructors give kinds 0 to 6 and
                // every other kind has its own case.
                val fragment = listener as Theme8CategoryFragment
                // A host that is none of the three activities makes the click do nothing.
                if (fragment.activity is Theme8MainActivity) {
                    (fragment.activity as Theme8MainActivity?)!!.onMenuItemSelected(0)
                    (fragment.activity as Theme8MainActivity?)!!.menuButton.visibility =
                        View.VISIBLE
                    (fragment.activity as Theme8MainActivity?)!!.backButton.visibility =
                        View.GONE
                } else if (fragment.activity is CommonProfileDetailActivity) {
                    // Handler() uses the current thread's looper; the runnable is queued to run 50
                    // ms later, and finish() is called right after queuing it.
                    Handler().postDelayed(ScrollToTopRunnable.INSTANCE, 50)
                    fragment.requireActivity().finish()
                } else if (fragment.activity is Theme8MainTabbarActivity) {
                    EventBus.getDefault().post(CartRefreshEvent())
                }
            }
        }
    }
}
