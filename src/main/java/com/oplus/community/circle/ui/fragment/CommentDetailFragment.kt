/*
 * Shows one comment with its replies and routes every action on them through shared view models.
 * Intent extras are read in onCreate, and the view setup builds two adapters under one helper plus
 * a controller that loads pages. Events from the view models and the string-keyed LiveDataBus then
 * patch the comment, its replies, the loading state and the reply target. Two view models are
 * scoped to the activity and hold the reply target, article, permission and comment-enabled flag,
 * which the comment input also reads. The fragment implements the adapters' click callbacks, so
 * row taps come back here to set a reply target, like a comment, send feedback or open sources.
 */
package com.oplus.community.circle.ui.fragment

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
import com.garberex.appcompat.panel.COUIPanelFragment
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.AiAssistModels
import com.dalreren.perftest.AiAssistViewModel
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.ClickActionMethod
import com.dalreren.perftest.CommentEditResults
import com.dalreren.perftest.CommentListAdapter3
import com.dalreren.perftest.CommentMenuHelper
import com.dalreren.perftest.CommentPublishEvent
import com.dalreren.perftest.CommentReplyListAdapter as CommentListAdapter
import com.dalreren.perftest.CommonAdapterHelper
import com.dalreren.perftest.DateFormats
import com.dalreren.perftest.FeaturedTooltipHelper
import com.dalreren.perftest.FragmentCommentDetailBinding
import com.dalreren.perftest.InjectableFragment
import com.dalreren.perftest.LinkNavigator
import com.dalreren.perftest.PermissionUtils
import com.dalreren.perftest.SoftInputBottomSheet
import com.dalreren.perftest.TooltipHelper
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.lazyDateFormatter
import com.dalreren.perftest.toReplyTarget
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.R
import com.oplus.community.circle.ui.dialog.CommentAiAssistSourcesDialogFragment
import com.oplus.community.circle.ui.viewmodel.CircleCommonViewModel
import com.oplus.community.circle.ui.viewmodel.CommentDetailViewModel
import com.oplus.community.circle.ui.widget.CommentView
import com.oplus.community.common.entity.CommentAiAssistReferenceDTO
import com.oplus.community.common.entity.Permission
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.ui.fragment.ReportFragment
import com.oplus.community.common.utils.setOnDoubleClickListener
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.common.utils.showToast
import com.oplus.community.data.viewmodel.CommonViewModel
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.resources.R as ResR
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Circle comment detail page.
 */
