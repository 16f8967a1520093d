/*
 * Pages home tabs in a ViewPager2 and keeps the full tab list in an AsyncListDiffer. Tabs flagged
 * shouldOpenInNewWebview get no page: pager positions count only visible tabs, while real
 * positions index the full list for the tab bar. Clicking an invisible tab opens its URL instead
 * of paging. getCurrentItemByReal and getCurrentRealItem convert between the two index spaces.
 */
package com.dalreren.perftest

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.viewpager2.adapter.FragmentStateAdapter as FragmentStateAdapter2
import com.dalreren.perftest.TabLayoutMediator.RealItemAdapter
import com.oplus.community.circle.entity.HomeTabDTO

internal class HomeTabPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter2(fragment), RealItemAdapter {

    private val tabDiffer = AsyncListDiffer(this, homeTabDiffCallback())
    /**
     * Ids come from the tab's hashCode, and containsItem matches the same hash, so
     * FragmentStateAdapter can keep or drop fragments after a list change.
     */
    override fun getItemId(position: Int): Long {
        return getVisibleTab(position).hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return tabDiffer.currentList.find { it.hashCode().toLong() == itemId } != null
    }

    override fun createFragment(position: Int): Fragment {
        val item = tabDiffer.currentList.filterNot(HomeTabDTO::shouldOpenInNewWebview)[position]
        return createHomeTabFragment(item)
    }

    override fun getItemCount(): Int {
        return tabDiffer.currentList.filterNot(HomeTabDTO::shouldOpenInNewWebview).size
    }

    override val itemRealCount: Int get() = tabDiffer.currentList.size

    fun getTabAt(position: Int): HomeTabDTO {
        return tabDiffer.currentList[position]
    }

    fun getVisibleTab(position: Int): HomeTabDTO {
        return tabDiffer.currentList.filterNot(HomeTabDTO::shouldOpenInNewWebview)[position]
    }

    /**
     * The list is diffed asynchronously; commitCallback runs once the new list becomes current.
     */
    fun submitTabs(list: List<HomeTabDTO>, commitCallback: Runnable? = null) {
        tabDiffer.submitList(list, commitCallback)
    }

    override fun isInvisibleItem(position: Int): Boolean {
        return getTabAt(position).shouldOpenInNewWebview
    }

    override fun onInvisibleItemClicked(context: Context, position: Int) {
        val hidePagerTab = getTabAt(position)
        hidePagerTab.url?.let {
            UriParamParser.openLink(context, it)
        }
    }

    /**
     * Subtracts the invisible tabs before realItem; with tabs [A, hidden, B], real index 2 maps to
     * pager item 1.
     */
    override fun getCurrentItemByReal(realItem: Int): Int {
        return realItem - tabDiffer.currentList.subList(0, realItem)
            .filter(HomeTabDTO::shouldOpenInNewWebview)
            .size
    }

    /**
     * Returns the full-list index of the (currentItem+1)-th visible tab; with [A, hidden, B],
     * currentItem 1 gives 2. If there are too few visible tabs, currentItem is returned unchanged.
     */
    override fun getCurrentRealItem(currentItem: Int): Int {
        var visibleCount = 0
        tabDiffer.currentList.forEachIndexed { index, homeTabDTO ->
            if (homeTabDTO.shouldOpenInNewWebview.not()) {
                visibleCount++
            }
            if (visibleCount > currentItem) return index
        }
        return currentItem
    }
}
