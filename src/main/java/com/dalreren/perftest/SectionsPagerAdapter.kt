package com.dalreren.perftest

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.oplus.community.resources.R
import com.oplus.community.search.ui.fragment.ArticleSearchResultsFragment
import com.oplus.community.search.ui.fragment.CircleSearchResultsFragment
import com.oplus.community.search.ui.fragment.UserSearchResultsFragment

/**
 * The result tabs of the search screen, in the order of [EntityTypes.typeNames]: articles, circles,
 * users. A search limited to one circle has only the article tab.
 */
class SectionsPagerAdapter(
    private val host: Fragment,
    private val classLoader: ClassLoader
) : FragmentStateAdapter(host) {

    private var circleOnly = false

    private val pages = listOf(
        ArticleSearchResultsFragment::class.java to R.string.nova_community_search_tab_threads,
        CircleSearchResultsFragment::class.java to R.string.nova_community_search_tab_circles,
        UserSearchResultsFragment::class.java to R.string.nova_community_search_tab_users,
    )

    /** [enabled] is true while the search is limited to a circle: then only the article tab stays. */
    fun setTabsEnabled(enabled: Boolean) {
        if (circleOnly == enabled) return
        circleOnly = enabled
        notifyDataSetChanged()
    }

    fun getPageTitle(position: Int): CharSequence = host.getString(pages[position].second)

    override fun getItemCount(): Int = if (circleOnly) 1 else pages.size

    override fun createFragment(position: Int): Fragment =
        host.childFragmentManager.fragmentFactory.instantiate(classLoader, pages[position].first.name)
}
