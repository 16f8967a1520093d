/*
 * Builds a tabbed pager of recommended search topics and reports the selected page to the
 * SearchViewModel held by the parent fragment. One string array supplies both the adapter's tab
 * list and each tab's label, so page N and title N line up by index. The tab layout is linked to
 * the pager after the adapter exists, and the page callback is registered last.
 */
package com.oplus.community.topic.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.FragmentSearchTopicRecommendBinding
import com.dalreren.perftest.HiltFragmentBase
import com.dalreren.perftest.TopicSearchTabAdapter
import com.oplus.community.topic.R
import com.oplus.community.topic.ui.viewmodels.SearchViewModel

internal class TopicSearchRecommendFragment : HiltFragmentBase<FragmentSearchTopicRecommendBinding>() {
    // Shared with the parent fragment
    private val viewModel: SearchViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private lateinit var adapter: TopicSearchTabAdapter
    /**
     * Read once when the fragment instance is created, from the context AppEnvironment returns
     * rather than from the fragment's own context.
     */
    private val tabTitles = AppEnvironment.getInstance().getRealContext().resources
        .getStringArray(com.oplus.community.resources.R.array.topic_search_recommended_tabs)
    override fun getLayoutId(): Int = R.layout.fragment_search_topic_recommend

    override fun onViewInflated(savedInstanceState: Bundle?, binding: FragmentSearchTopicRecommendBinding) {
        // Uses childFragmentManager and this fragment's lifecycle, so the pages are child
        // fragments of this one.
        adapter = TopicSearchTabAdapter(childFragmentManager, lifecycle)
        binding.viewPager.adapter = adapter
        adapter.setTabList(tabTitles)
        com.garberex.appcompat.tablayout.c(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.o(tabTitles[position])
        }.a()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each page selection, whether it comes from a swipe or a tab tap, is sent to the
                // shared view model.
                viewModel.setTabPosition(position)
            }
        })
    }

}
