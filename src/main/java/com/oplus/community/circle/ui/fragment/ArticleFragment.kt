package com.oplus.community.circle.ui.fragment

import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.AiAssistModels
import com.dalreren.perftest.AiAssistViewModel
import com.dalreren.perftest.ArticleDetailMenuHelper
import com.dalreren.perftest.ArticleFragmentBinding
import com.dalreren.perftest.ArticleInteractionItem
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.ClickActionMethod
import com.dalreren.perftest.CommentEditResults
import com.dalreren.perftest.CommentListAdapter4
import com.dalreren.perftest.CommentMenuHelper
import com.dalreren.perftest.CommentPublishEvent
import com.dalreren.perftest.CountDownTimer2
import com.dalreren.perftest.DateFormats
import com.dalreren.perftest.FooterItem
import com.dalreren.perftest.PermissionUtils
import com.dalreren.perftest.PollOptionAdapter
import com.dalreren.perftest.QuotableContent
import com.dalreren.perftest.ShareDataHelper
import com.dalreren.perftest.SoftInputBottomSheet
import com.dalreren.perftest.ThreadListAdapter
import com.dalreren.perftest.ThreadsActionHelper
import com.dalreren.perftest.TranslateInfo
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.buildThreadUrl
import com.dalreren.perftest.lazyDateFormatter
import com.dalreren.perftest.toReplyTarget
import com.dalreren.perftest.notifyDataSetChanged
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.R
import com.oplus.community.circle.ui.dialog.CommentAiAssistSourcesDialogFragment
import com.oplus.community.circle.ui.viewmodel.ArticleCommentViewModel
import com.oplus.community.circle.ui.viewmodel.CircleArticleViewModel
import com.oplus.community.circle.ui.viewmodel.CircleCommonViewModel
import com.oplus.community.circle.ui.widget.ReadingProgressViewHelper
import com.oplus.community.common.entity.ActionHandler
import com.oplus.community.common.entity.CommentAiAssistReferenceDTO
import com.oplus.community.common.entity.FollowState
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.ui.helper.BlockContentHelper
import com.oplus.community.common.ui.fragment.ReportFragment
import com.oplus.community.common.utils.isLoggedInWithoutSession
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.common.utils.showToast
import com.oplus.community.data.viewmodel.CommonViewModel
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.resources.R as ResR
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The article page (route circle/article, hosted by ArticleActivity): loads the article named by
 * "key_article_id" (or shows the one passed under "key_circle_article"), lists its rich content, and
 * keeps the comment bar (like, comment, share) under it. ArticlePreviewFragment reuses it for the
 * publisher's preview, where nothing is loaded and the comment bar is hidden.
 *
 * Written from its callers (ArticleActivity, ArticlePreviewFragment, Hilt_ArticleFragment, the
 * members injectors that set [connectivityManager], and the task and reference classes beside it).
 */
@AndroidEntryPoint
open class ArticleFragment : Hilt_ArticleFragment<ArticleFragmentBinding>(), AiAssistViewModel, ActionHandler, ClickActionMethod {

    @Inject
    lateinit var connectivityManager: ConnectivityManager

    internal val articleViewModel: CircleArticleViewModel by viewModels()
    internal val circleCommonViewModel: CircleCommonViewModel by activityViewModels()
    private val commonViewModel: CommonViewModel by activityViewModels()

    /** The article's comments, loaded in the order picked in the comment list's header. */
    internal val commentViewModel: ArticleCommentViewModel by viewModels()

    /** The long-press menu of the comments shown in the list; bound to the article once it is loaded. */
    private val commentMenuHelper = CommentMenuHelper()

    /** The article's options menu: report, translate, pin, remove, block, hide and the moderators' items. */
    private val menuHelper = ArticleDetailMenuHelper()

    /** The moderators' close, move and best pick of the options menu. */
    private val threadsActionHelper = ThreadsActionHelper()

    /** The comment bar's share: the article's link in the share panel. */
    private val shareDataHelper = ShareDataHelper { activity }

    /** The report panel of the article or of a comment, one at a time. */
    private var reportPanel: SoftInputBottomSheet? = null

