/*
 * Shows topic search history from a SearchViewModel shared with the parent fragment and lets the
 * user clear it. Once the view is inflated, a history flow fills the list and toggles its label
 * and clear button, while pageState events open a confirmation dialog whose positive button asks
 * the view model to clear the history.
 */
package com.oplus.community.topic.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.oplus.community.common.ui.architecture.BaseFragment as BaseBindingFragment
import com.dalreren.perftest.ConsumableEvent
import com.dalreren.perftest.ArticleEventParams as DialogUtils
import com.dalreren.perftest.FragmentSearchTopicHistoryBinding as TopicSearchHistoryBinding
import com.oplus.community.resources.R.string
import com.oplus.community.topic.R.layout
import com.oplus.community.topic.ui.viewmodels.SearchViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Displays the search history for topics.
 */
class TopicSearchHistoryFragment : BaseBindingFragment<TopicSearchHistoryBinding>() {

    /**
     * Scoped to the parent fragment, so this fragment and its parent share one instance;
     * requireParentFragment throws IllegalStateException if this fragment is not hosted as a child
     * fragment.
     */
    private val viewModel by viewModels<SearchViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Kept so a later event can dismiss a dialog that is still showing before the new one replaces
     * it.
     */
    private var dialog: AlertDialog? = null

    override fun getLayoutId(): Int = layout.fragment_search_topic_history

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
    }

    override fun onViewInflated(savedInstanceState: Bundle?, binding: TopicSearchHistoryBinding) {
        binding.viewModel = viewModel
        val lifecycleOwner = viewLifecycleOwner

        viewModel.pageState.observe(lifecycleOwner) {
            showClearHistoryDialog(it)
        }

        lifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the view is at least STARTED, and
            // collectLatest drops handling of an older list when a newer one arrives.
            viewModel.searchHistoryState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest { searchHistory ->
                val isEmpty = searchHistory.isNullOrEmpty()
                binding.labelHistory.setVisibility(if (isEmpty) View.GONE else View.VISIBLE)
                binding.buttonClear.setVisibility(if (isEmpty) View.GONE else View.VISIBLE)
                binding.items = searchHistory
            }
        }
    }

    private fun showClearHistoryDialog(event: ConsumableEvent<Unit>) {
        // The dialog is built only when consume() returns a non-null value.
        event.consume()?.let {
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
            dialog = COUIAlertDialogBuilder(requireActivity())
                .setTitle(string.nova_community_confirm_clear_history)
                .setPositiveButton(string.nova_community_button_clear) { _, _ ->
                    viewModel.clearSearchHistory()
                }
                .setNegativeButton(string.nova_community_edit_exit_cancel, null)
                .create()
            DialogUtils.setupDialogWindow(requireActivity(), dialog?.window)
            dialog?.show()
        }
    }

    companion object
}
