/*
 * Shows a paged, pull-to-refresh list of social messages whose type comes from the hosting
 * activity's intent, with the title set from that type. onViewInflated wires the RecyclerView,
 * refresh layout, tab clicks and LiveData observers, then asks MessageViewModel for the first
 * page. The view model answers through a result LiveData that carries a fresh flag with a
 * UiState2, and onLoadResult turns that into adapter updates, paging calls and state-layout
 * changes. Item clicks come back through consumable events that open a comment deeplink or an
 * article page. initRecyclerView must run before any request, because it sets the message type and
 * the lateinit commonAdapterHelper.
 */
package com.oplus.community.social.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.AttachmentPresenter
import com.dalreren.perftest.CommonAdapterHelper
import com.dalreren.perftest.ConsumableEvent
import com.dalreren.perftest.DividerDecoration
import com.dalreren.perftest.MessageListAdapter as MessageAdapter
import com.dalreren.perftest.MessageBinding
import com.dalreren.perftest.PageData
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.UriParamParser
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.ui.entity.ContentStatus
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.resources.R
import com.oplus.community.social.R.layout
import com.oplus.community.social.entity.ContentType
import com.oplus.community.social.entity.SocialMessage
import com.oplus.community.social.viewmodel.MessageViewModel
import com.support.appcompat.R.color
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint

/**
 * [MessageFragment] is a fragment class for displaying message page.
 * It includes a [RecyclerView] to display [MessageAdapter] along with other related components.
 */
@AndroidEntryPoint
class MessageFragment : Hilt_MessageFragment<MessageBinding>() {
    private val viewModel: MessageViewModel by viewModels()
    /**
     * Set to null in onDestroyView, so the fragment keeps no adapter tied to a destroyed view.
     */
    private var messageAdapter: MessageAdapter? = null
    /**
     * Assigned in initRecyclerView; any earlier use throws UninitializedPropertyAccessException.
     */
    private lateinit var commonAdapterHelper: CommonAdapterHelper
    override fun getLayoutId(): Int = layout.fragment_message

    private val messageCounter: AttachmentPresenter = AccountManager2.presenter()

    /**
     * Update UI for the current message type, such as the title.
     */
    private fun MessageBinding.updateTitle() {
        // Only the Normal type shows scrollView and preselects primaryButton; any other type,
        // including AT and COMMENTS, gets an empty title.
        requireActivity().title =
            when (viewModel.getMessageType()) {
                ContentType.Normal.type -> {
                    scrollView.isVisible = true
                    primaryButton.isSelected = true
                    resources.getString(R.string.nova_community_message_title_activities)
                }

                ContentType.Like.type -> {
                    resources.getString(R.string.nova_community_message_title_likes)
                }

                ContentType.Followed.type -> {
                    resources.getString(R.string.nova_community_message_title_new_followers)
                }

                else -> {
                    ""
                }
            }
    }

    private fun updateNewMessageCount() {
        // A fresh load resets the unread count to zero for the slot that belongs to the current
        // type.
        val newCount = 0
        when (viewModel.getMessageType()) {
            // AT and COMMENTS share the first slot with Normal; Like uses the second slot and
            // Followed the fourth.
            ContentType.Normal.type,
            ContentType.AT.type,
            ContentType.COMMENTS.type,
            -> {
                messageCounter.setNewMessageCount(newCount, null, null, null, null)
            }

            ContentType.Like.type -> {
                messageCounter.setNewMessageCount(null, newCount, null, null, null)
            }

            ContentType.Followed.type -> {
                messageCounter.setNewMessageCount(null, null, null, newCount, null)
            }

            else -> {}
        }
    }

    /**
     * Maps a tab's child index to a type, for example index 1 gives AT and index 2 gives COMMENTS,
     * while index 0 or any other index gives Normal.
     */
    private fun contentTypeForTab(index: Int) =
        when (index) {
            1 -> ContentType.AT.type
            2 -> ContentType.COMMENTS.type
            else -> ContentType.Normal.type
        }

