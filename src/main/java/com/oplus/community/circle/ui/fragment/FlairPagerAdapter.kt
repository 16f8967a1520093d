/*
 * Supplies ViewPager2 pages of circle article lists. The page count comes from the constructor's
 * itemCount, not from the size of flairList.
 */
package com.oplus.community.circle.ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.oplus.community.common.entity.Flair

internal class FlairPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val itemCount: Int,
    private val circleId: Long,
    private val circleName: String?,
    private val flairList: List<Flair>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int  = itemCount

    override fun createFragment(position: Int): Fragment {
        // Position 0 lists the circle's articles with no flair filter. Any other position passes
        // the flair at that same index of flairList, so flairList must have at least itemCount
        // entries.
        return if (position == 0) {
            CircleArticleListFragment.newInstance(circleId, circleName)
        } else {
            CircleArticleListFragment.newInstance(circleId, circleName, flairList[position].id,flairList[position].name)
        }
    }
}
