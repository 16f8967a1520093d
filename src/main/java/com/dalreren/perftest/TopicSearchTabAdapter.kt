/*
 * Supplies ViewPager2 pages for topic search tabs. The page count follows the stored title list,
 * and each page is a list fragment created for its position.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.oplus.community.topic.ui.fragment.TopicSearchTabListFragment

class TopicSearchTabAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : androidx.viewpager2.adapter.FragmentStateAdapter(fragmentManager, lifecycle) {
    private val tabTitles: MutableList<String> = mutableListOf()

    override fun getItemCount(): Int {
        return tabTitles.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTabList(tabList: Array<String>) {
        // The list is replaced in full and then a full data-set notification is sent; the adapter
        // only counts the titles.
        tabTitles.clear()
        tabTitles.addAll(tabList)
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        // The fragment receives only its index and never the title at that index.
        return TopicSearchTabListFragment.newInstance(position)
    }

    private companion object
}