    private fun MessageBinding.onLoadResult(
        fresh: Boolean,
        result: UiState2<PageData<SocialMessage>>,
    ) {
        when (result) {
            is UiState2.Success<PageData<SocialMessage>> -> {
                // On a fresh load the helper state is cleared at once, and the scroll-to-top
                // Runnable is passed to submitList so it runs only after the new list is
                // committed.
                val callback =
                    if (fresh) {
                        refreshLayout.finishRefresh()
                        updateNewMessageCount()
                        Runnable { recyclerView.scrollToTop() }.also {
                            commonAdapterHelper.clearState()
                        }
                    } else {
                        null
                    }
                // The list comes from the view model's accumulated messages, not from result.data,
                // so pages loaded earlier stay in the list.
                messageAdapter?.submitList(viewModel.getMessages(), callback)
                if (viewModel.getMessages().isEmpty()) {
                    // empty state
                    stateLayout.setState(1)
                } else {
                    // content state
                    stateLayout.setState(4)
                }
                // hasMore is true on the last page, where finishLoadMore ends the paging; an
                // earlier page's rows let the helper ask for the next one.
                if (result.data.hasMore) {
                    commonAdapterHelper.finishLoadMore()
                }
            }

            is UiState2.Error -> {
                // A failed refresh changes the whole state layout, while a failed next page only
                // marks load-more as failed and keeps the rows already shown.
                if (fresh) {
                    refreshLayout.finishRefresh()
                    stateLayout.setState(0)
                } else {
                    commonAdapterHelper.loadMoreFailed()
                }
                result.showRequestError(R.string.nova_community_server_error)
            }

            is UiState2.Loading -> {
                stateLayout.setState(2)
            }

            is UiState2.NoNetwork -> {
                stateLayout.setState(5)
            }
        }
    }

    /**
     * A fresh request clears the helper's paging state first. Nothing is loaded while the type is
     * still INVALID_MESSAGE_TYPE, for example when the intent had no type extra.
     */
    private fun requestMessages(fresh: Boolean = true) {
        if (fresh) {
            commonAdapterHelper.clearState()
        }
        if (viewModel.getMessageType() != INVALID_MESSAGE_TYPE) {
            viewModel.loadMessages(fresh)
        }
    }

    override fun onViewInflated(
        savedInstanceState: Bundle?,
        binding: MessageBinding,
    ) {
        // The order matters: initRecyclerView sets the type and the helper, and requestMessages
        // depends on both.
        binding.initRecyclerView()
        binding.setupRefresh()
        binding.setupTabs()
        binding.observeData()
        requestMessages()
    }

    // region Initialise

    // Refresh messages list.
    private val refreshMessages = { requestMessages(true) }

    // Load more messages.
    private val loadMoreMessages = { requestMessages(false) }

    private fun MessageBinding.setupTabs() {
        // Retry moves the layout to the same state that Loading sets, then requests a fresh first
        // page.
        stateLayout.setErrorRetry {
            stateLayout.setState(2)
            requestMessages()
        }
        val listener =
            View.OnClickListener {
                // Compares each child with the clicked view, selects only the match and passes its
                // index through contentTypeForTab to the view model.
                contentLayout.children.forEachIndexed { index, view ->
                    if (view == it) {
                        view.isSelected = true
                        viewModel.changeMessageType(contentTypeForTab(index))
                    } else {
                        view.isSelected = false
                    }
                }
            }
        contentLayout.children.forEach { child ->
            child.setOnClickListener(listener)
        }
    }

