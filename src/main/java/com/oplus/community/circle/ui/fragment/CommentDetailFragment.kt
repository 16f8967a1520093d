package com.oplus.community.circle.ui.fragment

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garberex.appcompat.panel.COUIPanelFragment
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.AttachmentContainer
import com.dalreren.perftest.AttachmentPickerHandler
import com.dalreren.perftest.InjectableFragment
import com.dalreren.perftest.CommentActionHandler
import com.dalreren.perftest.CommentActionItem
import com.dalreren.perftest.CommentDetailAdapter
import com.dalreren.perftest.CommentEditHelper
import com.dalreren.perftest.CommentHolder
import com.dalreren.perftest.CommentItemCallback
import com.dalreren.perftest.CommentReplyListAdapter as CommentListAdapter
import com.dalreren.perftest.CommentResult
import com.dalreren.perftest.CommentResultSet
import com.dalreren.perftest.CommentUiItem
import com.dalreren.perftest.CommonAdapterHelper
import com.dalreren.perftest.CommunityGlobal
import com.dalreren.perftest.FeaturedTips
import com.dalreren.perftest.FragmentCommentDetailBinding
import com.dalreren.perftest.ImagePreviewHelper
import com.dalreren.perftest.LinkNavigator
import com.dalreren.perftest.LoadingDialog
import com.dalreren.perftest.LoginGuard
import com.dalreren.perftest.MergedDiscussionTips
import com.dalreren.perftest.Quotable
import com.dalreren.perftest.SoftInputBottomSheet
import com.dalreren.perftest.TimeFormats
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.createCommentInput
import com.dalreren.perftest.getCommentContentLimit
import com.dalreren.perftest.hasPermission
import com.dalreren.perftest.isNetworkAvailable
import com.dalreren.perftest.lazyTimeFormats
import com.dalreren.perftest.toReplyTarget
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.R
import com.oplus.community.circle.ui.dialog.CommentAiAssistSourcesDialogFragment
import com.oplus.community.circle.ui.dialog.CommentQuoteDialogFragment
import com.oplus.community.circle.ui.viewmodel.CircleCommonViewModel
import com.oplus.community.circle.ui.viewmodel.CommentDetailViewModel
import com.oplus.community.circle.ui.widget.CommentView
import com.oplus.community.circle.utils.CommentHelper
import com.oplus.community.common.entity.CommentAiAssistReferenceDTO
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.ui.fragment.ReportFragment
import com.oplus.community.common.ui.helper.BlockContentHelper
import com.oplus.community.common.utils.doOnDoubleClick
import com.oplus.community.common.utils.openUserProfile
import com.oplus.community.common.utils.showError
import com.oplus.community.common.utils.showToast
import com.oplus.community.data.viewmodel.CommonViewModel
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.resources.R as ResR
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Circle comment detail page.
 */
