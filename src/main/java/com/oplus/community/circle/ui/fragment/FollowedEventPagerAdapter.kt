/*
 * Supplies a two-page ViewPager2 with an article list at position 0 and a comment list at position
 * 1.
 */
package com.oplus.community.circle.ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class FollowedEventPagerAdapter(
    fragmentManager: FragmentManager,
    private val userId: Long?,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Create a fragment according to the pager position.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) {
            FollowedEventListFragment.Article()
        } else {
            // Every position other than 0 yields the comment list; getItemCount keeps positions to
            // 0 and 1.
            FollowedEventListFragment.Comment()
        }

    /**
     * Total pager pages.
     */
    override fun getItemCount(): Int = 2
}