    /** The sheet of an AI-assistant answer's sources, one at a time. */
    private var aiAssistPanel: SoftInputBottomSheet? = null

    /** The rows of the article (title, text, pictures, videos, polls, footer). */
    internal lateinit var mRichAdapter: PollOptionAdapter

    /** The comment list's header under the article's rows: the comment count and the sort menu. */
    private lateinit var commentHeadAdapter: ThreadListAdapter

    /** The comment rows under the header: comments, their first replies, "view all replies" and AI answers. */
    private lateinit var commentAdapter: CommentListAdapter4

    /** Scrolls and refreshes the content list. */
    lateinit var adapterHelper: ArticleAdapterHelper

    /** The reading-task bar, made once the view exists. */
    internal var readingProgressHelper: ReadingProgressViewHelper? = null

    private val dateFormats: DateFormats by lazyDateFormatter()

    /** The article on show; null until it is loaded. */
    var threadDetails: CircleArticle? = null
        internal set

    /** The id of the article on show: the argument, or the loaded article's id. */
    val threadId: Long
        get() = threadDetails?.id ?: arguments?.getLong("key_article_id", -1L) ?: -1L

    override val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override val author: UserInfo?
        get() = threadDetails?.getCircleIdOrNull()

    override fun getCurrentTimeFormats(): DateFormats = dateFormats

    override fun getLayoutId(): Int = R.layout.fragment_article

    override fun getAnalyticsScreenName(): String = "Homepage_ThreadDetails"

    override fun onViewInflated(savedInstanceState: Bundle?, binding: ArticleFragmentBinding) {
        setupToolbar(binding.toolbar)
        initViews(binding)
    }

    /** Sets up the page; the preview overrides it and shows its article without loading. */
    open fun initViews(binding: ArticleFragmentBinding) {
        initHelpers(binding)
        setupRecyclerView(binding)
        initAdapterHelper(binding, true)
        initObservers(binding)
        initMenu(binding)
        val passed = passedArticle()
        if (passed != null) {
            binding.bind(passed)
        }
        loadArticle(binding)
    }

    /**
     * The comment bar (its like goes through likeStatusFlow, its favourite and share act on the
     * article on show) and the reading-task bar.
     */
    protected fun initHelpers(binding: ArticleFragmentBinding) {
        binding.commentView.fragmentManager = childFragmentManager
        binding.commentView.bindViewModel(circleCommonViewModel)
        binding.commentView.likeBlocker = { _, _ -> false }
        binding.commentView.handleFavoriteCallback = { threadDetails?.let { articleViewModel.setInBookmark(!it.isCollected()) } }
        binding.commentView.onShareEvent = {
            threadDetails?.let { shareDataHelper.shareLink(it.title, articleViewModel.getSummaryText(), buildThreadUrl(it), false) }
        }
        binding.commentView.setChangeFabVisible { visible -> binding.fab.isVisible = visible }
        binding.fab.setOnClickListener { binding.recyclerView.smoothScrollToPosition(0) }
        readingProgressHelper = ReadingProgressViewHelper.create(binding.readingTask, { readingProgressHelper?.hide() }, null, null)
    }

