package com.dalreren.perftest

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.oplus.community.topic.ui.fragment.TopicCategoryFragment

/**
 * Pages of the topic center: one [TopicCategoryFragment] per tab (all, following, then each
 * category), in the order the view model gives them.
 */
class TopicCategoryPagerAdapter(private val activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val types = mutableListOf<TopicCategoryFragment.Type>()

    fun updateTopics(topics: List<TopicCategoryFragment.Type>) {
        types.clear()
        types.addAll(topics)
        notifyDataSetChanged()
    }

    fun getPageTitle(position: Int): CharSequence = types[position].getTitle(activity)

    override fun getItemCount(): Int = types.size

    override fun createFragment(position: Int): Fragment = TopicCategoryFragment.newInstance(types[position])

    // A tab is known by its type, so a reload that keeps the same tabs keeps their fragments.
    override fun getItemId(position: Int): Long = types[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = types.any { it.hashCode().toLong() == itemId }
}
