package com.ixlalor.community.social.fragment

import conversation.ConversationManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.ixlalor.community.bus.LiveDataBus
import fragments.SocialBaseFragment
import com.ixlalor.community.social.R
import com.ixlalor.community.social.viewmodel.SocialViewModel
import kotlin.math.max
import model.ArticleList
import model.UnreadCount
import loadmore.LoadMoreModule
import event.Event
import refresh.RefreshLayout
import resource.Resource
import socialadapter.ConversationAdapter
import widget.DividerDecoration
import widget.LoadMoreListener
import databinding.FragmentSocialBinding
import entity.Conversation
import navigation.navigation
import router.Router
import config.AppConfig
import utils.StringUtils

class SocialFragment : SocialBaseFragment<FragmentSocialBinding>() {
    private val viewModel: SocialViewModel by viewModels()
    private lateinit var mAdapter: ConversationAdapter
    private val conversationManager: ConversationManager = AppConfig.conversationManager()
    private var firstResume = true

    /**
     * When logged out, shows state 6 and sends no request, so no list result arrives to end a
     * pending refresh.
     */
    private fun loadData(currentPage: Boolean = true) {
        if (!AppConfig.userManager().isLogin()) {
            mBinding.stateView.setState(6)
            return
        }
        viewModel.getChatList(currentPage)
    }

    private fun initEvents() {
        mBinding.stateView.setErrorRetry {
            mBinding.stateView.setState(2)
            loadData()
        }
        mBinding.stateView.setLoginIn(LoginEventAction)

        LiveDataBus.get("event_social_click_to_top").observe(viewLifecycleOwner, ::onClickToTop)
        LiveDataBus.get("event_user_login_success")
            .observe(viewLifecycleOwner, ::onUserLoginSuccess)
        LiveDataBus.get("event_new_chat_conversation")
            .observe(viewLifecycleOwner, ::onNewChatConversation)
        LiveDataBus.get("event_chat_conversation_changed")
            .observe(viewLifecycleOwner, ::onChatConversationChanged)
        LiveDataBus.get("event_user_login_out").observe(viewLifecycleOwner, ::onUserLoginOut)
    }

    private fun onUserLoginOut(value: Any?) {
        mBinding.stateView.setState(6)
    }

    private fun onNewChatConversation(value: Any?) {
        viewModel.getFirstConversation()
    }

    private fun onUserLoginSuccess(value: Any?) {
        mBinding.stateView.setState(2)
        loadData()
    }

    private fun onChatConversationChanged(value: Any?) {
        if (value is Conversation) {
            viewModel.updateConversationList(value)
        }
    }