    protected fun setupRecyclerView(binding: ArticleFragmentBinding) {
        mRichAdapter = PollOptionAdapter(this)
        commentHeadAdapter = ThreadListAdapter(commentViewModel)
        commentAdapter = CommentListAdapter4(commentMenuHelper, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = ConcatAdapter(mRichAdapter, commentHeadAdapter, commentAdapter)
    }

    /**
     * The refresh layout reloads the article and loads the next page of comments when [refreshable];
     * the preview passes false, as it has nothing to load.
     */
    protected fun initAdapterHelper(binding: ArticleFragmentBinding, refreshable: Boolean) {
        adapterHelper = ArticleAdapterHelper(binding.recyclerView, mRichAdapter)
        binding.refreshLayout.setEnableLoadMore(refreshable)
        binding.refreshLayout.setEnableRefresh(refreshable)
        if (refreshable) {
            binding.refreshLayout.setOnRefreshListener { loadArticle(binding) }
            binding.refreshLayout.setOnLoadMoreListener { commentViewModel.loadMoreComments() }
        }
        binding.stateLayout.setErrorRetry { loadArticle(binding, true) }
    }

    private fun initObservers(binding: ArticleFragmentBinding) {
        articleViewModel.articleInfoResult.observe(viewLifecycleOwner) { (state, _) ->
            binding.refreshLayout.finishRefresh()
            when (state) {
                is UiState2.Loading -> setLoadingVisible(this, true)
                is UiState2.Success -> {
                    setLoadingVisible(this, false)
                    binding.bind(state.data)
                }
                is UiState2.NoNetwork -> binding.stateLayout.setState(5)
                is UiState2.Error -> {
                    binding.stateLayout.setState(0)
                    state.showRequestError()
                }
                else -> Unit
            }
        }
        articleViewModel.getTimerState().observe(viewLifecycleOwner) { state ->
            if (state is CountDownTimer2.ReadingProgressState.Finished) {
                readingProgressHelper?.setFinished(true)
                articleViewModel.reportFinishReading(threadId)
            }
        }
        binding.commentView.likeStatusFlow.let { flow ->
            viewLifecycleOwner.lifecycleScope.launch {
                flow.collect { (isLike, needUpdate) ->
                    if (needUpdate) {
                        circleCommonViewModel.setCommentVisible(isLike)
                        binding.commentView.likeCount += if (isLike) 1 else -1
                        articleViewModel.setLikeState(isLike, threadId)
                    }
                }
            }
        }
        // The bar's state (signed in, liked), the like's and the favourite's answers, and the comment a
        // row's tap aims the panel at.
        circleCommonViewModel.getCommentState().observe(viewLifecycleOwner) { binding.commentView.updateStatus(it) }
        articleViewModel.getLikeResult().observe(viewLifecycleOwner) { if (it is UiState2.Error) it.showRequestError() }
        articleViewModel.getBookmarkState().observe(viewLifecycleOwner) { state ->
            (state as? UiState2.Success)?.data?.let { (saved, count) -> binding.commentView.setFavoriteState(saved, count) }
        }
        articleViewModel.getToastMessage().observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let { text -> requireContext().showToast(text) } }
        circleCommonViewModel.getReplyTarget().observe(viewLifecycleOwner) { binding.commentView.updateComment(it) }
        // Once the comments are loaded again, the header shows the order they came in and the rows
        // show the comments.
        commentViewModel.commentListResult.observe(viewLifecycleOwner) { (isRefresh, state) ->
            if (isRefresh && state !is UiState2.Loading && commentHeadAdapter.itemCount > 0) {
                commentHeadAdapter.notifyItemChanged(0)
            }
            if (state !is UiState2.Loading) {
                if (!isRefresh) binding.refreshLayout.finishLoadMore()
                commentAdapter.notifyDataSetChanged(commentViewModel.items)
            }
        }
        // A liked comment's row shows its new like state and count.
        commentViewModel.itemsUpdateLiveData.observe(viewLifecycleOwner) { event ->
            event.consume()?.let { row -> commentAdapter.notifyLikeChanged(commentAdapter.data.indexOf(row)) }
        }
        LiveDataBus.getLiveEvent<Pair<Long, Long>>("event_article_comment_change").observe(viewLifecycleOwner) { (articleId, count) ->
            if (articleId == threadId) {
                // The count is shown by the footer row (time, views, comments), which holds the
                // header's article: that row is drawn again.
                articleViewModel.updateCommentCount(count) {
                    mRichAdapter.notifyItemChanged(articleViewModel.getActionItems().indexOfFirst { it.getItem() is FooterItem })
                }
            }
        }
        // A comment or reply sent from the comment panel on this page goes into its rows, as the
        // comment detail page does with the replies sent there.
        LiveDataBus.getLiveEvent<Any>("event_publish_comment_reply").observe(viewLifecycleOwner) {
            if (it is UiState2.Error) it.showRequestError()
            val event = (it as? UiState2.Success<*>)?.data as? CommentPublishEvent
            if (event == null || event.isCommentDetail) return@observe
            requireContext().showToast(ResR.string.nova_community_comment_successfully)
            circleCommonViewModel.clearCachedCommentData()
            circleCommonViewModel.setReplyTarget(null)
            event.comment?.let { comment -> commentViewModel.onCommentSuccess(comment, commentAdapter) }
            event.reply?.let { reply -> commentViewModel.onReplySuccess(reply, commentAdapter) }
            commentViewModel.increaseCommentCount(1)
            postCommentCount()
        }
    }