    private fun MessageBinding.setupRefresh() {
        // Pull-to-refresh is handled here, and loadMore on this layout is off because paging goes
        // through commonAdapterHelper's onLoadMore.
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener {
            requestMessages()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun MessageBinding.observeData() {
        // when : page result comes,load page result
        viewModel.getResultLiveData().observe(viewLifecycleOwner) {
            // first is the fresh flag and second is the UiState2 for that request.
            onLoadResult(it.first, it.second)
        }

        // when : open comment content,handle comment deeplink.
        viewModel.getMessageLiveData().observe(viewLifecycleOwner, ::openCommentContent)

        // when : open article,jump to article detail page.
        viewModel.getThreadLiveData().observe(viewLifecycleOwner, ::openArticle)
    }

    private fun MessageBinding.initRecyclerView() {
        // Get type from intent
        val intent = requireActivity().intent
        // A missing extra leaves the type at INVALID_MESSAGE_TYPE, which stops requestMessages
        // from loading.
        viewModel.setMessageType(
            intent.getIntExtra(
                "key_message_content_type",
                INVALID_MESSAGE_TYPE,
            ),
        )
        // enableRefresh is false because the refresh gesture comes from refreshLayout; the helper
        // only drives load-more through loadMoreMessages.
        commonAdapterHelper =
            CommonAdapterHelper(
                recyclerView = recyclerView,
                enableRefresh = false,
                onRefresh = refreshMessages,
                onLoadMore = loadMoreMessages,
            )

        val adapter = MessageAdapter(viewModel, viewLifecycleOwner.lifecycleScope)
        commonAdapterHelper.setup(adapter)
        messageAdapter = adapter
        // With no item animator, list diffs are applied without change animations.
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(
            DividerDecoration(
                requireContext(),
                RecyclerView.VERTICAL,
            )
                .setDivider(
                    color.coui_transparence,
                    resources.getDimensionPixelSize(R.dimen.dp_8),
                ).setStyle(2),
        )
        // Bus events are ignored while the fragment is not visible, so only the shown page scrolls
        // back to the top.
        LiveDataBus
            .getLiveEvent<Any>("event_social_click_to_top")
            .observe(viewLifecycleOwner) { _ ->
                if (this@MessageFragment.isVisible) {
                    recyclerView.smoothScrollToPosition(0)
                }
            }
        // Runs after setMessageType, so the title and the tab visibility match the type from the
        // intent.
        updateTitle()
    }

    private fun RecyclerView.scrollToTop() = this.scrollToPosition(0)

    // End region

    /**
     * Function responsible for open comment content item.
     */
    private fun openCommentContent(wrap: ConsumableEvent<SocialMessage?>) {
        // A null from consume() ends the call, so an event that was already handled opens nothing
        // again.
        val message = wrap.consume() ?: return
        val isPassedAudit = (message.getThreadInfo()?.isStatusOne() == true)
        // The reply's status is used before the comment's. When neither exists, NORMAL is assumed,
        // so the check passes.
        val commentStatus = (message.getReplyInfo() ?: message.getCommentInfo())?.status ?: ContentStatus.NORMAL.ordinal
        val isReplyAuditPass = (commentStatus == ContentStatus.NORMAL.ordinal)
        // The deeplink opens only when the thread check and the reply or comment status both pass;
        // otherwise the click does nothing.
        if (isPassedAudit && isReplyAuditPass) {
            val deeplink = message.getDeeplink() ?: return
            UriParamParser.openDeeplink(requireContext(), deeplink)
        }
    }

    /**
     * Function responsible for jump to article detail page.
     */
    private fun openArticle(wrap: ConsumableEvent<CircleArticle?>?) {
        val threadInfo = wrap?.consume() ?: return
        if (threadInfo.isStatusOne()) {
            // Routes to the article page and passes the thread's type and id as extras.
            TheRouter
                .build("circle/article")
                .withInt("type", threadInfo.type)
                .withLong("articleId", threadInfo.id)
                .navigation(requireActivity())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        messageAdapter = null
    }

    companion object {
        /**
         * Default for a missing intent extra; requestMessages loads nothing while the type equals
         * this value.
         */
        private const val INVALID_MESSAGE_TYPE = -1
    }
}