    private fun initRefresh() {
        mBinding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setOnRefreshListener(::onRefresh)
        }
        // Load more is driven through the adapter's module rather than the refresh layout, which
        // has its own load more turned off.
        val loadModule = mAdapter.loadMoreModule.apply {
            isEnableLoadMore = true
            isAutoLoadMore = false
            isEnableLoadMoreEndClick = false
        }
        loadModule.loadMoreListener = LoadMoreListener().apply {
            callback = RefreshCallback(loadModule)
        }
        loadModule.setOnLoadMoreListener(::onRetryRefresh)
    }

    private fun onRefresh(layout: RefreshLayout) {
        loadData()
        conversationManager.refresh()
    }

    private fun observeViewModel() {
        viewModel.chatListResult.observe(viewLifecycleOwner, ::handleListState)
        viewModel.notificationEvent.observe(viewLifecycleOwner, ::openMessageList)
        viewModel.conversationEvent.observe(viewLifecycleOwner, ::openChat)
        viewModel.profileUpdated.observe(viewLifecycleOwner, ::onProfileUpdated)
        conversationManager.unreadCount.observe(viewLifecycleOwner, ::onUnreadChanged)
        viewModel.updateEvent.observe(viewLifecycleOwner, ::onChatListChanged)
        // Together with loadData in onViewCreated, this can start the first load twice.
        mBinding.refreshLayout.autoRefresh()
    }

    private fun openChat(event: Event<Conversation>) {
        val conversation = event.content ?: return
        // Subtracts this conversation's unread count from the total, floored at zero. Example:
        // total 3, conversation 5 gives 0, not -2.
        val count = conversationManager.unreadCount.value
        if (count != null) {
            conversationManager.updateUnreadCount(
                unreadCount = max(count.count - conversation.unreadCount, 0)
            )
        }
        // Must come after the subtraction above, which reads the old count.
        conversation.unreadCount = 0
        Router.build("social/chat")
            .withString("key_message_chat_receiver_uid", conversation.uid)
            .navigation(requireActivity())
    }

    private fun handleListState(result: Pair<Boolean, Resource<ArticleList>>) {
        // finished marks a full refresh; when false the result belongs to a load-more page.
        val (finished, resource) = result
        if (resource is Resource.Success) {
            if (finished) {
                mBinding.refreshLayout.finishRefresh()
                mBinding.stateView.setState(4)
            }
            mAdapter.updateData(viewModel.getUiItems())
            // Load-more state is left alone when the list holds only placeholder items.
            if (!viewModel.isPlaceholderOnly) {
                if (resource.data.hasMore) {
                    // Load more is finished after a 500 ms delay rather than at once.
                    mBinding.recyclerView.postDelayed({
                        stopLoadMore()
                    }, 500)
                } else {
                    // No more pages: the module is marked as ended and set to auto load.
                    mAdapter.loadMoreModule.apply {
                        isAutoLoadMore = true
                        loadMoreEnd()
                    }
                }
            }
        } else if (resource is Resource.Failure) {
            if (finished) {
                mBinding.refreshLayout.finishRefresh()
                mBinding.stateView.setState(0)
            } else {
                mAdapter.loadMoreModule.loadMoreEnd()
            }
            StringUtils.showErrorMessage(resource, R.string.nova_community_server_error)
        } else if (resource is Resource.Loading) {
            mBinding.stateView.setState(5)
        }
    }

    private fun openMessageList(event: Event<Int>?) {
        // Ignores a null event and an event whose content is null, such as one already handled.
        val type = event?.content ?: return
        Router.build("social/message")
            .withInt("key_message_content_type", type)
            .navigation(requireActivity())
    }


    override fun onResume() {
        super.onResume()
        // Skipped on the first resume because onViewCreated already starts loading; later resumes
        // refresh the conversations.
        if (!firstResume) {
            conversationManager.refresh()
        }
        firstResume = false
    }

    override fun getLayoutId(): Int = R.layout.fragment_social

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must exist before initRefresh, which reads the lateinit mAdapter.
        mAdapter = ConversationAdapter(viewModel)
        mBinding.recyclerView.setAdapter(mAdapter)
        mBinding.recyclerView.addItemDecoration(
            DividerDecoration(requireContext(), 1)
                .setColorAndSize(
                    R.color.coui_transparence, resources.getDimensionPixelSize(R.dimen.dp_8)
                )
                .setType(2)
        )
        // Listeners and observers are set up before the first loadData, so its result is observed.
        initRefresh()
        initEvents()
        observeViewModel()
        loadData()
    }

    private fun onClickToTop(value: Any?) {
        mBinding.recyclerView.m1(0)
    }

    private fun onRetryRefresh() {
        loadData(false)
    }

    private fun onProfileUpdated(event: Unit?) {
        mAdapter.j0(0)
    }

    private fun onUnreadChanged(count: UnreadCount?) {
        viewModel.updateProfile(count)
    }

    private fun onChatListChanged(e: Event<*>?) {
        mAdapter.updateData(viewModel.getUiItems())
    }

    private class RefreshCallback(private val loadMoreModule: LoadMoreModule) :
        LoadMoreListener.Callback {
        override fun onLoadMore() {
            loadMoreModule.loadMore()
        }
    }

    // Asks the host screen to open the login page.
    private object LoginEventAction : () -> Unit {
        override fun invoke() {
            LiveDataBus.get("event_home_to_login").post(Unit)
        }
    }

    private fun stopLoadMore() {
        mAdapter.loadMoreModule.finishLoadMore()
    }
}