class CommentDetailFragment : InjectableFragment<FragmentCommentDetailBinding>(),
    AiAssistViewModel, ClickActionMethod {
    companion object

    /**
     * Scoped to this fragment; it holds the loaded comment, its replies, the ids from the intent
     * and the detail rows.
     */
    private val commentViewModel: CommentDetailViewModel by viewModels()
    /**
     * Scoped to the activity, so the comment input bound in setupCommentView shares the same reply
     * target, permission and comment-enabled state.
     */
    private val circleCommonViewModel: CircleCommonViewModel by activityViewModels()
    /**
     * Also resolved against the activity through ownerProducer, so translation, feedback, report
     * and edit signals are shared with other screens of that activity.
     */
    private val commonViewModel: CommonViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * These four are built during view setup and set back to null in onDestroyView, so code that
     * runs later reaches them only through safe calls.
     */
    private var detailAdapter: CommentListAdapter3? = null
    private var replyAdapter: CommentListAdapter? = null
    private var adapterHelper: CommonAdapterHelper? = null
    private var commentPresenter: CommentDetailController? = null
    private var reportPanel: SoftInputBottomSheet? = null

    @Inject
    lateinit var connectivityManager: ConnectivityManager
    private val timeFormats: DateFormats by lazyDateFormatter()
    private var commentView: CommentView? = null
    private val mergedDiscussionTips = TooltipHelper()
    private val featuredTips = FeaturedTooltipHelper()
    private var backPressedCallback: OnBackPressedCallback? = null
    private var aiAssistPanel: SoftInputBottomSheet? = null
    private val commentActions = CommentMenuHelper()
    /**
     * Set only from the intent's key_from_outside extra and reported through isFromOutside.
     */
    private var fromOutside = false

    private fun updateUiForTranslate(comment: CommentDTO) {
        // A reply's translation is applied straight to its row; the top-level comment's rows are
        // rebuilt and the detail list is resubmitted on the main thread.
        if (!comment.isTopLevel()) {
            replyAdapter?.refreshComment(comment)
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            commentViewModel.regenerateCommentDetails(comment)
            refreshDetailList()
        }
    }

    private fun observeEditComment() {
        // consume() gives a non-null comment only when there is one to handle, so nothing else
        // sets an edit target here.
        commonViewModel.commentUpdates.observe(viewLifecycleOwner) { event ->
            val comment = event.consume()
            if (comment != null) {
                // The edit goes through the comment input, aimed at the comment being edited.
                circleCommonViewModel.setReplyTarget(toReplyTarget(comment).copy(isEdit = true))
            }
        }
    }

    private fun observeDeleteEvents() {
        // Any payload is passed on; onCommentDeleted ignores everything that is not a CommentDTO.
        LiveDataBus.getLiveEvent<Any>("event_comment_delete_or_block").observe(viewLifecycleOwner) {
            onCommentDeleted(it)
        }
        LiveDataBus.getLiveEvent<Any>("event_reply_delete_or_block").observe(viewLifecycleOwner) {
            if (it is CommentDTO) {
                removeReply(it)
            }
        }
    }

    private fun observeEditReply() {
        LiveDataBus.getLiveEvent<Any>("event_edit_comment_reply").observe(viewLifecycleOwner) {
            // The bus delivers a state with three outcomes: a success hides loading and applies
            // the edit, an error hides it and reports the error, and any other state shows
            // loading. The success data is cast to CommentEditResults, so another payload type
            // would throw.
            if (it is UiState.Success<*>) {
                showLoading(false)
                onCommentEdited(it.data as CommentEditResults)
            } else if (it is UiState.Error) {
                showLoading(false)
                it.showRequestError()
            } else {
                showLoading(true)
            }
        }
    }

    private fun observeCommentLoaded() {
        commentViewModel.loadingLive.observe(viewLifecycleOwner) {
            // The controller's load finishes here. Only then are the article, its id and a default
            // reply target for the page's comment known, so they are copied into the shared view
            // model. The menu helper is initialized again because its first setup in
            // initOtherParams may have run without an article.
            if (it is UiState.Success<*>) {
                circleCommonViewModel.setArticle(commentViewModel.article)
                circleCommonViewModel.setArticleId(commentViewModel.articleId)
                circleCommonViewModel.setDefaultReplyTarget(commentViewModel.comment?.let { comment -> toReplyTarget(comment) })
                commentActions.initialize(
                    requireContext(),
                    commentViewModel.article,
                    viewLifecycleOwner,
                    circleCommonViewModel,
                    commonViewModel,
                    ::showLoading,
                    { comment -> commonViewModel.requestTranslate(comment) },
                    { comment -> commonViewModel.requestRestoreOrigin(comment) }
                )
            }
        }
    }

    private fun observeFeatureComment() {
        LiveDataBus.getLiveEvent<Any>("event_feature_comment").observe(viewLifecycleOwner) {
            if (it is CommentDTO) {
                // A top-level comment's featured flag is copied onto the held comment and only the
                // detail rows are refreshed. For a reply, the reply list is reloaded 850 ms later
                // through the root view, and loading is hidden only when that runs.
                if (it.isTopLevel()) {
                    commentViewModel.comment?.featured = it.featured
                    refreshForModify(isModifyFeatured = true)
                    showLoading(false)
                } else {
                    getMBinding()?.root?.postDelayed({
                        commentViewModel.refreshReplyList()
                        showLoading(false)
                    }, 850L)
                }
            } else {
                // A payload that is not a comment only ends the loading state.
                showLoading(false)
            }
        }
    }

    private fun observeLikeResult() {
        // The result is routed by level: a reply row is refreshed in place, and the detail adapter
        // is told the top-level comment changed.
        commentViewModel.commentUpdateLive.observe(viewLifecycleOwner) { comment ->
            if (!comment.isTopLevel()) {
                replyAdapter?.refreshComment(comment)
            } else {
                detailAdapter?.notifyCommentChanges()
            }
        }
    }

    private fun observePublishReply() {
        LiveDataBus.getLiveEvent<Any>("event_publish_comment_reply").observe(viewLifecycleOwner) {
            if (it is UiState.Success<*>) {
                showLoading(false)
                val resultSet = it.data as CommentPublishEvent
                // A reply is preferred and the comment is the fallback. Publish events not flagged
                // for the comment detail are ignored, though loading is still hidden.
                val reply = resultSet.reply ?: resultSet.comment
                if (resultSet.isCommentDetail && reply != null) {
                    onReplyPublished(reply)
                }
            } else if (it is UiState.Error) {
                showLoading(false)
                it.showRequestError()
            } else {
                showLoading(true)
            }
        }
    }

    private fun observeReportEvent() {
        commonViewModel.getRefreshSignal().observe(viewLifecycleOwner) {
            // A report panel opens only when the signal holds a value not yet consumed.
            if (it.consume() != null) {
                showPanel(ReportFragment())
            }
        }
    }

    private fun refreshCommentItem(comment: CommentDTO) {
        if (!comment.isTopLevel()) {
            replyAdapter?.refreshComment(comment)
            return
        }
        refreshDetailList()
    }

    private fun observeStickComment() {
        LiveDataBus.getLiveEvent<Any>("event_stick_comment").observe(viewLifecycleOwner) {
            // Only top-level comments affect the stick flag; reply payloads are dropped.
            if (it is CommentDTO && it.isTopLevel()) {
                commentViewModel.comment?.stick = it.stick
                refreshForModify(isModifyStick = true)
            }
        }
    }

    private fun onCommentEdited(result: CommentEditResults) {
        requireContext().showToast(ResR.string.nova_community_comment_successfully)
        // The edit's draft and target are cleared, as after a send: the next text is a new reply.
        circleCommonViewModel.clearCachedCommentData()
        circleCommonViewModel.setReplyTarget(null)
        val comment = commentViewModel.comment
        // Ids decide where the edit lands. The page's own comment is rebuilt by the view model and
        // the detail list is resubmitted in its callback. Otherwise the replies are scanned, and
        // every reply with the same id gets the new content and attachments and a row refresh.
        if (comment != null && result.params.id == comment.id) {
            commentViewModel.updateComment(result) {
                refreshDetailList()
            }
            return
        }
        commentViewModel.replies.forEach { item ->
            val reply = item.comment
            if (reply != null && result.params.id == reply.id) {
                reply.content = result.params.content
                reply.attachmentList = result.params.attachmentList
                replyAdapter?.refreshComment(reply)
            }
        }
    }

    private fun observeReplyTarget() {
        circleCommonViewModel.getReplyTarget().observe(viewLifecycleOwner) { target ->
            val comment = commentViewModel.comment
            // Typing toward the page's own comment is the default, so a matching target clears the
            // reply header instead of showing it as a chosen reply target, and opens the panel.
            if (target == comment?.let { toReplyTarget(it) }) {
                commentView?.updateComment(null, true)
            } else {
                commentView?.updateComment(target)
            }
            // The back callback is enabled exactly while a reply target exists, so with no target
            // the back press falls through to normal navigation.
            backPressedCallback?.isEnabled = target != null
        }
    }

    private fun removeReply(comment: CommentDTO) {
        // A page result of -1 leaves the list alone. Otherwise the reply adapter is given the view
        // model's current replies.
        if (commentViewModel.calculatePageOf(comment) != -1) {
            replyAdapter?.setList(commentViewModel.replies)
            // The page closes once the last reply is gone and the comment itself was removed.
            if (commentViewModel.replies.isEmpty() && commentViewModel.displayItems.isEmpty()) {
                requireActivity().finish()
            }
        }
    }

    private fun readIntentExtras(activity: FragmentActivity) {
        // Each value is applied only when its extra is present, so a missing key leaves what the
        // view model already holds. For the three ids, -1 means none and is stored as null.
        val intent = activity.intent
        if (intent.hasExtra("key_article_id")) {
            val articleId = intent.getLongExtra("key_article_id", -1L)
            commentViewModel.articleId = if (articleId == -1L) null else articleId
        }

        if (intent.hasExtra("key_comment")) {
            commentViewModel.comment = intent.getParcelableExtra<CommentDTO>("key_comment")
        }

        if (intent.hasExtra("key_permission")) {
            commentViewModel.permission = intent.getParcelableExtra<Permission>("key_permission")
        }

        // Runs whether or not the permission extra was present, so the shared view model mirrors
        // whatever permission the page holds, null included.
        circleCommonViewModel.setPermission(commentViewModel.permission)

        if (intent.hasExtra("key_can_comment")) {
            circleCommonViewModel.setCommentEnabled(intent.getBooleanExtra("key_can_comment", false))
        }

        if (intent.hasExtra("key_comment_id")) {
            val commentId = intent.getLongExtra("key_comment_id", -1L)
            commentViewModel.commentId = if (commentId == -1L) null else commentId
        }
        if (intent.hasExtra("key_reply_id")) {
            val replyId = intent.getLongExtra("key_reply_id", -1L)
            commentViewModel.replyId = if (replyId == -1L) null else replyId
        }
        if (intent.hasExtra("key_from_outside")) {
            fromOutside = intent.getBooleanExtra("key_from_outside", false)
        }
    }

    private fun observeTranslateResults() {
        commonViewModel.commentTranslateDataLiveData.observe(viewLifecycleOwner) { pair ->
            if (pair.second !is UiState.Loading) updateUiForTranslate(pair.first)
        }
        commonViewModel.commentRestoreOriginDataLiveData.observe(viewLifecycleOwner) { pair ->
            if (pair.second !is UiState.Loading) updateUiForTranslate(pair.first)
        }
    }

    private fun onReplyPublished(reply: CommentDTO) {
        requireContext().showToast(ResR.string.nova_community_comment_successfully)
        // The sent text and reply target are cleared so the next text is a new reply.
        circleCommonViewModel.clearCachedCommentData()
        circleCommonViewModel.setReplyTarget(null)
        replyAdapter?.let { adapter ->
            commentViewModel.addReply(reply, adapter)
        }
        // Scrolls to the newest reply, after the detail rows above the replies.
        val lastIndex = commentViewModel.displayItems.size + commentViewModel.replies.size
        getMBinding()?.commentRecyclerView?.scrollToPosition(lastIndex)
    }

    private fun setupCommentView(binding: FragmentCommentDetailBinding) {
        binding.commentView.fragmentManager = childFragmentManager
        binding.commentView.bindViewModel(circleCommonViewModel)
        // Without a permission the comment view's focus setting is left untouched.
        commentViewModel.permission?.let { binding.commentView.setCanFocus(it) }
    }

    private fun observeLoginSuccess() {
        LiveDataBus.getLiveEvent<Any>("event_user_login_success").observe(viewLifecycleOwner) {
            // After login the comment-enabled flag follows the account state, and the page reloads
            // through the controller.
            circleCommonViewModel.setCommentEnabled(AccountManager2.getInstance().isLoggedIn())
            loadData()
        }
    }

    private fun observeData() {
        // Every observer is bound to the view lifecycle, so this runs once per created view and
        // before loadData's first request.
        observeReplyTarget()
        observeReportEvent()
        observeCommentLoaded()
        observeLikeResult()
        observeDeleteEvents()
        observeLoginSuccess()
        observeEditComment()
        observePublishReply()
        observeEditReply()
        observeStickComment()
        observeVerifyComment()
        observeFeatureComment()
        observeAiAssistReferences()
        observeAiAssistFeedback()
        observeTranslateResults()
    }

    private fun observeVerifyComment() {
        LiveDataBus.getLiveEvent<Any>("event_verify_comment").observe(viewLifecycleOwner) {
            if (it is CommentDTO && it.isTopLevel()) {
                commentViewModel.comment?.verified = it.verified
                refreshForModify(isModifyVerify = true)
            }
        }
    }

    private fun initOtherParams(
        binding: FragmentCommentDetailBinding,
        detailItemListAdapter: CommentListAdapter3?,
        replyItemListAdapter: CommentListAdapter?,
        adapterHelper: CommonAdapterHelper?
    ) {
        // The controller is built only when both adapters and the helper exist. Without it, the
        // later controller calls here and in loadData do nothing.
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
        commentPresenter?.observeViewModel()
        // This first setup uses the article from the intent, which may be null until loading
        // succeeds.
        commentActions.initialize(
            requireContext(),
            commentViewModel.article,
            viewLifecycleOwner,
            circleCommonViewModel,
            commonViewModel,
            ::showLoading,
            { comment -> commonViewModel.requestTranslate(comment) },
            { comment -> commonViewModel.requestRestoreOrigin(comment) }
        )
    }

    private fun loadData() {
        // Load, error-retry and login all go through the controller's retry.
        commentPresenter?.retry()
    }

    private fun onCommentDeleted(event: Any) {
        if (event is CommentDTO) {
            // The view model removes the comment using the detail adapter and the activity.
            detailAdapter?.let { adapter ->
                commentViewModel.deleteComment(adapter, requireActivity())
            }
        }
    }

    private fun setupRefreshLayout(binding: FragmentCommentDetailBinding) {
        // Pull-to-refresh and load-more on the refresh layout start disabled; the refresh listener
        // loads the earlier replies once refreshing is turned on.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            commentPresenter?.loadPreviousPage()
        }
    }

    private fun showAiAssistSources(sourceList: List<CommentAiAssistReferenceDTO>?) {
        // A null or empty source list opens nothing. An open sources panel is dismissed first, so
        // only one is shown.
        if (sourceList.isNullOrEmpty()) return
        aiAssistPanel?.dismiss()
        val panelFragment = CommentAiAssistSourcesDialogFragment(sourceList, this)
        aiAssistPanel = SoftInputBottomSheet.create()
        aiAssistPanel?.setMainPanelFragment(panelFragment)
        aiAssistPanel?.show(childFragmentManager, "CommentDetailFragment")
    }

    private fun initParams() {
        val activity = requireActivity()
        // The article extra is applied only when non-null, so a missing one keeps any article
        // already set.
        val article = activity.intent.getParcelableExtra<CircleArticle>("event_circle_article_info_key")
        if (article != null) {
            commentViewModel.article = article
        }
        readIntentExtras(activity)
        // Called from onCreate, before the view exists, so ids and permission are ready when view
        // setup and the first load read them.
        commentViewModel.replyStatus = this
    }

    private fun refreshForModify(
        isModifyStick: Boolean = false,
        isModifyVerify: Boolean = false,
        isModifyFeatured: Boolean = false
    ) {
        // Each caller sets one flag, so the view model knows which state of the top-level comment
        // changed.
        commentViewModel.notifyCommentStateChanged(detailAdapter, isModifyStick, isModifyVerify, isModifyFeatured)
    }

    private fun initRecyclerView(binding: FragmentCommentDetailBinding) {
        commentView = binding.commentView
        binding.stateView.setErrorRetry {
            loadData()
        }
        // A double click on the toolbar scrolls the list back to the top.
        binding.toolbar.setOnDoubleClickListener {
            binding.commentRecyclerView.smoothScrollToPosition(0)
        }
        detailAdapter = CommentListAdapter3(commentActions, this)
        // The reply id from the intent is passed to the reply adapter.
        replyAdapter = CommentListAdapter(commentActions, commentViewModel.replyId, this)
        // The first callback reloads the page and the second asks the controller for the next page
        // of replies.
        val helper = CommonAdapterHelper(binding.commentRecyclerView, false, {
            loadData()
        }, {
            commentPresenter?.loadNextPage()
        })
        // The detail adapter is added before the reply adapter, so detail rows sit above replies;
        // the scroll index in onReplyPublished relies on this order.
        detailAdapter?.let { helper.addAdapter(it) }
        replyAdapter?.let { helper.addAdapter(it) }
        adapterHelper = helper
    }

    private fun showLoading(show: Boolean) {
        if (show) showLoading() else hideLoading()
    }

    private fun refreshDetailList() {
        // Resubmits the view model's current detail rows.
        detailAdapter?.setList(commentViewModel.displayItems)
    }

    private fun observeAiAssistFeedback() {
        // Loading is hidden first for every state and shown again only for Loading. A success
        // refreshes the comment carried in the pair's second value.
        commonViewModel.feedbackHelpfulForAiAssistLiveData.observe(viewLifecycleOwner) { pair ->
            showLoading(false)
            when (val state = pair.first) {
                is UiState.Success<*> -> refreshCommentItem(pair.second)
                is UiState.Error -> state.showRequestError()
                is UiState.Loading -> showLoading(true)
                else -> {}
            }
        }
    }

    private fun showPanel(panelFragment: COUIPanelFragment) {
        // Any report panel already open is dismissed before the new one is shown.
        reportPanel?.dismiss()
        reportPanel = SoftInputBottomSheet().also { it.setMainPanelFragment(panelFragment) }
        reportPanel?.show(childFragmentManager, "report")
    }

    private fun observeAiAssistReferences() {
        commonViewModel.aiAssistReferenceLiveData.observe(viewLifecycleOwner) { state ->
            showLoading(false)
            when (state) {
                is UiState.Success<*> -> {
                    // The cast is unchecked, so only the view model decides that a success carries
                    // this list type.
                    @Suppress("UNCHECKED_CAST")
                    showAiAssistSources(state.data as List<CommentAiAssistReferenceDTO>)
                }
                is UiState.Error -> state.showRequestError()
                is UiState.Loading -> showLoading(true)
                else -> {}
            }
        }
    }

    override val lifecycleOwner: LifecycleOwner
        get() = this

    override val author: UserInfo?
        get() = commentViewModel.article?.getCircleIdOrNull()

    override val comment: CommentDTO?
        get() = commentViewModel.comment

    override fun changeTargetComment(comment: CommentDTO?) {
        // Nothing happens, not even a toast, while either tooltip is shown, when logged out or
        // when the comment has no author.
        if (!featuredTips.shown && !mergedDiscussionTips.shown &&
            AccountManager2.getInstance().isLoggedIn() && comment?.author != null
        ) {
            // A hidden comment cannot be replied to; the toast is shown and the reply target
            // stays as it was.
            if (comment.isHidden()) {
                requireContext().showToast(ResR.string.nova_community_comment_deleted)
                return
            }
            // Replying needs this permission bit in the circle
            if (PermissionUtils.hasPermission(commentViewModel.permission, 8796093022208L)) {
                circleCommonViewModel.setReplyTarget(toReplyTarget(comment))
                return
            }
            requireContext().showToast(ResR.string.nova_community_publisher_publish_no_joined_hints)
        }
    }

    /**
     * The same screen name is passed as the source in viewUserProfile.
     */
    override fun getAnalyticsScreenName(): String = "Post_PostDetails"

    override fun getCurrentTimeFormats(): DateFormats = timeFormats

    override fun getLayoutId(): Int = R.layout.fragment_comment_detail

    override fun handleAiAssistHelpful(comment: CommentDTO?) {
        // Feedback is only sent for a non-null comment and when logged in.
        if (comment != null && AccountManager2.getInstance().isLoggedIn()) {
            commonViewModel.submitFeedback(comment, true)
        }
    }

    override fun handleAiAssistNoHelpful(comment: CommentDTO?) {
        // Same rule as the helpful case, sending false instead.
        if (comment != null && AccountManager2.getInstance().isLoggedIn()) {
            commonViewModel.submitFeedback(comment, false)
        }
    }

    fun handleAiAssistReference(comment: CommentAiAssistReferenceDTO?) {
        val url = comment?.url
        // Null or empty links are ignored. Otherwise the sources panel is closed before the link
        // opens.
        if (!url.isNullOrEmpty()) {
            aiAssistPanel?.dismiss()
            LinkNavigator.openUrl(requireActivity(), url)
        }
    }

    override fun isFromOutside(): Boolean = fromOutside

    override fun like(comment: CommentDTO) {
        // Liking a row, an AI-assist item's comment and the page's own comment all go through
        // handleItemClick.
        commentViewModel.handleItemClick(comment)
    }

    override fun onCommentLike(comment: AiAssistModels?) {
        comment?.comment?.let {
            commentViewModel.handleItemClick(it)
        }
    }

    override fun likeComment() {
        commentViewModel.comment?.let {
            commentViewModel.handleItemClick(it)
        }
    }

    override fun onViewInflated(savedInstanceState: Bundle?, binding: FragmentCommentDetailBinding) {
        // Adapters and the helper must exist before initOtherParams builds the controller, and
        // observers are attached before loadData so the first result is not missed.
        setupToolbar(binding.toolbar)
        initRecyclerView(binding)
        setupCommentView(binding)
        setupRefreshLayout(binding)
        initOtherParams(binding, detailAdapter, replyAdapter, adapterHelper)
        observeData()
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initParams()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // View-bound objects are dropped with the view; a new view rebuilds them in
        // onViewInflated.
        detailAdapter = null
        replyAdapter = null
        adapterHelper = null
        commentPresenter = null
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        commentView?.onMultiWindowChanged(isInMultiWindowMode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added disabled and tied to the view lifecycle. Once observeReplyTarget enables it, back
        // clears the target instead of leaving, and the target observer then disables it again.
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            // Back first clears a selected reply target
            if (circleCommonViewModel.getReplyTarget().value != null) {
                circleCommonViewModel.setReplyTarget(null)
            }
        }
    }

    override fun replyComment() {
        // Uses the same guards as tapping a comment: tooltips, login, hidden state and permission.
        changeTargetComment(commentViewModel.comment)
    }

    override fun showAiAssistReferencesDialog(comment: CommentDTO?) {
        // Without AIGC ids nothing is requested. The result comes back through
        // observeAiAssistReferences, which opens the sources panel.
        val ids = comment?.getAigcIds()
        if (!ids.isNullOrEmpty()) {
            commonViewModel.requestAiAssistReferences(ids)
        }
    }

    override fun showFeaturedTips(view: View) {
        featuredTips.show(view)
    }

    override fun showMergedDiscussionTips(view: View) {
        mergedDiscussionTips.show(view)
    }

    override fun showOriginalArticle() {
        // Copies the page comment's text through the view model; the context may be null here.
        commentViewModel.copyCommentText(context)
    }

    override fun viewUserProfile(userId: Long) {
        // Opens the profile with this page's screen name and a fixed source area label.
        ArticleNavigator.openUserProfileWithSource(requireContext(), userId, "Post_PostDetails", "CommentsDetails_PublishUserArea")
    }
}
