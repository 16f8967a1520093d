/*
 * Shows a discover screen whose ViewPager2 tabs are a fixed My Circles page followed by one page
 * per circle category. Categories come from DiscoverViewModel's flow, which is collected only
 * while the view lifecycle is at least started, and they are pushed into DiscoverPagerAdapter.
 * TabLayoutMediator names each tab from that adapter. The toolbar menu and the search bar hint
 * both route to other screens.
 */
package com.ixlalor.community.circle.ui.fragment

import adapter.DiscoverPagerAdapter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import base.BaseBindingFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixlalor.community.circle.R
import com.ixlalor.community.circle.ui.viewmodel.DiscoverViewModel
import com.dalreren.perftest.FragmentDiscoverBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import model.CircleCategory
import resource.Resource
import router.Router

internal class DiscoverFragment : BaseBindingFragment<FragmentDiscoverBinding>(), Toolbar.OnMenuItemClickListener {
    /**
     * Scoped to this fragment through viewModels, so it outlives the recreation of the view.
     */
    private val discoverViewModel by viewModels<DiscoverViewModel>()
    private lateinit var pagerAdapter: DiscoverPagerAdapter

    override val layoutId: Int
        get() = R.layout.fragment_discover

    /**
     * Position 0 gets the My Circles title, and later positions are shifted by one; e.g. tab 2
     * shows the name of category 1 from the adapter.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = if (position == 0) getString(R.string.nova_community_my_circles_title)
        else pagerAdapter.getCategory(position - 1).name
    }

    /**
     * Only the all-circles item is handled; a null item or any other id returns false, which marks
     * it as unhandled.
     */
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        if (menuItem != null && menuItem.itemId == R.id.menu_all_circles) {
            Router.build("circle/allList").navigation(requireActivity())
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            discoverViewModel.circleCategories.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    if (it != null) setPages(it)
                }
        }
        // Success states are received here but produce no visible change.
        discoverViewModel.categoriesLiveData.observe(viewLifecycleOwner) {
            onUiStateChanged(it)
        }
        // Triggers a load each time the view is created.
        discoverViewModel.refresh()
    }

    override fun onViewInflated() {
        mBinding.toolbar.inflateMenu(R.menu.menu_discover)
        mBinding.toolbar.setOnMenuItemClickListener(this)
        // The hint layout inside the search bar is looked up by id; if it is absent, no click
        // handler is set.
        mBinding.searchBar.findViewById<View>(R.id.animated_hint_layout)?.setOnClickListener { onSearchClick(it) }
        // The adapter must exist before the mediator attaches, because configureTab reads category
        // names from it.
        pagerAdapter = DiscoverPagerAdapter(this)
        mBinding.viewPager.adapter = pagerAdapter
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab: TabLayout.Tab, position: Int ->
            configureTab(tab, position)
        }.attach()
    }

    private fun onUiStateChanged(uiState: Resource<*>?) {
        if (uiState is Resource.Success) {
            // No UI change is made for this state.
        }
    }

    private fun onSearchClick(view: View) {
        Router.build("search/main").navigation(requireActivity())
    }

    private fun setPages(pages: List<CircleCategory?>?) {
        pagerAdapter.setCategories(pages)
    }

    /**
     * Lets callers reload the categories, which then come back through the flow into setPages.
     */
    fun refreshCircles() {
        discoverViewModel.refresh()
    }

    companion object
}
