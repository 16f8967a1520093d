/*
 * Shows the user's drafts in a list, and lets the user open a draft in the publisher or delete it
 * after a confirmation dialog. onViewInflated builds the views, listeners and observers, then
 * starts the first load. List and delete results come back from DraftsViewModel through LiveData
 * and update the state layout, the adapter and the draft count in the title. LiveDataBus events
 * (reload, draft updated, toolbar tap) either re-run the load or scroll the list to the top. The
 * adapter is fed from viewModel.drafts, not from the result payloads.
 */
package com.oplus.community.profile.ui.fragment

import android.annotation.SuppressLint
import dagger.hilt.android.AndroidEntryPoint
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.CommonAdapterHelper
import com.dalreren.perftest.DraftActionListener
import com.dalreren.perftest.DraftDTO
import com.dalreren.perftest.DraftUiModel
import com.dalreren.perftest.DraftsAdapter
import com.dalreren.perftest.DividerDecoration as ListItemDecoration
import com.dalreren.perftest.ListScreenBinding3 as ListScreenBinding
import com.dalreren.perftest.PageData
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.showConfirmDialog
import com.oplus.community.bus.LiveDataBus
import com.dalreren.perftest.setDebouncedClickListener
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.common.utils.showToast
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.profile.ui.viewmodels.DraftsViewModel
import com.oplus.community.resources.R

/**
 * Drafts fragment. You can view draft list、jump to publisher、delete draft.
 */
@AndroidEntryPoint
class DraftsFragment : Hilt_DraftsFragment<ListScreenBinding>(), DraftActionListener {

    private val viewModel: DraftsViewModel by viewModels()

    private lateinit var draftsAdapter: DraftsAdapter

    private lateinit var commonAdapterHelper: CommonAdapterHelper

    override fun getLayoutId(): Int = com.oplus.community.profile.R.layout.fragment_drafts

    override fun onViewInflated(savedInstanceState: Bundle?, binding: ListScreenBinding) {
        // setupViews must run before loadData, because loadData uses the lateinit
        // commonAdapterHelper and would throw if it were not yet assigned.
        setupViews(binding)
        setupListeners(binding)
        observeViewModel(binding)
        loadData(binding, isShowLoading = true)
    }

    private fun setupViews(binding: ListScreenBinding) {
        setupToolbar(binding.toolbar)
        // The tap is posted on the bus, not handled here; the observer in observeViewModel does
        // the scrolling, and only while the fragment is visible.
        binding.toolbar.setDebouncedClickListener { postClickToTopEvent() }

        // The keyword is set before the first refreshDrafts call, so every load sees it.
        viewModel.keyword = getString(R.string.draft_list_default_content_text)

        draftsAdapter = DraftsAdapter(this)
        // Refresh is turned off in the helper, and its trailing callback runs resetDraftList,
        // which asks the view model for the next page.
        commonAdapterHelper = CommonAdapterHelper(binding.recyclerView, enableRefresh = false, onRefresh = null) { resetDraftList() }
        commonAdapterHelper.attachAdapter(draftsAdapter)
        binding.recyclerView.addItemDecoration(
            ListItemDecoration(
                requireContext(),
                LinearLayoutManager.VERTICAL
            ).setStyle(2)
        )
    }

    private fun postClickToTopEvent() {
        LiveDataBus.getLiveEvent<Any>("event_drafts_click_to_top").post(Unit)
    }

