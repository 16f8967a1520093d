package com.dalreren.perftest

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.oplus.community.circle.ui.fragment.CircleSubContentFragment
import com.oplus.community.common.entity.CircleCategoryDTO

/**
 * The pages of the all-circles screen: one CircleSubContentFragment a category, which reads its
 * circles by position from the view model it shares with the parent.
 */
class CircleCategoryPagerAdapter(
    private val categories: List<CircleCategoryDTO>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = categories.size

    override fun createFragment(position: Int): Fragment = CircleSubContentFragment.newInstance(position)
}
