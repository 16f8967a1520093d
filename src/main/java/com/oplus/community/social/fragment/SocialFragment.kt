package com.oplus.community.social.fragment

import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.CommonAdapterHelper
import com.dalreren.perftest.ConsumableEvent
import com.dalreren.perftest.DividerDecoration
import com.dalreren.perftest.FragmentSocialBinding
import com.dalreren.perftest.MessageCount
import com.dalreren.perftest.PageData
import com.dalreren.perftest.SocialAdapter
import com.dalreren.perftest.TimeInfo
import com.dalreren.perftest.UiState2
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.resources.R
import com.oplus.community.social.R.layout
import com.oplus.community.social.viewmodel.SocialViewModel
import com.support.appcompat.R.color
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint

/**
 * The messages tab of the home screen: a header with the message lists (activities, likes, new
 * followers, notifications) and their unread counts, then the user's chat conversations, newest
 * and pinned first. Signed out, it shows the sign-in state and sends no request.
 */
@AndroidEntryPoint
class SocialFragment : Hilt_SocialFragment<FragmentSocialBinding>() {
    private val viewModel: SocialViewModel by viewModels()
    private var socialAdapter: SocialAdapter? = null
    private lateinit var commonAdapterHelper: CommonAdapterHelper
    private var firstResume = true

    override fun getLayoutId(): Int = layout.fragment_social

    override fun onViewInflated(savedInstanceState: Bundle?, binding: FragmentSocialBinding) {
        binding.initRecyclerView()
        binding.setupRefresh()
        binding.initEvents()
        binding.observeData()
        loadData()
    }

    /**
     * Signed out, the sign-in state is shown and no request is made, so no list result arrives to
     * end a pending refresh; it is ended here.
     */
    private fun loadData(refresh: Boolean = true) {
        val binding = getMBinding() ?: return
        if (!AccountManager2.appService().isLoggedIn()) {
            binding.refreshLayout.finishRefresh()
            binding.stateLayout.setState(6)
            return
        }
        if (refresh) {
            commonAdapterHelper.clearState()
        }
        viewModel.loadChatList(refresh)
    }

    private fun FragmentSocialBinding.initRecyclerView() {
        commonAdapterHelper = CommonAdapterHelper(
            recyclerView = recyclerView,
            enableRefresh = false,
            onRefresh = { loadData(true) },
            onLoadMore = { loadData(false) },
        )
        val adapter = SocialAdapter(viewModel)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        commonAdapterHelper.setup(adapter)
        socialAdapter = adapter
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(
            DividerDecoration(requireContext(), RecyclerView.VERTICAL)
                .setDivider(color.coui_transparence, resources.getDimensionPixelSize(R.dimen.dp_8))
                .setStyle(2),
        )
    }

