/*
 * Loads system messages through SystemMessageViewModel and shows them in a RecyclerView, with a
 * state layout and refresh and load-more controls. onViewInflated runs initView, setupListeners,
 * observeData and then a first loadData, in that order. Every trigger (retry, pull-to-refresh,
 * load-more) goes through loadData, and results come back on a LiveData that pairs a first-page
 * flag with a UiState2. A second LiveData delivers a tapped message, whose deeplink is opened. A
 * bus event scrolls the list to the top.
 */
package com.oplus.community.social.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.CommonAdapterHelper
import com.dalreren.perftest.FragmentCommunityMessageBinding
import com.dalreren.perftest.MessageAdapter
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.UriParamParser
import com.dalreren.perftest.dateFormats
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.ui.architecture.BaseFragment
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.resources.R
import com.oplus.community.social.R as SocialR
import com.oplus.community.social.viewmodel.SystemMessageViewModel

internal class SystemMessageFragment : Hilt_SystemMessageFragment<FragmentCommunityMessageBinding>() {
    /**
     * Passed unchanged to every loadMessages call.
     */
    private val requestParams by dateFormats()
    private var messageAdapter: MessageAdapter? = null
    private lateinit var commonAdapterHelper: CommonAdapterHelper
    private val viewModel: SystemMessageViewModel by viewModels()
    /**
     * Reset to a count of 0 after each successful first-page load.
     */
    private val newMessageCounter = AccountManager2.presenter()

    override fun getLayoutId(): Int = SocialR.layout.fragment_community_message
    /**
     * initView must run before loadData, because loadData calls resetPage on the lateinit
     * commonAdapterHelper and would throw if it were not yet assigned.
     */
    override fun onViewInflated(savedInstanceState: Bundle?, binding: FragmentCommunityMessageBinding) {
        initView(binding)
        setupListeners(binding)
        observeData(binding)
        loadData(binding, true, true)
    }

    private fun initView(binding: FragmentCommunityMessageBinding) {
        requireActivity().setTitle(resources.getString(R.string.nova_community_message_title_notifications))
        val messageAdapter = MessageAdapter(viewModel)
        // The helper's load-more and refresh callbacks both ask for a following page without a
        // loading state, so the page is not reset.
        commonAdapterHelper = CommonAdapterHelper(
            binding.recyclerView,
            enableRefresh = false,
            onLoadMore = { loadData(binding, false,false) },
            onRefresh = { loadData(binding, false,false) }
        ).apply {
            setAdapter(messageAdapter)
        }
        // The field lets the result observer submit lists to the adapter. The local variable
        // shadows it, hence the this qualifier.
        this.messageAdapter = messageAdapter
    }

    private fun setupListeners(binding: FragmentCommunityMessageBinding) {
        // Retrying from the empty or error state reloads the first page and shows the loading
        // state.
        binding.stateLayout.setEmptyRetry { loadData(binding, true,true) }
        binding.stateLayout.setErrorRetry { loadData(binding, true,true) }
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        // Pull-to-refresh reloads the first page but keeps the current list visible instead of
        // switching to the loading state.
        binding.refreshLayout.setOnRefreshListener { loadData(binding, true,false) }
    }

    private fun observeData(binding: FragmentCommunityMessageBinding) {
        viewModel.getResultLiveData().observe(viewLifecycleOwner, Observer { (isFirstPage, status) ->
            when (status) {
                is UiState2.Success -> {
                    // Only first-page results reset the counter and stop the refresh indicator.
                    // Later pages leave both alone.
                    if (isFirstPage) {
                        newMessageCounter.setNewMessageCount(null, null, null, null, 0)
                        binding.refreshLayout.finishRefresh()
                    }

                    // The adapter always gets the view model's whole display list, not the page
                    // carried in status.
                    messageAdapter?.submitList(viewModel.getDisplayMessages())
                    // An empty display list sets state 1, otherwise state 4.
                    if(viewModel.getDisplayMessages().isEmpty()){
                        binding.stateLayout.setState(1)
                    }else {
                        binding.stateLayout.setState(4)
                    }
                    if (status.data.hasMore) {
                        commonAdapterHelper.setNoMoreData()
                    }
                }

                is UiState2.Error -> {
                    // A first-page failure replaces the content with state 0. A later-page failure
                    // only marks load-more as failed, so loaded items stay shown.
                    if (isFirstPage) {
                        binding.refreshLayout.finishRefresh()
                        binding.stateLayout.setState(0)
                    } else {
                        commonAdapterHelper.finishLoadMoreWithError()
                    }
                    status.showRequestError(R.string.nova_community_server_error)
                }

                is UiState2.NoNetwork -> {
                    // Unlike Error, no request error is shown here.
                    if (isFirstPage) {
                        binding.refreshLayout.finishRefresh()
                        binding.stateLayout.setState(5)
                    } else {
                        commonAdapterHelper.finishLoadMore()
                    }
                }

                // Nothing to do, since loadData already set the loading state when asked to.
                UiState2.Loading -> Unit
            }
        })

        //Handle the event of listening to the click to top button
        LiveDataBus.getLiveEvent("event_social_click_to_top").observe(viewLifecycleOwner) {
            // Only a visible fragment scrolls, so an event does not scroll a hidden instance.
            if (isVisible) {
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }

        viewModel.getMessageLiveData().observe(viewLifecycleOwner) {
            // Navigation happens only when consume() yields a message.
            it?.consume()?.let { message ->
                UriParamParser.navigate(requireContext(), message?.deeplink)
            }
        }
    }

    /**
     * Asks the view model for messages, optionally showing the loading state first.
     */
    private fun loadData(binding: FragmentCommunityMessageBinding, isFirstPage: Boolean,isShowLoading: Boolean) {
        // For example, pull-to-refresh calls loadData(binding, true, false), which resets the page
        // but skips state 2.
        if(isShowLoading){
            binding.stateLayout.setState(2)
        }
        if(isFirstPage){
            // The page is reset before the request, so a first-page load starts from the
            // beginning.
            commonAdapterHelper.resetPage()
        }
        viewModel.loadMessages(isFirstPage, requestParams)
    }

    companion object {

    }
}
