package com.dalreren.perftest

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.oplus.community.circle.entity.HomeTabDTO
import com.oplus.community.circle.ui.fragment.ExploreFragment
import com.oplus.community.circle.ui.fragment.FollowedEventFragment
import com.oplus.community.jsbridge.fragment.WebBrowserOpFragment

/** Tabs are the same when their type, url and name are; their contents when all fields are. */
fun homeTabDiffCallback(): DiffUtil.ItemCallback<HomeTabDTO> =
    object : DiffUtil.ItemCallback<HomeTabDTO>() {
        override fun areItemsTheSame(oldItem: HomeTabDTO, newItem: HomeTabDTO): Boolean =
            oldItem.type == newItem.type && oldItem.url == newItem.url && oldItem.name == newItem.name

        override fun areContentsTheSame(oldItem: HomeTabDTO, newItem: HomeTabDTO): Boolean = oldItem == newItem
    }

/**
 * The page of a home tab: the explore feed, the followed feed, or the tab's web page (shown
 * inside the home screen, without the web screen's own toolbar).
 */
fun createHomeTabFragment(tab: HomeTabDTO): Fragment =
    when (tab.type) {
        HomeTabDTO.TYPE_EXPLORE -> ExploreFragment()
        HomeTabDTO.TYPE_FOLLOWING -> FollowedEventFragment()
        else ->
            WebBrowserOpFragment().apply {
                arguments =
                    Bundle().apply {
                        putString("url", tab.url)
                        putBoolean("hasHomeTab", true)
                        putBoolean("hasHideToolbar", true)
                    }
            }
    }

/** The pages of the home screen, one a tab of the home view model's list. */
class HomeTabAdapter(
    fragment: Fragment,
) : FragmentStateAdapter(fragment) {

    private val differ = AsyncListDiffer(this, homeTabDiffCallback())

    fun submitList(list: List<HomeTabDTO>?) {
        differ.submitList(list)
    }

    fun getItem(position: Int): HomeTabDTO = differ.currentList[position]

    /** The tab at [position], or null while the list does not reach it. */
    fun findItem(position: Int): HomeTabDTO? = differ.currentList.getOrNull(position)

    override fun getItemCount(): Int = differ.currentList.size

    /** Ids are the tab's hash code, so a page keeps its fragment while its tab stays equal. */
    override fun getItemId(position: Int): Long = differ.currentList[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = differ.currentList.any { it.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment = createHomeTabFragment(differ.currentList[position])
}
