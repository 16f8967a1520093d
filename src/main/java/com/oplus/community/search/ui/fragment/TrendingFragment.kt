package com.oplus.community.search.ui.fragment

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalreren.perftest.ClickEvent
import com.dalreren.perftest.FragmentTrendingBinding
import com.dalreren.perftest.TrendingAdapter
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.UriParamParser
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.oplus.community.resources.R as ResourcesR
import com.oplus.community.search.R
import com.oplus.community.search.ui.viewmodels.SearchViewModel
import com.oplus.community.search.ui.viewmodels.TrendingViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The search screen before a query is submitted: the search history (which can be cleared), the hot
 * searches and the recent events. Picking a history record or a hot search searches it; picking an
 * event opens its link. The first hot search is the search box's hint, except in a circle's search.
 */
@AndroidEntryPoint
class TrendingFragment : Hilt_TrendingFragment<FragmentTrendingBinding>() {

    private val viewModel: TrendingViewModel by viewModels()
    private val searchViewModel: SearchViewModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.fragment_trending

    override fun onViewInflated(savedInstanceState: Bundle?, binding: FragmentTrendingBinding) {
        val eventAdapter = TrendingAdapter(viewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = eventAdapter

        binding.button.setOnClickListener { viewModel.requestClearHistory() }
        viewModel.clearHistoryEvents.observe(viewLifecycleOwner) { event ->
            event.consume()?.let { confirmClearHistory() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.searchHistory.collect { records ->
                    val history = records.orEmpty()
                    binding.header.isVisible = history.isNotEmpty()
                    binding.chipGroupHistory.showChips(history)
                }
            }
        }

        viewModel.trends.observe(viewLifecycleOwner) { state ->
            val trends = (state as? UiState2.Success)?.data.orEmpty().filter { !it.keyword.isNullOrEmpty() }
            binding.labelTrends.isVisible = trends.isNotEmpty()
            binding.chipGroupTrends.showChips(trends)
            if (searchViewModel.circleInfo.value == null) {
                searchViewModel.setQueryHint(trends.firstOrNull())
            }
        }

        viewModel.recentEvents.observe(viewLifecycleOwner) { state ->
            val events = (state as? UiState2.Success)?.data.orEmpty()
            binding.labelEvents.isVisible = events.isNotEmpty()
            eventAdapter.submitList(events)
        }

        viewModel.clickEvent.observe(viewLifecycleOwner) { event ->
            event.consume()?.link?.let { UriParamParser.openLink(requireContext(), it) }
        }

        // A circle's search has no hot searches or events of its own: only the history shows.
        if (searchViewModel.circleInfo.value == null) {
            viewModel.requestTrends()
            viewModel.requestRecentEvents()
        }
    }

    private fun ChipGroup.showChips(items: List<ClickEvent>) {
        removeAllViews()
        items.forEach { item ->
            addView(Chip(context).apply {
                text = item.value
                setOnClickListener { searchViewModel.onClickEvent(item) }
            })
        }
    }

    private fun confirmClearHistory() {
        AlertDialog.Builder(requireContext())
            .setMessage(ResourcesR.string.nova_community_confirm_clear_history)
            .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.clearSearchHistory() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
