/*
 * Shows official groups as tabs over a ViewPager, driven by the UiState values from
 * OfficialGroupViewModel's LiveData. On inflation, the retry action of stateLayout is wired to the
 * same refresh as the first load, that load starts, and then the LiveData is observed. updateState
 * maps each state to a number for stateLayout. Only a Success with a non-empty groupListView
 * builds the pager and attaches tabs, whose titles come from that same list by position.
 */
package com.oplus.community.profile.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.dalreren.perftest.OfficialGroupPagerAdapter
import com.dalreren.perftest.TabPagerLayoutBinding2
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.profile.R
import com.oplus.community.profile.ui.viewmodels.OfficialGroupViewModel
import com.oplus.community.profile.entity.OfficialGroupInfoDTO
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OfficialGroupFragment : Hilt_OfficialGroupFragment<TabPagerLayoutBinding2>() {

    override fun getLayoutId(): Int = R.layout.fragment_official_group

    private val viewModel by viewModels<OfficialGroupViewModel>()

    override fun onViewInflated(savedInstanceState: Bundle?, binding: TabPagerLayoutBinding2) {
        binding.stateLayout.setErrorRetry { retryLoad() }
        loadData()
        observeData(binding)
    }

    private fun observeData(binding: TabPagerLayoutBinding2) {
        viewModel.officialCommunityLiveData.observe(viewLifecycleOwner) {
            updateState(binding, it)
        }
    }

    /**
     * Mapping: Success with no groups gives 1, Success with groups gives 4 plus pager setup, Error
     * gives 0, NoNetwork gives 5 and Loading gives 2.
     */
    private fun updateState(binding: TabPagerLayoutBinding2, uiState: UiState<List<OfficialGroupInfoDTO>>) {
        when (uiState) {
            is UiState.Success -> {
                // Emptiness is read from the view model's groupListView, not from the Success
                // payload.
                if (viewModel.groupListView.isEmpty()) {
                    binding.stateLayout.setState(1)
                } else {
                    binding.stateLayout.setState(4)
                    // Each non-empty Success builds a new OfficialGroupPagerAdapter, whose pages
                    // are tied to childFragmentManager and the view lifecycle.
                    setupViewPager(binding)
                }
            }
            is UiState.Error -> {
                binding.stateLayout.setState(0)
            }
            is UiState.NoNetwork -> {
                binding.stateLayout.setState(5)
            }
            is UiState.Loading -> {
                binding.stateLayout.setState(2)
            }
        }
    }

    private fun retryLoad() {
        loadData()
    }

    private fun setupViewPager(binding: TabPagerLayoutBinding2) {
        val tabList = viewModel.groupListView
        binding.viewPager.adapter = OfficialGroupPagerAdapter(tabList, childFragmentManager, viewLifecycleOwner.lifecycle)
        com.garberex.appcompat.tablayout.c(binding.tabLayout, binding.viewPager) { tab, position ->
            bindTabTitle(tab, position)
        }.a()
    }

    /**
     * The position indexes groupListView, the same list the pager adapter was built from, and that
     * group's name is passed to tab.o.
     */
    private fun bindTabTitle(tab: com.garberex.appcompat.tablayout.b, position: Int) {
        tab.o(viewModel.groupListView[position].name)
    }

    private fun loadData() {
        viewModel.refresh()
    }
}