    private fun setupListeners(binding: ListScreenBinding) {
        binding.stateLayout.setEmptyRetry {
            loadData(binding, true)
        }
        binding.stateLayout.setErrorRetry {
            loadData(binding, true)
        }
        // Pull-to-refresh is handled by refreshLayout rather than the helper, and it reloads
        // without switching the state layout to its loading state.
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            loadData(binding, false)
        }
    }

    private fun loadData(binding: ListScreenBinding, isShowLoading: Boolean) {
        // Only the initial load and the retry buttons pass true, so background reloads keep the
        // current content on screen.
        if (isShowLoading) {
            binding.stateLayout.setState(2)
        }
        commonAdapterHelper.notifyDataChanged()
        // The outcome is not returned here; it arrives through draftsLiveData and is handled in
        // handleDraftListResult.
        viewModel.refreshDrafts()
    }

    private fun resetDraftList() {
        viewModel.loadNextPage()
    }

    /**
     * With isDelete, the count is decremented before it is read, so the title already reflects the
     * removal. For example, a count of 3 becomes "title (3)", while a count of 0 leaves the bare
     * title. A null context leaves emptyText unchanged.
     */
    private fun setTitle(binding: ListScreenBinding, isDelete: Boolean) {
        var title = context?.getString(R.string.nova_community_drafts_title)
        if (isDelete) {
            viewModel.decreaseDraftCount()
        }
        val draftCount = viewModel.draftCount
        if (draftCount > 0 && !title.isNullOrEmpty()) {
            title = "$title ($draftCount)"
        }

        if (!title.isNullOrEmpty()) {
            binding.emptyText.text = title
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel(binding: ListScreenBinding) {
        viewModel.draftsLiveData.observe(viewLifecycleOwner) { pdb ->
            handleDraftListResult(binding, pdb)
        }
        viewModel.deleteResult.observe(viewLifecycleOwner) { pdb ->
            handleDraftResult(binding, pdb)
        }
        LiveDataBus.getLiveEvent<Any>("event_reload_draft_list")
            .observe(viewLifecycleOwner) {
                loadData(binding, false)
            }

        LiveDataBus.getLiveEvent<Any>("event_drafts_click_to_top").observe(viewLifecycleOwner) {
            if (isVisible) {
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }

        // Hidden fragments ignore this event. A payload that is not a Long reaches
        // checkDraftExists as null, and the callback reloads the list quietly.
        LiveDataBus.getLiveEvent<Any>("key_update_draft").observe(viewLifecycleOwner) {
            if (!this.isVisible) {
                return@observe
            }
            viewModel.checkDraftExists(it as? Long) {
                onUpdatedLoad(binding)
            }
        }
    }

    private fun onUpdatedLoad(binding: ListScreenBinding) {
        loadData(binding, false)
    }

    private fun handleDraftListResult(
        binding: ListScreenBinding,
        result: UiState<PageData<DraftDTO>>
    ) {
        // The refresh indicator is stopped on every finished outcome (error, success or no
        // network), so it never spins after a result.
        if (result !is UiState.Loading) {
            binding.refreshLayout.finishRefresh()
        }
        when (result) {
            is UiState.Error -> {
                // If the load was a refresh, the whole screen switches to state 0; otherwise the
                // helper shows its error state and keeps the loaded items. The request error is
                // reported in both cases.
                if (viewModel.isRefreshing) {
                    binding.stateLayout.setState(0)
                } else {
                    commonAdapterHelper.showErrorState()
                }
                result.showRequestError(R.string.nova_community_server_error)
            }

            is UiState.Success -> {
                setTitle(binding, false)

                // Items come from the view model's accumulated list, not from result.data, so
                // pages already loaded stay in place.
                draftsAdapter.submitItems(viewModel.drafts)
                if (viewModel.drafts.isEmpty()) {
                    binding.stateLayout.setState(1)
                } else {
                    binding.stateLayout.setState(4)
                }

                if (result.data.hasMore) {
                    commonAdapterHelper.showNoMoreData()
                }
            }

            is UiState.NoNetwork -> {
                binding.stateLayout.setState(5)
            }

            is UiState.Loading -> {
            }
        }
    }

    private fun handleDraftResult(
        binding: ListScreenBinding,
        result: UiState<DraftUiModel>
    ) {
        when (result) {
            is UiState.Error -> {
                result.showRequestError(R.string.nova_community_server_error)
            }

            is UiState.Success -> {
                // The list and title are updated only in the removeDraft callback, so the count is
                // decremented once for each confirmed deletion.
                viewModel.removeDraft(result.data) {
                    setTitle(binding, true)
                    draftsAdapter.submitItems(viewModel.drafts)
                }
            }

            is UiState.NoNetwork -> {
                requireContext().showToast(R.string.no_network)
            }
            is UiState.Loading -> {}
        }
    }

    /**
     * Null models are ignored. Nothing is deleted until the dialog's positive button is pressed,
     * and the outcome arrives through deleteResult.
     */
    override fun deleteDraft(draftUiModel: DraftUiModel?) {
        draftUiModel?.let {
            showDeleteConfirm(it)
        }
    }

    override fun jumpToPublisher(draftDTO: DraftDTO?) {
        // The publisher is opened in draft mode with the draft's id and type, so it reloads that
        // draft.
        draftDTO?.let {
            ArticleNavigator.openPublishArticle(
                requireActivity(),
                ThreadLoadParams.createDrafts(draftDTO.getId(), draftDTO.getType())
            )
        }
    }

    private fun showDeleteConfirm(draftUiModel: DraftUiModel) {
        requireContext().showConfirmDialog(
            titleRes = R.string.draft_list_delete_tips,
            positiveRes = R.string.draft_list_delete_ok,
            negativeRes = R.string.draft_list_delete_cancel,
            onPositive = { viewModel.requestDeleteDraft(draftUiModel) }
        )
    }

    companion object
}
