/*
 * Shows the child showcases of a group showcase as ViewPager2 pages, one CommonShowcaseFragment
 * per child. onCreateView copies the group's child list out of Realm and removes children that are
 * missing or outside their date range. It then attaches the adapter after a short delay. The
 * current page is kept in groupPosition, saved on pause and in instance state, and reapplied after
 * view state is restored.
 */
package com.belrito.base.fragment

import com.belrito.R

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.checkout.RealmQueries
import app.model.TagValue
import com.belrito.base.util.AppUtils
import io.realm.Realm
import io.realm.RealmList

class GroupShowcaseFragment : BaseFragment() {

    lateinit var viewPager: ViewPager2
    var showcaseItems: RealmList<TagValue> = RealmList()
    var groupPosition:Int = 0
    lateinit var showcaseId: String
    companion object {
        const val START_INDEX = 0
    }
    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_group_showcase, container, false)

        viewPager = rootView.findViewById<ViewPager2>(R.id.viewPager)!!
        // Up to five pages on each side of the current one are kept created.
        viewPager.offscreenPageLimit = 5
        // The pager does not save its own state, so the page position is restored only through
        // groupPosition.
        viewPager.isSaveEnabled = false
        viewPager.isNestedScrollingEnabled = false
        showcaseId = arguments?.getString("showcaseId", "") ?: ""
        // The list is a field that outlives the view, so it is emptied before a recreated view
        // refills it.
        showcaseItems.clear()
        if (savedInstanceState != null) groupPosition = savedInstanceState.getInt("groupPosition", groupPosition)
        val realm = Realm.getDefaultInstance()
        val homeShowcase = RealmQueries.getShowcaseById(realm,showcaseId)
        // copyFromRealm makes unmanaged copies, so showcaseItems stays readable after
        // realm.close(). The !! throws if the group has no list.
        val groupList = realm.copyFromRealm(homeShowcase.getGroupShowcaseList()!!)
        showcaseItems.addAll(groupList)

        // Showcases that are missing or outside their date range are dropped
        val nonEmptyShowcases = RealmList<TagValue>()
        for (tagValue in groupList) {
            val nextShowCase = RealmQueries.getShowcaseById(
                realm,
                tagValue.getId()
            )
            if (nextShowCase == null || !AppUtils.isInDateRange(
                    nextShowCase.getStartDate(),
                    nextShowCase.getEndDate()
                )
            ) nonEmptyShowcases.add(tagValue)
        }
        realm.close()
        if (!nonEmptyShowcases.isEmpty()) {
            // removeAll works here because both lists hold the same copied instances taken from
            // groupList.
            showcaseItems.removeAll(nonEmptyShowcases)
        }
        Handler(Looper.getMainLooper()).postDelayed({
            // The post is skipped if the fragment's view was destroyed or replaced during the 10
            // ms delay.
            if (view !== rootView) return@postDelayed
            // The adapter is bound to the activity, so page fragments are hosted by the activity's
            // FragmentManager and lifecycle.
            viewPager.adapter = ShowcasePagerAdapter(requireActivity())
            viewPager.setCurrentItem(groupPosition, false)
        },10L)

        return rootView
    }

    override fun onDestroy() {
        Handler(Looper.getMainLooper()).postDelayed({
            viewPager.adapter = null
        },100L)
        super.onDestroy()
    }
    override fun onPause() {
        // Keeps the page position in the field so that a later view recreation in the same
        // instance reopens the same page.
        groupPosition = viewPager.currentItem
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("groupPosition", viewPager.currentItem)
    }

    override fun onStop() {
        super.onStop()
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This 50 ms delay runs after the 10 ms adapter post from onCreateView, so the restored
        // position is applied to a pager that has its adapter.
        Handler(Looper.getMainLooper()).postDelayed({
            viewPager.setCurrentItem(groupPosition, false)
        },50L)

    }
    inner class ShowcasePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = showcaseItems.size


        /**
         * Each page gets the child showcase ID and the source tag "groupShowcase".
         */
        override fun createFragment(position: Int): Fragment {
            val item = showcaseItems[position]
            return CommonShowcaseFragment.newInstance(item.getId(),"groupShowcase")
        }

    }
}