    private fun FragmentSocialBinding.setupRefresh() {
        refreshLayout.setEnableRefresh(true)
        // Load-more is driven by CommonAdapterHelper, not by the refresh layout.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener {
            loadData()
            AccountManager2.presenter().getNewMessageCount()
        }
    }

    private fun FragmentSocialBinding.initEvents() {
        stateLayout.setErrorRetry {
            stateLayout.setState(2)
            loadData()
        }
        // Asks the host screen to open the sign-in page.
        stateLayout.setLoginIn {
            LiveDataBus.get("event_home_to_login").post(Unit)
        }
        LiveDataBus.get("event_social_click_to_top").observe(viewLifecycleOwner) { _ ->
            if (this@SocialFragment.isVisible) {
                recyclerView.smoothScrollToPosition(0)
            }
        }
        LiveDataBus.get("event_user_login_success").observe(viewLifecycleOwner) { _ ->
            stateLayout.setState(2)
            loadData()
        }
        LiveDataBus.get("event_user_login_out").observe(viewLifecycleOwner) { _ ->
            stateLayout.setState(6)
        }
        LiveDataBus.get("event_new_chat_conversation").observe(viewLifecycleOwner) { _ ->
            viewModel.loadFirstConversation()
        }
        LiveDataBus.get("event_chat_conversation_changed").observe(viewLifecycleOwner) { value ->
            if (value is TimeInfo) {
                viewModel.updateConversationList(value)
            }
        }
    }

    private fun FragmentSocialBinding.observeData() {
        viewModel.getConversationPageResultLive().observe(viewLifecycleOwner) { (refresh, result) ->
            onLoadResult(refresh, result)
        }
        viewModel.getConversationUpdateLiveData().observe(viewLifecycleOwner) { event ->
            event.consume() ?: return@observe
            socialAdapter?.setList(viewModel.displayItems)
        }
        viewModel.getLoadingStateLive().observe(viewLifecycleOwner) { state ->
            if (state is UiState2.Success) {
                socialAdapter?.setList(viewModel.displayItems)
            } else if (state is UiState2.Error) {
                state.showRequestError(R.string.nova_community_server_error)
            }
        }
        viewModel.getMessageCountChanged().observe(viewLifecycleOwner) {
            // The header's counts are changed in place, so only its row is redrawn.
            socialAdapter?.notifyItemChanged(0)
        }
        viewModel.getOpenConversationEventLive().observe(viewLifecycleOwner, ::openChat)
        viewModel.getSystemNotifTypeLive().observe(viewLifecycleOwner, ::openMessageList)
        AccountManager2.presenter().newMessageCountResult.observe(viewLifecycleOwner) { count: MessageCount? ->
            viewModel.updateMessageCount(count)
        }
    }

    private fun FragmentSocialBinding.onLoadResult(refresh: Boolean, result: UiState2<PageData<TimeInfo>>) {
        when (result) {
            is UiState2.Success -> {
                if (refresh) {
                    refreshLayout.finishRefresh()
                    stateLayout.setState(4)
                }
                socialAdapter?.setList(viewModel.displayItems)
                // Load-more state is left alone when the list holds only the header and the
                // placeholder. The page's hasMore is true on its last page (setPageInfoResult),
                // where finishLoadMore ends the paging; an earlier page's rows let it go on.
                if (!viewModel.hasOnlyPlaceholder() && result.data.hasMore) {
                    commonAdapterHelper.finishLoadMore()
                }
            }

            is UiState2.Error -> {
                if (refresh) {
                    refreshLayout.finishRefresh()
                    stateLayout.setState(0)
                } else {
                    commonAdapterHelper.loadMoreFailed()
                }
                result.showRequestError(R.string.nova_community_server_error)
            }

            is UiState2.Loading -> stateLayout.setState(2)

            is UiState2.NoNetwork -> {
                if (refresh) {
                    refreshLayout.finishRefresh()
                    stateLayout.setState(5)
                } else {
                    commonAdapterHelper.showNoNetwork()
                }
            }
        }
    }

    /**
     * Opens the chat with the conversation's user. The conversation's unread messages are taken
     * off the total first, floored at zero (total 3, conversation 5 gives 0).
     */
    private fun openChat(event: ConsumableEvent<TimeInfo>) {
        val conversation = event.consume() ?: return
        val presenter = AccountManager2.presenter()
        val count = presenter.newMessageCountResult.value
        if (count != null && conversation.unread > 0) {
            presenter.setNewMessageCount(null, null, maxOf(count.unreadChatCount - conversation.unread, 0), null, null)
        }
        TheRouter.build("social/chat")
            .withLong("key_message_chat_receiver_uid", conversation.targetUid)
            .navigation(requireActivity())
    }

    /** Opens a message list: -1 is the system notifications, any other value a message type. */
    private fun openMessageList(event: ConsumableEvent<Int>?) {
        val type = event?.consume() ?: return
        TheRouter.build("social/message")
            .withInt("key_message_content_type", type)
            .navigation(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        viewModel.setNotificationEnabled(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled())
        // Skipped on the first resume, because onViewInflated already loads; later resumes bring
        // the newest conversations and counts in.
        if (!firstResume && AccountManager2.appService().isLoggedIn()) {
            viewModel.loadFirstConversation()
            AccountManager2.presenter().getNewMessageCount()
        }
        firstResume = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        socialAdapter = null
    }
}