    /**
     * The options menu of the article, built again once the article is on show; its report item
     * picks the article in the shared view model, which opens the report panel, and its translate
     * items ask for the translation or the original, which redraw the rows.
     */
    private fun initMenu(binding: ArticleFragmentBinding) {
        // The page's translation state, with the menu switch the comment page uses.
        if (articleViewModel.getThreadConfig() == null) {
            articleViewModel.setThreadConfig(TranslateInfo.create(isLoggedInWithoutSession()))
        }
        threadsActionHelper.bindArticle(
            requireActivity(), articleViewModel, viewLifecycleOwner,
            ThreadDetailsReference(this), InitObserverLoadingReference(this),
        ) { loadArticle(binding) }
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuHelper.onCreateMenu(requireContext(), menu, menuInflater, threadDetails, ::isTitleUserVisible)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = menuHelper.onMenuItemSelected(
                requireContext(), threadDetails, menuItem, threadsActionHelper, childFragmentManager,
                articleViewModel.getActionItems(),
                { articleViewModel.requestTranslate() },
                { articleViewModel.requestRestoreOrigin() },
                { stick, circleId, articleId ->
                    if (stick) circleCommonViewModel.stickyArticle(circleId, articleId)
                    else circleCommonViewModel.unStickyArticle(circleId, articleId)
                },
                commonViewModel::selectArticle,
                commonViewModel::removeArticle,
                commonViewModel::onBlockClick,
                articleViewModel::requestShowOrHide,
            )
        }, viewLifecycleOwner)
        commonViewModel.getRefreshSignal().observe(viewLifecycleOwner) {
            if (it.consume() != null) {
                reportPanel?.dismiss()
                reportPanel = SoftInputBottomSheet().also { sheet -> sheet.setMainPanelFragment(ReportFragment()) }
                reportPanel?.show(childFragmentManager, "report")
            }
        }
        articleViewModel.getTranslateResult().observe(viewLifecycleOwner) { state -> onTranslateChanged(state) }
        articleViewModel.getRestoreResult().observe(viewLifecycleOwner) { state -> onTranslateChanged(state) }
        // The follow item stands for the author's row while that row is scrolled out of sight.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                menuHelper.setFollowVisible(isTitleUserVisible() && threadDetails?.isNotOwner() == true)
            }
        })
        // Block asks in its dialog and hides the article for the user.
        BlockContentHelper(viewLifecycleOwner, commonViewModel, childFragmentManager)
        initMenuResults(binding)
        initCommentMenuResults()
    }

    /**
     * The results of pin, remove and hide: a pinned or hidden article is loaded again (its menu
     * then offers the opposite), and the lists hear of it; a removed or blocked article closes the
     * page.
     */
    private fun initMenuResults(binding: ArticleFragmentBinding) {
        circleCommonViewModel.getStickyState().observe(viewLifecycleOwner) { (_, state) ->
            setLoadingVisible(this, state is UiState2.Loading)
            when (state) {
                is UiState2.Success -> {
                    LiveDataBus.getLiveEvent("event_stick_article").post(threadId)
                    loadArticle(binding)
                }
                is UiState2.Error -> state.showRequestError()
                else -> Unit
            }
        }
        articleViewModel.getShowOrHideResult().observe(viewLifecycleOwner) { state ->
            setLoadingVisible(this, state is UiState2.Loading)
            when (state) {
                is UiState2.Success -> {
                    // the article on show is the one before the request: shown until now, hidden now
                    if (threadDetails?.isHidden() == false) {
                        LiveDataBus.getLiveEvent("event_home_explore_threads_item_hide_state").post(threadId)
                    }
                    loadArticle(binding)
                }
                is UiState2.Error -> state.showRequestError()
                else -> Unit
            }
        }
        commonViewModel.getRemoveResult().observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState2.Success -> {
                    requireContext().showToast(com.oplus.community.resources.R.string.nova_community_article_deleted)
                    LiveDataBus.getLiveEvent("event_article_delete_or_block").post(state.data.removeId)
                }
                is UiState2.Error -> state.showRequestError()
                else -> Unit
            }
        }
        // An AI-assistant answer's helpful / not helpful (submitFeedback) goes to the server while this page observes it.
        commonViewModel.feedbackHelpfulForAiAssistLiveData.observe(viewLifecycleOwner) { (state, _) ->
            if (state is UiState2.Error) state.showRequestError()
        }
        observeAiAssistReferences()
        LiveDataBus.getLiveEvent<Any>("event_article_delete_or_block").observe(viewLifecycleOwner) { id ->
            if (id == threadId) requireActivity().finish()
        }
    }

    /**
     * The results of a comment's own menu and of its detail page, as the detail page takes them: a
     * removed (or blocked) comment or reply of this article leaves the rows and the count goes down;
     * an edited one shows its new text; a like made on the detail page shows on the comment's row here.
     */
    private fun initCommentMenuResults() {
        LiveDataBus.getLiveEvent<Any>("event_comment_delete_or_block").observe(viewLifecycleOwner) {
            if (it is CommentDTO && it.articleId == threadId) {
                commentViewModel.deleteComment(it, commentAdapter)
                commentViewModel.decreaseCommentCount(1)
                postCommentCount()
            }
        }
        LiveDataBus.getLiveEvent<Any>("event_reply_delete_or_block").observe(viewLifecycleOwner) {
            if (it is CommentDTO && it.articleId == threadId) {
                commentViewModel.deleteReply(it.id, it.parentCid ?: -1L, commentAdapter)
                commentViewModel.decreaseCommentCount(1)
                postCommentCount()
            }
        }
        LiveDataBus.getLiveEvent<Any>("event_comment_like_changed").observe(viewLifecycleOwner) {
            if (it is CommentDTO && it.articleId == threadId) commentViewModel.refreshCommentLike(it, commentAdapter)
        }
        // The menu's edit aims the comment panel at the comment (as on the comment detail page); the
        // saved edit shows in its row and the panel is cleared, as after a comment is sent.
        commonViewModel.commentUpdates.observe(viewLifecycleOwner) { event ->
            event.consume()?.let { comment -> circleCommonViewModel.setReplyTarget(toReplyTarget(comment).copy(isEdit = true)) }
        }
        LiveDataBus.getLiveEvent<Any>("event_edit_comment_reply").observe(viewLifecycleOwner) {
            if (it is UiState2.Error) it.showRequestError()
            val edit = ((it as? UiState2.Success<*>)?.data as? CommentEditResults)?.params ?: return@observe
            circleCommonViewModel.clearCachedCommentData()
            circleCommonViewModel.setReplyTarget(null)
            commentViewModel.updateCommentContent(edit.id, edit.content, edit.attachmentList, edit.quotable as? QuotableContent, commentAdapter)
        }
    }

    /** The article's header and the lists hear of its new comment count. */
    private fun postCommentCount() {
        LiveDataBus.getLiveEvent<Pair<Long, Long>>("event_article_comment_change").post(threadId to commentViewModel.commentCountValue.get())
    }

    /** The author's row (the list's header, with its follow buttons) is scrolled out of sight. */
    private fun isTitleUserVisible(): Boolean {
        val list = getMBinding()?.recyclerView?.layoutManager as? LinearLayoutManager ?: return false
        val header = articleViewModel.getActionItems().indexOfFirst { it.getItem() is ArticleInteractionItem }
        return header >= 0 && list.findFirstVisibleItemPosition() > header
    }

    /** The author row's follow buttons: a reader who is not signed in is sent to sign in. */
    override fun gotoLogin() {
        ArticleNavigator.checkLoginOrRedirect()
    }

    override fun handleFollowForArticle(userId: Long, position: Int, callback: (UiState2<Boolean>) -> Unit) {
        articleViewModel.handleFollowUser(viewLifecycleOwner.lifecycleScope, userId, callback)
    }

    override fun handleUnFollowForArticle(userId: Long, position: Int, callback: (UiState2<Boolean>) -> Unit) {
        articleViewModel.handleUnFollowUser(viewLifecycleOwner.lifecycleScope, userId, callback)
    }

    /** The menu's follow item shows the author row's follow state. */
    override fun onFollowStateUpdate(state: FollowState.State) {
        menuHelper.updateFollowState(state)
    }

    /** A tap on a user mentioned in the article's text opens that user's profile. */
    override fun viewUserProfile(userId: Long) {
        ArticleNavigator.openUserProfile(requireContext(), userId)
    }

    /** The translate items follow the request; once it ends, the rows show the translation or the original. */
    private fun onTranslateChanged(state: UiState2<*>) {
        menuHelper.updateTranslateMenu()
        if (state is UiState2.Error) state.showRequestError()
        val article = threadDetails ?: return
        if (state !is UiState2.Loading) {
            mRichAdapter.setList(articleViewModel.createArticleItems(requireContext(), article, this))
            refreshTranslateTips()
        }
    }

    /** Shows [article]: its rows in the list and its counts in the comment bar. */
    protected fun ArticleFragmentBinding.bind(article: CircleArticle) {
        threadDetails = article
        commentMenuHelper.initialize(
            requireContext(), article, viewLifecycleOwner, circleCommonViewModel, commonViewModel,
            { isLoading -> setLoadingVisible(this@ArticleFragment, isLoading) }, null, null,
        )
        mRichAdapter.setList(articleViewModel.createArticleItems(requireContext(), article, this@ArticleFragment))
        commentView.likeCount = article.getThreadStatValue().toInt()
        if (!isPreview) {
            commentViewModel.setArticle(article)
            circleCommonViewModel.setArticle(article)
            // The comment bar's status: signed in, comments allowed, the article liked (the fields
            // these setters change, in that order).
            circleCommonViewModel.setCommentFlagFirst(AccountManager2.getInstance().isLoggedIn())
            circleCommonViewModel.setCommentEnabled(true)
            circleCommonViewModel.setCommentVisible(article.isLiked())
            commentViewModel.commentCountValue.set(article.getReplyCount())
            commentHeadAdapter.loadThreads()
            commentViewModel.refreshComments()
        }
        stateLayout.setState(4)
        refreshTranslateTips()
        requireActivity().invalidateMenu()
    }

    private fun loadArticle(binding: ArticleFragmentBinding, showLoading: Boolean = false) {
        if (isPreview) return
        val id = arguments?.getLong("key_article_id", -1L) ?: -1L
        if (id == -1L) {
            // Without an id there is only the article passed in, if any.
            if (threadDetails == null) binding.stateLayout.setState(0)
            return
        }
        if (showLoading) binding.stateLayout.setState(2)
        articleViewModel.loadArticle(id)
    }

    private fun passedArticle(): CircleArticle? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("key_circle_article", CircleArticle::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("key_circle_article")
        }

    /** The translate tip shows while the article is translated. */
    fun refreshTranslateTips() {
        val binding = getMBinding() ?: return
        binding.translateTips.isVisible = articleViewModel.getThreadConfig()?.isTranslatedShown() == true
    }

    override fun registerQuoteHelperCallback(helper: com.dalreren.perftest.QuoteSelectionHelper) {
        articleViewModel.setStatusDetails(helper)
    }

    override fun gotoComments() {
        getMBinding()?.recyclerView?.smoothScrollToPosition(mRichAdapter.itemCount)
    }

    override fun showCommentPanel() {
        getMBinding()?.commentView?.performClick()
    }

    /**
     * A comment row's tap aims the comment panel at the comment, as on the comment detail page: a
     * hidden comment can't be answered, and answering needs the reply permission in the circle.
     */
    override fun changeTargetComment(comment: CommentDTO?) {
        if (!AccountManager2.getInstance().isLoggedIn() || comment?.author == null) return
        when {
            comment.isHidden() -> requireContext().showToast(ResR.string.nova_community_comment_deleted)
            PermissionUtils.hasPermission(threadDetails?.getPermission(), 8796093022208L) ->
                circleCommonViewModel.setReplyTarget(toReplyTarget(comment))
            else -> requireContext().showToast(ResR.string.nova_community_publisher_publish_no_joined_hints)
        }
    }

    /** The like button of a comment row: the like goes to the server and the row shows it. */
    override fun onCommentLike(comment: AiAssistModels?) {
        comment?.let { commentViewModel.likeComment(it) }
    }

    /** An AI-assistant answer's sources row: its sources are asked of the server, and their sheet opens. */
    override fun showAiAssistReferencesDialog(comment: CommentDTO?) {
        val ids = comment?.getAigcIds()
        if (!ids.isNullOrEmpty()) {
            commonViewModel.requestAiAssistReferences(ids)
        }
    }

    private fun observeAiAssistReferences() {
        commonViewModel.aiAssistReferenceLiveData.observe(viewLifecycleOwner) { state ->
            hideLoading()
            when (state) {
                is UiState2.Success<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    showAiAssistSources(state.data as List<CommentAiAssistReferenceDTO>)
                }
                is UiState2.Error -> state.showRequestError()
                is UiState2.Loading -> showLoading()
                else -> {}
            }
        }
    }

    private fun showAiAssistSources(sourceList: List<CommentAiAssistReferenceDTO>?) {
        if (sourceList.isNullOrEmpty()) return
        aiAssistPanel?.dismiss()
        aiAssistPanel = SoftInputBottomSheet.create()
        aiAssistPanel?.setMainPanelFragment(CommentAiAssistSourcesDialogFragment(sourceList, this))
        aiAssistPanel?.show(childFragmentManager, "ArticleFragment")
    }

    override fun handleAiAssistHelpful(comment: CommentDTO?) {
        // Feedback is only sent for a non-null comment and when logged in, as on the comment detail page.
        if (comment != null && AccountManager2.getInstance().isLoggedIn()) {
            commonViewModel.submitFeedback(comment, true)
        }
    }

    override fun handleAiAssistNoHelpful(comment: CommentDTO?) {
        if (comment != null && AccountManager2.getInstance().isLoggedIn()) {
            commonViewModel.submitFeedback(comment, false)
        }
    }

    /**
     * A comment's "view all replies" row (or an AI answer's details) opens the comment's detail with its replies,
     * and with the reader's permission in the article's circle, which a reply to the comment there needs.
     */
    override fun viewCommentDetails(comment: CommentDTO?) {
        comment ?: return
        TheRouter.build("circle/comment")
            .withLong("key_comment_id", comment.id)
            .withLong("key_article_id", threadId)
            .withParcelable("key_permission", threadDetails?.getPermission())
            .navigation(requireActivity())
    }

    /**
     * Scrolls the content list and redraws it; [reset] goes back to the top, as after the first
     * fill.
     */
    class ArticleAdapterHelper(
        private val recyclerView: androidx.recyclerview.widget.RecyclerView,
        private val adapter: PollOptionAdapter,
    ) {
        fun reset() {
            recyclerView.scrollToPosition(0)
        }

        @android.annotation.SuppressLint("NotifyDataSetChanged")
        fun notifyDataSetChanged() {
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        /** Shows or hides the loading state of [fragment]'s page. */
        @JvmStatic
        fun setLoadingVisible(fragment: ArticleFragment, isLoading: Boolean) {
            fragment.getMBinding()?.stateLayout?.setState(if (isLoading) 2 else 4)
        }

        @JvmStatic
        fun getArticleViewModelOf(fragment: ArticleFragment): CircleArticleViewModel = fragment.articleViewModel

        @JvmStatic
        fun getCircleCommonViewModelOf(fragment: ArticleFragment): CircleCommonViewModel = fragment.circleCommonViewModel

        @JvmStatic
        fun getRichAdapterOf(fragment: ArticleFragment): PollOptionAdapter = fragment.mRichAdapter

        @JvmStatic
        fun getReadingProgressHelperOf(fragment: ArticleFragment): ReadingProgressViewHelper? = fragment.readingProgressHelper
    }
}