class CommentDetailFragment : InjectableFragment<FragmentCommentDetailBinding>(),
    CommentItemCallback {
    companion object

    private val appConfig: AppEnvironment = CommunityGlobal.getConfig()
    private val commentViewModel: CommentDetailViewModel by viewModels()
    private val circleCommonViewModel: CircleCommonViewModel by activityViewModels()
    private val commonViewModel: CommonViewModel by viewModels(ownerProducer = { requireActivity() })
    private var detailAdapter: CommentDetailAdapter? = null
    private var replyAdapter: CommentListAdapter? = null
    private var adapterHelper: CommonAdapterHelper? = null
    private var commentPresenter: CommentDetailController? = null
    private var reportPanel: SoftInputBottomSheet? = null
    private var loadingDialog: LoadingDialog? = null
    private var attachmentList: MutableList<AttachmentInfoDTO>? = null

    @Inject
    lateinit var connectivityManager: ConnectivityManager
    private val timeFormats: TimeFormats by lazyTimeFormats()
    /**
     * Captured once when the fragment is created, so all rows format their times against the same
     * moment.
     */
    private val currentTime = System.currentTimeMillis()
    private var commentView: CommentView? = null
    private var quotePanel: SoftInputBottomSheet? = null
    private val mergedDiscussionTips = MergedDiscussionTips()
    private val featuredTips = FeaturedTips()
    private var backPressedCallback: OnBackPressedCallback? = null
    private var aiAssistPanel: SoftInputBottomSheet? = null
    private val commentActions = CommentActionHandler()

    private fun updateUiForTranslate(comment: CommentDTO) {
        // A reply's translation is applied straight to its row; the top-level comment is
        // translated off the main thread and the detail list is resubmitted on the main thread.
        if (comment.isReply()) {
            replyAdapter?.updateTranslation(comment)
            return
        }
        // Launched in the view lifecycle scope so the work is cancelled with the view and
        // refreshDetailList never runs against a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            commentViewModel.translate(comment)
            withContext(Dispatchers.Main) {
                refreshDetailList()
            }
        }
    }

    private fun observeEditComment(binding: FragmentCommentDetailBinding) {
        commonViewModel.getEditCommentEvent().observe(viewLifecycleOwner) { event ->
            val comment = event.getContentIfNotHandled()
            if (comment != null) {
                val input = createCommentInput(comment, requireContext())
                circleCommonViewModel.setInput(input)
                binding.commentView.setEditInput(input)
                CommentEditHelper.setEditTarget(false, commentViewModel.article, comment.id)
            }
        }
    }

    private fun observeDeleteEvents() {
        LiveDataBus.get("event_comment_delete_or_block").observe(viewLifecycleOwner) {
            onCommentDeleted(it)
        }
        LiveDataBus.get("event_reply_delete_or_block").observe(viewLifecycleOwner) {
            if (it is CommentDTO) {
                removeReply(it)
            }
        }
    }

    private fun observeSendState(binding: FragmentCommentDetailBinding) {
        circleCommonViewModel.getSendState().observe(viewLifecycleOwner) {
            binding.commentView.updateSendState(it!!)
        }
    }

    private fun observeEditReply(binding: FragmentCommentDetailBinding) {
        LiveDataBus.get("event_edit_comment_reply").observe(viewLifecycleOwner) {
            if (it is UiState.Success<*>) {
                showLoading(false)
                onCommentEdited(binding, it.getData() as CommentResult)
            } else if (it is UiState.Error) {
                showLoading(false)
                it.showError()
            } else {
                showLoading(true)
            }
        }
    }

    private fun observeCommentLoaded() {
        commentViewModel.getCommentLoadedEvent().observe(viewLifecycleOwner) {
            circleCommonViewModel.setArticle(commentViewModel.article)
            circleCommonViewModel.setCanComment(commentViewModel.getCanComment())
            circleCommonViewModel.setDefaultReplyTarget(getComment()?.let { comment -> toReplyTarget(comment) })
        }
    }

    private fun observeFeatureComment(binding: FragmentCommentDetailBinding) {
        LiveDataBus.get("event_feature_comment").observe(viewLifecycleOwner) {
            if (it is CommentDTO) {
                // A top-level comment only has its featured flag copied onto the loaded comment
                // and the detail rows refreshed, with no reload.
                if (it.isComment()) {
                    getComment()?.setFeatured(it.getFeatured())
                    refreshForModify(isModifyFeatured = true)
                    showLoading(false)
                } else {
                    // A featured change on a reply reloads the whole page after 850 ms rather than
                    // patching one row; the loading dialog stays up until that reload starts.
                    binding.root.postDelayed({
                        commentViewModel.reload()
                        showLoading(false)
                    }, 850L)
                }
            } else {
                showLoading(false)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun observeDeleteResult(binding: FragmentCommentDetailBinding) {
        commonViewModel.getDeleteResult().observe(viewLifecycleOwner) { state ->
            showLoading(false)
            when (state) {
                is UiState.Success<*> -> {
                    loadingDialog?.dismiss()
                    @Suppress("UNCHECKED_CAST")
                    val result = state.getData() as Pair<Boolean, CommentDTO>
                    // A false first value means nothing was removed, so the lists are left
                    // untouched.
                    if (!result.first) return@observe
                    val comment = result.second
                    // A pending comment is not yet in the shown lists, so nothing is posted or
                    // refreshed for it.
                    if (comment.isPending()) return@observe
                    // Other comment lists are told before this page updates itself, so they learn
                    // of the removal even if this page then finishes.
                    LiveDataBus.get("event_update_all_comment_list").post(comment)
                    if (comment.isComment()) {
                        // Removing the top-level comment may leave nothing to show, in which case
                        // the page closes instead of refreshing.
                        commentViewModel.handleCommentRemoved { finished ->
                            if (finished) {
                                requireActivity().finish()
                            } else {
                                refreshDetailList()
                            }
                        }
                    } else {
                        commentViewModel.handleReplyRemoved(comment) {
                            replyAdapter?.submitList(commentViewModel.replies)
                            // The page closes once the last reply is gone.
                            if (commentViewModel.replies.isEmpty()) {
                                requireActivity().finish()
                            }
                        }
                    }
                }

                is UiState.Error -> {
                    loadingDialog?.dismiss()
                    state.showError()
                }

                is UiState.Loading -> {
                    showLoading(true)
                }

                else -> {
                    loadingDialog?.dismiss()
                }
            }
        }
    }

    private fun observeLikeResult() {
        commentViewModel.commentUpdateLive.observe(viewLifecycleOwner) { comment ->
            if (comment.isReply()) {
                replyAdapter?.let { adapter ->
                    val item = commentViewModel.replies.firstOrNull { it.getComment() == comment }
                    if (item != null) {
                        adapter.notifyItemChanged(adapter.getItemPosition(item), "like")
                    }
                }
            } else {
                detailAdapter?.refreshLikeState()
            }
        }
    }

    private fun observePublishReply(binding: FragmentCommentDetailBinding) {
        LiveDataBus.get("event_publish_comment_reply").observe(viewLifecycleOwner) {
            if (it is UiState.Success<*>) {
                showLoading(false)
                val resultSet = it.getData() as CommentResultSet
                if (resultSet.isSuccess()) {
                    onReplyPublished(binding, resultSet.getComment()!!)
                }
            } else if (it is UiState.Error) {
                showLoading(false)
                it.showError()
            } else {
                showLoading(true)
            }
        }
    }

    private fun observeReportEvent() {
        commonViewModel.getReportEvent().observe(viewLifecycleOwner) {
            if (it.getContentIfNotHandled() != null) {
                showPanel(ReportFragment())
            }
        }
    }

    private fun refreshCommentItem(comment: CommentDTO) {
        if (comment.isReply()) {
            refreshReplyItem(comment)
            return
        }
        refreshDetailActionItem()
    }

    private fun observeStickComment() {
        LiveDataBus.get("event_stick_comment").observe(viewLifecycleOwner) {
            if (it is CommentDTO && !it.isReply()) {
                getComment()?.setSticky(it.getSticky())
                refreshForModify(isModifyStick = true)
            }
        }
    }

    private fun onCommentEdited(binding: FragmentCommentDetailBinding, result: CommentResult) {
        requireContext().showToast(ResR.string.nova_community_comment_successfully)
        binding.commentView.clearInput(circleCommonViewModel)
        val comment = getComment()
        // An edit is matched by id: the top-level comment is updated through the view model,
        // otherwise each reply with that id is patched in place.
        if (comment != null && result.getCommentId() == comment.id) {
            commentViewModel.updateComment(result) {
                refreshDetailList()
            }
            return
        }
        commentViewModel.replies.forEachIndexed { index, item ->
            val reply = item.getComment()
            if (reply != null && result.getCommentId() == reply.id) {
                reply.setContent(result.getContent())
                reply.setQuoteBody(result.getQuotable()?.getPostBody())
                // Quoted attachments come first, then the edit's own; with no attachment-bearing
                // quote only the edit's attachments are kept, and both missing leaves null.
                reply.setAttachments(
                    (result.getQuotable() as? AttachmentContainer)?.getAttachments()
                        ?.plus(result.getAttachments() ?: emptyList())
                        ?: result.getAttachments()
                )
                // The index from the view model list is used as the adapter position, which
                // assumes the reply adapter shows exactly that list in the same order.
                replyAdapter?.notifyItemChanged(index)
            }
        }
    }

    private fun observeReplyTarget(binding: FragmentCommentDetailBinding) {
        circleCommonViewModel.getReplyTarget().observe(viewLifecycleOwner) { target ->
            val comment = getComment()
            // Typing toward the page's own comment is the default, so a matching target clears the
            // reply header instead of showing it as a chosen reply target.
            if (target == comment?.let { toReplyTarget(it) }) {
                binding.commentView.resetReplyTarget(null, true)
            } else {
                binding.commentView.setReplyTarget(target)
            }
            // The back callback starts disabled and is only enabled while a reply target is set,
            // so back closes the page normally when nothing is selected.
            backPressedCallback?.isEnabled = target != null
        }
    }

    private fun removeReply(comment: CommentDTO) {
        if (commentViewModel.calculatePageOf(comment) != -1) {
            replyAdapter?.submitList(commentViewModel.replies)
        }
    }

    private fun readIntentExtras(activity: FragmentActivity) {
        val intent = activity.intent
        if (intent.hasExtra("key_article_id")) {
            // A stored -1 is treated as no id, so the view model gets null instead of -1.
            val articleId = intent.getLongExtra("key_article_id", -1L)
            commentViewModel.articleId = if (articleId == -1L) null else articleId
        }

        if (intent.hasExtra("key_comment")) {
            commentViewModel.comment = intent.getParcelableExtra<CommentDTO>("key_comment")
        }

        if (intent.hasExtra("key_permission")) {
            commentViewModel.permission = intent.getParcelableExtra("key_permission")
        }

        // Copied after the permission extra is read so both view models see the same permission,
        // including null when the extra is absent.
        circleCommonViewModel.setPermission(commentViewModel.permission)

        if (intent.hasExtra("key_can_comment")) {
            commentViewModel.setCanComment(intent.getBooleanExtra("key_can_comment", false))
        }

        if (intent.hasExtra("key_comment_id")) {
            val commentId = intent.getLongExtra("key_comment_id", -1L)
            // Same -1-means-absent rule as the article id.
            commentViewModel.commentId = if (commentId == -1L) null else commentId
        }
        if (intent.hasExtra("key_reply_id")) {
            val replyId = intent.getLongExtra("key_reply_id", -1L)
            commentViewModel.replyId = if (replyId == -1L) null else replyId
        }
        if (intent.hasExtra("key_from_outside")) {
            commentViewModel.setFromOutside(intent.getBooleanExtra("key_from_outside", false))
        }
    }

    private fun observeTranslateResults() {
        commonViewModel.getTranslateResult().observe(viewLifecycleOwner) { pair ->
            updateUiForTranslate(pair.first)
        }
        commonViewModel.getOriginalResult().observe(viewLifecycleOwner) { pair ->
            updateUiForTranslate(pair.first)
        }
    }

    private fun onReplyPublished(binding: FragmentCommentDetailBinding, reply: CommentDTO) {
        requireContext().showToast(ResR.string.nova_community_comment_successfully)
        binding.commentView.clearInput(circleCommonViewModel)
        replyAdapter?.let { adapter ->
            commentViewModel.addReply(reply, adapter)
        }
        // Scrolls to the newest reply's index; with no replies the index is -1.
        val lastIndex = commentViewModel.replies.lastIndex
        (binding.commentRecyclerView.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(lastIndex, 0)
    }

    private fun setupCommentView(binding: FragmentCommentDetailBinding) {
        binding.commentView.setFragmentManager(childFragmentManager)
        binding.commentView.setOnCollapsed {
            val activity = activity
            // Keep the input state while the activity is being recreated
            if (activity == null || !activity.isChangingConfigurations) {
                circleCommonViewModel.onInputCollapsed()
                binding.commentView.restoreInput(circleCommonViewModel.getInput())
            }
        }
        binding.commentView.setOnLogReplyEvent { circleCommonViewModel.logReplyEvent(it) }
        binding.commentView.setOnSendClicked { sendContent() }
        binding.commentView.setInputDataForCommentCallback { circleCommonViewModel.setInputText(it) }
        circleCommonViewModel.setLoggedIn(CommunityGlobal.getAccount().isLoggedIn())
        val limit = getCommentContentLimit(appConfig.globalSettings)
        circleCommonViewModel.setContentLimit(limit)
        binding.commentView.setContentLimit(limit)
    }

    private fun observeCollapseEvent(binding: FragmentCommentDetailBinding) {
        circleCommonViewModel.getCollapseEvent().observe(viewLifecycleOwner) {
            if (it.getContentIfNotHandled() != null) {
                binding.commentView.restoreInput(circleCommonViewModel.getInput())
            }
        }
    }

    private fun observeLoginSuccess() {
        LiveDataBus.get("event_user_login_success").observe(viewLifecycleOwner) {
            circleCommonViewModel.setLoggedIn(CommunityGlobal.getAccount().isLoggedIn())
            circleCommonViewModel.onLoginSuccess(commentViewModel.articleId)
        }
    }

    private fun observeData(binding: FragmentCommentDetailBinding) {
        observeSendState(binding)
        observeCollapseEvent(binding)
        observeReplyTarget(binding)
        observeReportEvent()
        observeCommentLoaded()
        observeLikeResult()
        observeDeleteEvents()
        observeLoginSuccess()
        observeEditComment(binding)
        observePublishReply(binding)
        observeEditReply(binding)
        observeDeleteResult(binding)
        BlockContentHelper(
            viewLifecycleOwner,
            commonViewModel,
            parentFragmentManager
        )
        observeStickComment()
        observeVerifyComment()
        observeFeatureComment(binding)
        observeAiAssistReferences()
        observeAiAssistFeedback()
        observeTranslateResults()
    }

    private fun observeVerifyComment() {
        LiveDataBus.get("event_verify_comment").observe(viewLifecycleOwner) {
            if (it is CommentDTO && !it.isReply()) {
                getComment()?.setVerified(it.getVerified())
                refreshForModify(isModifyVerify = true)
            }
        }
    }

    private fun initOtherParams(
        binding: FragmentCommentDetailBinding,
        detailItemListAdapter: CommentDetailAdapter?,
        replyItemListAdapter: CommentListAdapter?,
        adapterHelper: CommonAdapterHelper?
    ) {
        // The controller is only built when all three adapter objects exist; otherwise
        // commentPresenter stays null and setup, load and refresh do nothing.
        if (detailItemListAdapter != null && replyItemListAdapter != null && adapterHelper != null) {
            commentPresenter = CommentDetailController(
                viewLifecycleOwner,
                detailItemListAdapter,
                replyItemListAdapter,
                binding,
                commentViewModel,
                circleCommonViewModel,
                adapterHelper,
                binding.commentView
            )
        }
        commentPresenter?.setup()
        CommentEditHelper.attach(
            requireActivity(),
            { commentViewModel.article },
            binding.commentView,
            commonViewModel
        )
        commentActions.bind(
            requireActivity(),
            commentViewModel.article,
            this,
            circleCommonViewModel,
            commonViewModel,
            ::showLoading,
            { comment -> commonViewModel.deleteComment(comment) },
            { comment -> commonViewModel.hideComment(comment) }
        )
    }

    private fun loadData() {
        // The load state is reset before each load so the footer and state view do not keep a
        // previous error or end state.
        adapterHelper?.resetLoadState()
        commentPresenter?.loadData()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onCommentDeleted(event: Any) {
        if (event is CommentDTO) {
            if (event.isDeleted()) {
                detailAdapter?.let { adapter ->
                    commentViewModel.deleteComment(adapter, requireActivity())
                }
            } else {
                requireContext().showToast(ResR.string.nova_community_delete_fail)
            }
        }
    }

    private fun setupRefreshLayout(binding: FragmentCommentDetailBinding) {
        // Pull-to-refresh and load-more on the refresh layout start disabled; the refresh listener
        // only acts once refreshing is turned on.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            commentPresenter?.refresh()
        }
    }

    private fun showAiAssistSources(sourceList: List<CommentAiAssistReferenceDTO>?) {
        // A null or empty list shows no sheet.
        if (sourceList.isNullOrEmpty()) return
        // Any open sources sheet is dismissed before a new one is shown, so only one is ever kept
        // in aiAssistPanel.
        aiAssistPanel?.dismiss()
        val panelFragment = CommentAiAssistSourcesDialogFragment(sourceList, this)
        panelFragment.setOnCloseListener {
            aiAssistPanel?.dismiss()
        }
        aiAssistPanel = SoftInputBottomSheet.newInstance()
        aiAssistPanel?.setMainPanelFragment(panelFragment)
        aiAssistPanel?.show(childFragmentManager, "CommentDetailFragment")
    }

    private fun initParams() {
        val activity = requireActivity()
        val article = activity.intent.getParcelableExtra<CircleArticle>("event_circle_article_info_key")
        if (article != null) {
            commentViewModel.article = article
        }
        readIntentExtras(activity)
        commentViewModel.setCommentCallback(this)
    }

    private fun refreshForModify(
        isModifyStick: Boolean = false,
        isModifyVerify: Boolean = false,
        isModifyFeatured: Boolean = false
    ) {
        commentViewModel.notifyCommentStateChanged(detailAdapter, isModifyStick, isModifyVerify, isModifyFeatured)
    }

    private fun initRecyclerView(binding: FragmentCommentDetailBinding) {
        commentView = binding.commentView
        binding.stateView.setErrorRetry {
            loadData()
        }
        binding.toolbar.doOnDoubleClick {
            binding.commentRecyclerView.smoothScrollToPosition(0)
        }
        detailAdapter = CommentDetailAdapter(commentActions, this)
        // The reply id is passed on so the reply list can pick out the reply the page was opened
        // for.
        replyAdapter = CommentListAdapter(commentActions, commentViewModel.replyId, this)
        val helper = CommonAdapterHelper(binding.commentRecyclerView, false, {
            loadData()
        }, {
            commentPresenter?.loadMore()
        })
        detailAdapter?.let { helper.addAdapter(it) }
        replyAdapter?.let { helper.addAdapter(it) }
        adapterHelper = helper
    }

    private fun sendContent() {
        val input = circleCommonViewModel.getInput()
        // The length check applies only for a positive limit, so a limit of zero or less means no
        // limit.
        if ((input.getContent()?.length ?: 0) > circleCommonViewModel.getContentLimit() &&
            circleCommonViewModel.getContentLimit() > 0
        ) {
            context?.showToast(ResR.string.nova_community_text_exceeded_toast)
        } else {
            val attachment = input.getAttachment()
            // An attachment without an upload result is still uploading, and sending is blocked
            // until it finishes.
            if (attachment != null && attachment.getUploadResult() == null) {
                requireContext().showToast(ResR.string.publisher_publish_image_not_upload_tips)
                return
            }
            // Taps while a send is already running are dropped silently.
            if (!circleCommonViewModel.isSending()) {
                if (isNetworkAvailable(connectivityManager)) {
                    // Edits and new replies share one input; the input's edit flag decides which
                    // request is sent.
                    if (input.isEdit()) {
                        circleCommonViewModel.editComment(true, input)
                        return
                    }
                    circleCommonViewModel.publishComment(true, input)
                    return
                }
                requireActivity().showToast(ResR.string.nova_community_no_network_connection)
            }
        }
    }

    private fun showLoading(show: Boolean) {
        if (show) {
            // Each call creates and shows a new dialog and keeps only the newest reference, so
            // only that one is dismissed later.
            loadingDialog = LoadingDialog().also { it.show(childFragmentManager, "loading") }
            return
        }
        loadingDialog?.dismiss()
    }

    private fun refreshDetailList() {
        detailAdapter?.submitList(commentViewModel.displayItems)
    }

    private fun showQuoteSheet(quoteList: List<CommentUiItem>?) {
        // A null or empty quote list shows no sheet; closing the sheet clears the quoted
        // attachments kept for the image preview.
        if (quoteList.isNullOrEmpty()) return
        quotePanel?.dismiss()
        val panelFragment = CommentQuoteDialogFragment(quoteList, this)
        quotePanel = SoftInputBottomSheet.newInstance()
        quotePanel?.setMainPanelFragment(panelFragment)
        quotePanel?.show(childFragmentManager, "CommentDetailFragment")
        quotePanel?.setOnDismissListener {
            attachmentList?.clear()
        }
    }

    private fun observeAiAssistFeedback() {
        commonViewModel.getAiAssistFeedbackResult().observe(viewLifecycleOwner) { pair ->
            showLoading(false)
            when (val state = pair.first) {
                is UiState.Success<*> -> refreshCommentItem(pair.second)
                is UiState.Error -> state.showError()
                is UiState.Loading -> showLoading(true)
                else -> {}
            }
        }
    }

    private fun showPanel(panelFragment: COUIPanelFragment) {
        reportPanel?.dismiss()
        reportPanel = SoftInputBottomSheet().also { it.setMainPanelFragment(panelFragment) }
        reportPanel?.show(childFragmentManager, "report")
    }

    private fun refreshDetailActionItem() {
        // Only the action row of the detail list is redrawn, for example after AI feedback;
        // nothing happens if there is no such row.
        val item = commentViewModel.displayItems.firstOrNull { it is CommentActionItem }
        if (item != null) {
            detailAdapter?.let { adapter ->
                adapter.notifyItemChanged(adapter.getItemPosition(item))
            }
        }
    }

    private fun observeAiAssistReferences() {
        commonViewModel.getAiAssistReferences().observe(viewLifecycleOwner) { state ->
            showLoading(false)
            when (state) {
                is UiState.Success<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    showAiAssistSources(state.getData() as List<CommentAiAssistReferenceDTO>)
                }
                is UiState.Error -> state.showError()
                is UiState.Loading -> showLoading(true)
                else -> {}
            }
        }
    }

    private fun refreshReplyItem(comment: CommentDTO) {
        val item = commentViewModel.replies.firstOrNull { it.getComment() == comment }
        if (item != null) {
            replyAdapter?.let { adapter ->
                adapter.notifyItemChanged(adapter.getItemPosition(item))
            }
        }
    }

    override fun changeTargetComment(comment: CommentDTO?) {
        // Taps are ignored while either tip popup is visible, when logged out, or when the comment
        // has no user, so no reply target is set in those cases.
        if (!featuredTips.isShowing() && !mergedDiscussionTips.isShowing() &&
            CommunityGlobal.getAccount().isLoggedIn() && comment?.getUser() != null
        ) {
            // A deleted comment cannot be replied to; the toast is shown and the reply target
            // stays as it was.
            if (comment.isDeleted()) {
                requireContext().showToast(ResR.string.nova_community_comment_deleted)
                return
            }
            // Replying needs this permission bit in the circle
            if (hasPermission(commentViewModel.permission, 8796093022208L)) {
                circleCommonViewModel.setReplyTarget(toReplyTarget(comment))
                return
            }
            requireContext().showToast(ResR.string.nova_community_publisher_publish_no_joined_hints)
        }
    }

    override fun getAnalyticsScreenName(): String = "Post_PostDetails"

    override fun getAttachmentPickerHandler(): AttachmentPickerHandler =
        commonViewModel.getAttachmentPickerHandler()

    override fun getAuthor(): UserInfo? = commentViewModel.article?.getAuthor()

    override fun getComment(): CommentDTO? = commentViewModel.comment

    override fun getCurrentTime(): Long = currentTime

    override fun getCurrentTimeFormats(): TimeFormats = timeFormats

    override fun getLayoutId(): Int = R.layout.fragment_comment_detail

    override fun getLifecycleOwner(): LifecycleOwner = this

    override fun handleAiAssistHelpful(comment: CommentDTO?) {
        // Feedback is only sent for a non-null comment and when no login is required.
        if (comment != null && !LoginGuard.needLogin()) {
            commonViewModel.submitAiAssistFeedback(comment, true)
        }
    }

    override fun handleAiAssistNoHelpful(comment: CommentDTO?) {
        if (comment != null && !LoginGuard.needLogin()) {
            commonViewModel.submitAiAssistFeedback(comment, false)
        }
    }

    override fun handleAiAssistReference(comment: CommentAiAssistReferenceDTO?) {
        val url = comment?.getUrl()
        // Null or empty links are ignored, and the sources sheet is closed before the link opens.
        if (!url.isNullOrEmpty()) {
            aiAssistPanel?.dismiss()
            LinkNavigator.openLink(requireActivity(), url)
        }
    }

    override fun handleAiSupportServiceLogo(comment: CommentAiAssistReferenceDTO?) {
        val url = comment?.getServiceUrl()
        if (!url.isNullOrEmpty()) {
            aiAssistPanel?.dismiss()
            LinkNavigator.openLink(requireActivity(), url)
        }
    }

    override fun isFromOutside(): Boolean = commentViewModel.isFromOutside()

    override fun like(comment: CommentDTO) {
        commentViewModel.handleItemClick(comment)
    }

    override fun likeComment() {
        getComment()?.let {
            commentViewModel.handleItemClick(it)
        }
    }

    /**
     * Order matters: adapters and helper must exist before the controller is built, and observers
     * are attached before the first load so its results are seen.
     */
    override fun onViewInflated(savedInstanceState: Bundle?, binding: FragmentCommentDetailBinding) {
        setupToolbar(binding.toolbar)
        initRecyclerView(binding)
        setupCommentView(binding)
        setupRefreshLayout(binding)
        initOtherParams(binding, detailAdapter, replyAdapter, adapterHelper)
        observeData(binding)
        loadData()
    }

    override fun onCommentLike(comment: CommentHolder?) {
        comment?.getComment()?.let {
            commentViewModel.handleItemClick(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Intent extras are read in onCreate, before the view exists, so the view model has its
        // ids and permission when the first load runs.
        initParams()
    }

    /**
     * The adapters, helper and controller hold view references, so they are dropped with the view
     * and rebuilt in onViewInflated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        detailAdapter = null
        replyAdapter = null
        adapterHelper = null
        commentPresenter = null
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        commentView?.setMultiWindowMode(isInMultiWindowMode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered against the view lifecycle so the callback is removed with the view; it
        // starts disabled and the reply-target observer turns it on.
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            // Back first clears a selected reply target
            if (circleCommonViewModel.getReplyTarget().value != null) {
                circleCommonViewModel.setReplyTarget(null)
                mBinding?.commentView?.restoreInput(circleCommonViewModel.getInput())
            }
        }
    }

    override fun replyComment() {
        changeTargetComment(getComment())
    }

    override fun showAiAssistReferencesDialog(comment: CommentDTO?) {
        val ids = comment?.getAiReferenceIds()
        if (!ids.isNullOrEmpty()) {
            commonViewModel.loadAiAssistReferences(ids)
        }
    }

    override fun showFeaturedTips(view: View) {
        featuredTips.show(view)
    }

    override fun showMergedDiscussionTips(view: View) {
        mergedDiscussionTips.show(view)
    }

    override fun showOriginalArticle() {
        commentViewModel.showOriginalArticle(context)
    }

    override fun showQuoteDialog(quotable: Quotable?) {
        CommentHelper.loadQuoteItems(lifecycleScope, quotable) {
            // Quoted attachments are kept so viewLargerImage can page through them while the quote
            // sheet is open.
            attachmentList = it.second.toMutableList()
            showQuoteSheet(it.first)
        }
    }

    override fun viewLargerImage(view: View, uiItem: CommentUiItem) {
        // Quote images preview from the kept quote attachments; if that list is empty nothing is
        // shown.
        if (uiItem.getType().isQuote()) {
            val attachments = attachmentList
            if (!attachments.isNullOrEmpty()) {
                ImagePreviewHelper.preview(
                    requireActivity(),
                    view,
                    attachments,
                    null,
                    "Circle_ArticleDetails",
                    attachments.indexOf(uiItem.getAttachment()),
                    6
                )
                return
            }
        } else {
            val items = detailAdapter?.getItems()
            if (items != null) {
                // Only rows with an attachment are collected, so the preview index counts images,
                // not rows; with rows [text, image A, text, image B], tapping B gives index 1.
                val attachments = items.asSequence()
                    .filter { it.getAttachment() != null }
                    .map { it.getAttachment()!! }
                    .toList()
                val index = attachments.indexOf(uiItem.getAttachment())
                ImagePreviewHelper.preview(
                    requireActivity(),
                    view,
                    attachments,
                    null,
                    "Circle_ArticleDetails",
                    index,
                    6
                )
            }
        }
    }

    override fun viewUserProfile(userId: Long) {
        requireContext().openUserProfile(userId, "Post_PostDetails", "CommentsDetails_PublishUserArea")
    }
}
