package com.dalreren.perftest

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.oplus.community.common.entity.CircleCategoryDTO
import com.oplus.community.publisher.ui.fragment.circle.CircleInfoListFragment
import com.oplus.community.resources.R

/**
 * The circle picker's pages, one circle list for each category. The category that
 * CircleSelectListViewModel builds from the joined circles (titled "my circles") gets the list
 * that follows the publisher's circle updates.
 */
class CategoryPagerAdapter(
    activity: FragmentActivity,
    private val categories: List<CircleCategoryDTO>,
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = categories.size

    override fun createFragment(position: Int): Fragment {
        val category = categories[position]
        val myCirclesTitle = AccountManager2.getInstance().getNormalString(R.string.nova_community_my_circles_title)
        return CircleInfoListFragment.newInstance(position == 0 && category.name == myCirclesTitle, category)
    }
}
