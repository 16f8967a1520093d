/*
 * Backs a comment detail screen: it loads one comment and pages of its replies, keeps the header
 * rows built from the comment in items and the reply rows in replies, and reports progress through
 * LiveData. initData picks a loading path from the fields set before it runs. getReplyList then
 * widens the loaded window of pages forward (currentPage) or backward (totalPages). Network calls
 * run on IO, while items, allReplies and the paging fields are changed on Main. Like requests go
 * into likeFlow, which the init block hands to LikeUtils for collection.
 */
package com.oplus.community.circle.ui.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.SpannableString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.ArticleItemBase
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.AttachmentBase
import com.dalreren.perftest.ClickActionMethod
import com.dalreren.perftest.CommentDetailTextItem
import com.dalreren.perftest.CommentDividerItem
import com.dalreren.perftest.CommentItemViewModel
import com.dalreren.perftest.CommentListAdapter3
import com.dalreren.perftest.CommentReplyListAdapter
import com.dalreren.perftest.CircleRepository as CommentRepository
import com.dalreren.perftest.CommentStateData
import com.dalreren.perftest.CommentEditResults
import com.dalreren.perftest.CommonRepository
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.ConsumableEvent
import com.dalreren.perftest.DividerData
import com.dalreren.perftest.FeaturedStateData
import com.dalreren.perftest.LikeDto
import com.dalreren.perftest.PageData
import com.dalreren.perftest.PlaceholderData
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.TranslateInfo
import com.dalreren.perftest.buildCommentLike
import com.dalreren.perftest.mapComments2All
import com.dalreren.perftest.mapComments
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.Permission
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.common.utils.isLoggedInWithoutSession
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.model.entity.util.LikeTarget
import com.oplus.community.model.entity.util.LikeUtils
import com.oplus.community.resources.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * repository serves the comment and its reply pages; commonRepository is only handed to LikeUtils
 * for like requests.
 */
class CommentDetailViewModel(
    private val repository: CommentRepository,
    private val commonRepository: CommonRepository
) : ViewModel() {
    /**
     * Passed to mapComments2All whenever the header rows are built, so a change takes effect only
     * at the next build.
     */
    var replyStatus: ClickActionMethod? = null
    /**
     * Every assignment, even of the same value, posts a refresh signal; setting article or comment
     * also assigns this field.
     */
    var articleId: Long? = null
        set(value) {
            field = value
            postRefresh()
        }
    /**
     * Setting article also sets articleId and so posts a refresh signal; initData prefers
     * article's id over articleId.
     */
    var article: CircleArticle? = null
        set(value) {
            field = value
            articleId = value?.id
        }
    /**
     * Assigning comment also assigns this, so a set or fetched comment posts a refresh signal from
     * here.
     */
    var commentId: Long? = null
        set(value) {
            field = value
            postRefresh()
        }

    /**
     * Read only by initData: with commentId set and no comment held, a non-null replyId selects
     * getCommentWithReplies.
     */
    var replyId: Long? = null

    /**
     * Stays true unless getCommentWithReplies loads a hidden comment.
     */
    var isInitialized: Boolean = true
    var isLoading: Boolean = false

    /**
     * getCommentAndReplies fills it from the fetched comment only while it is null;
     * getCommentWithReplies always overwrites it.
     */
    var permission: Permission? = null

    /**
     * Never reassigned, only cleared and refilled, so displayItems always sees the current rows.
     */
    private var items = mutableListOf<ArticleItemBase>()
    var displayItems: List<ArticleItemBase> = items
        private set

    /**
     * Replies without duplicates, rebuilt from [allReplies].
     */
    var replies: List<CommentItemViewModel> = mutableListOf()
        private set

    /**
     * All loaded replies. It usually includes replies from different pages.
     */
    private var allReplies = mutableListOf<CommentItemViewModel>()

    /**
     * The first value is the behaviour string given to getReplyList, so the observer knows whether
     * the page was appended or inserted before the loaded ones.
     */
    private val _replyListResult = MutableLiveData<Pair<String, UiState2<PageData<CommentDTO>>>>()
    val replyListResultLive: LiveData<Pair<String, UiState2<PageData<CommentDTO>>>> = _replyListResult

    /**
     * Carries the outcome of initData and refreshReplyList; for getCommentAndReplies it is the
     * comment fetch's state, not the reply fetch's.
     */
    private val _loading = MutableLiveData<UiState2<*>>()
    val loadingLive: LiveData<UiState2<*>> = _loading

    /**
     * currentPage is the last page loaded forward and totalPages the first page loaded; e.g.
     * opened at page 3, then two forward loads and one backward load give currentPage 5 and
     * totalPages 2.
     */
    private var currentPage: Int = 0
    private var totalPages: Int = 0
    /**
     * The setter fills commentState only when it is null, so a state already on the object is
     * kept.
     */
    var comment: CommentDTO? = null
        set(value) {
            field = value
            // articleId is taken from the comment only when none was set, so an id from article or
            // a caller wins.
            if (articleId == null) {
                articleId = value?.articleId
            }
            commentId = value?.id
            value?.apply {
                if (commentState == null) commentState = TranslateInfo.create(featureEnabled)
            }
        }

    /**
     * True once the earliest loaded page is page 1, which is when header rows may be built above
     * the replies.
     */
    val isSinglePage: Boolean get() = totalPages == 1

    /**
     * Read once at construction and passed to every mapping of replies and header rows.
     */
    val featureEnabled: Boolean = isLoggedInWithoutSession()

    /**
     * Posted from the articleId and commentId setters; because postValue delivers only the latest
     * value posted before the main thread runs, one comment assignment that sets both ids may
     * reach observers as a single event.
     */
    private val _refreshSignal = MutableLiveData<ConsumableEvent<Unit>>()
    val refreshSignalLive: LiveData<ConsumableEvent<Unit>> = _refreshSignal

    private val _commentUpdate = MutableLiveData<CommentDTO>()
    val commentUpdateLive: LiveData<CommentDTO> = _commentUpdate

    /**
     * handleItemClick puts like requests into it; LikeUtils.collectLike, started in init, consumes
     * them.
     */
    private val likeFlow = MutableStateFlow<LikeDto?>(null)
    /**
     * Taken from the last reply page loaded by any path.
     */
    var hasMore = false
        private set

    init {
        LikeUtils.collectLike(viewModelScope, likeFlow, commonRepository)
    }

    /**
     * Flips the praised flag; onLikeResult uses it when a like request fails.
     */
    private fun toggleLikeState(comment: CommentDTO) {
        if (comment.isPraised()) comment.cancelPraise() else comment.praise()
    }

    /**
     * The new items are built on IO and swapped into items on Main.
     */
    private suspend fun generateCommentDetails(comment: CommentDTO) {
        // The rows are built from replies as they stand at this call, off the main thread; only
        // the swap runs on Main.
        val newItems = withContext(Dispatchers.IO) {
            mapComments2All(comment, replies, featureEnabled, replyStatus)
        }
        withContext(Dispatchers.Main) {
            items.clear()
            items.addAll(newItems)
        }
    }

    /**
     * distinctBy keeps the first copy of each comment id, so a page inserted at the front wins
     * over a later duplicate; replies whose comment or id is null share one key and only the first
     * of them is kept.
     */
    private fun removeDuplicateReplies() {
        replies = allReplies.distinctBy {
            it.comment?.id
        }.toMutableList()
    }

    private suspend fun fetchComment(commentId: Long, articleId: Long): UiState2<CommentDTO> {
        return repository.getComment(commentId, articleId)
    }

    private suspend fun getCommentAndReplies(commentId: Long, articleId: Long) {
        coroutineScope {
            // currentPage + 1, so page 1 on a first load, fetched in parallel with the comment.
            val page = calculatePage()
            val getCommentTask = async {
                fetchComment(commentId, articleId)
            }
            val getReplyListTask = async {
                fetchReplyList(commentId, page)
            }
            val getCommentResult = getCommentTask.await()
            val getReplyListResult = getReplyListTask.await()

            withContext(Dispatchers.Main) {
                if (getCommentResult is UiState2.Success) {
                    // The setter sets commentId, posting a refresh, and fills articleId if it is
                    // still null.
                    comment = getCommentResult.data
                    // Opened from a message, a link or a profile, the page was handed no permission:
                    // the comment's own serves, as when it is opened at a reply.
                    if (permission == null) permission = getCommentResult.data.getPermission()
                    // The first reply page is loaded with it, so the comment's own rows head the page.
                    generateCommentDetailsIfEmpty(getCommentResult.data)
                }
                // A failed reply fetch leaves paging and hasMore untouched and does not change the
                // reported state.
                if (getReplyListResult is UiState2.Success) {
                    addRepliesOnInitData(page, getReplyListResult)
                }
                sendCommentAndReplyItemListResult(getCommentResult)
            }
        }
    }

    /**
     * Retrieves the comment together with the page of replies that contains the given reply.
     *
     * @param replyId The ID of the reply.
     * @param commentId The ID of the comment.
     * @return The [UiState2] object containing the result of the operation.
     */
    private suspend fun getCommentWithReplies(
        replyId: Long,
        commentId: Long
    ): UiState2<CommentDTO> {
        // The repository returns the comment together with the page of replies that holds replyId.
        val getCommentResult = repository.getCommentWithReplies(commentId, replyId, PAGE_SIZE)

        if (getCommentResult is UiState2.Success) {
            withContext(Dispatchers.Main) {
                allReplies.clear()
                comment = getCommentResult.data
                val getReplyListResult = getCommentResult.data.replyList
                getReplyListResult?.takeIf { it.list.isNotEmpty() }?.also {
                    // The returned page becomes both ends of the window; e.g. a reply on page 4
                    // gives currentPage and totalPages of 4, so later loads ask for pages 5 and 3.
                    currentPage = it.page
                    it.updatePageAndCheckHasMore(limit = PAGE_SIZE)
                    totalPages = currentPage
                    hasMore = it.hasMore
                    // For a later page the header rows wait until a backward getReplyList reaches
                    // page 1.
                    if (isSinglePage) {
                        generateCommentDetailsIfEmpty(getCommentResult.data)
                    }
                    allReplies.addAll(it.list.mapComments(featureEnabled))
                    removeDuplicateReplies()
                }
                // Runs even when the reply list is empty or missing, in which case paging, hasMore
                // and the header rows stay as they were.
                isInitialized = !getCommentResult.data.isHidden()
                permission = getCommentResult.data.getPermission()
                // Setting articleId posts another refresh signal.
                articleId = getCommentResult.data.articleId
            }
        }
        // Sent whatever the outcome.
        sendCommentAndReplyItemListResult(getCommentResult)
        return getCommentResult
    }

    /**
     * "next" gives the page after currentPage and any other string the page before totalPages;
     * e.g. with pages 2 to 4 loaded, "next" yields 5 and "pre" yields 1.
     */
    private fun calculatePage(behaviour: String = "next"): Int {
        return if (behaviour == "next") {
            currentPage.inc()
        } else {
            totalPages.dec()
        }
    }

    private suspend fun getRepliesOnInitData(comment: CommentDTO) {
        val page = calculatePage("next")
        val getReplyListResult = fetchReplyList(comment.id, page)
        if (getReplyListResult is UiState2.Success) {
            // Header rows are built before this page is added, so mapComments2All sees replies as
            // they were before it.
            generateCommentDetailsIfEmpty(comment)
            addRepliesOnInitData(page, getReplyListResult)
        }
        sendCommentAndReplyItemListResult(getReplyListResult)
    }

    private suspend fun fetchReplyList(commentId: Long, page: Int): UiState2<PageData<CommentDTO>> {
        // The last argument is true only for page 1.
        return repository.getReplyList(commentId, page, PAGE_SIZE, page == 1)
    }

    /**
     * Appends a page of replies after the loaded ones and records its page number.
     *
     * @param replyListResult The result of the getReplyList API call.
     */
    private suspend fun addNextReplyPage(replyListResult: UiState2.Success<PageData<CommentDTO>>) {
        withContext(Dispatchers.Main) {
            // Only the forward end moves; the page is appended, then duplicates are dropped.
            currentPage = replyListResult.data.page
            allReplies.addAll(replyListResult.data.list.mapComments(featureEnabled))
            removeDuplicateReplies()
        }
    }

    /**
     * Inserts a page of replies before the loaded ones and records its page number.
     */
    private suspend fun addPreReplyPage(replyListResult: UiState2.Success<PageData<CommentDTO>>) {
        withContext(Dispatchers.Main) {
            // Only the backward end moves; since the page goes in front, distinctBy keeps its
            // copies of replies also loaded later.
            totalPages = replyListResult.data.page
            allReplies.addAll(0, replyListResult.data.list.mapComments(featureEnabled))
            removeDuplicateReplies()
        }
    }

    /**
     * Called when the replies of the comment detail [page] are loaded for the first time.
     *
     * @param page The page number of the replies.
     * @param getReplyListResult The result of the getReplyList API call.
     */
    private suspend fun addRepliesOnInitData(
        page: Int,
        getReplyListResult: UiState2.Success<PageData<CommentDTO>>
    ) {
        withContext(Dispatchers.Main) {
            // Both ends are set to the same page, so a forward load next asks for page + 1 and a
            // backward load for page - 1.
            currentPage = page
            totalPages = page
            hasMore = getReplyListResult.data.hasMore
            allReplies.addAll(getReplyListResult.data.list.mapComments(featureEnabled))
            removeDuplicateReplies()
        }
    }

    private suspend fun generateCommentDetailsIfEmpty(comment: CommentDTO) {
        // Keeps repeated loads from rebuilding the header; updateComment clears items first to
        // force a rebuild.
        if (items.isNotEmpty()) return
        generateCommentDetails(comment)
    }

    suspend fun regenerateCommentDetails(comment: CommentDTO) {
        // Rebuilds whether or not items is empty.
        generateCommentDetails(comment)
    }

    private suspend fun sendCommentAndReplyItemListResult(result: UiState2<*>) {
        // Setting on Main makes the value reach observers at once, whatever dispatcher the caller
        // runs on.
        withContext(Dispatchers.Main) {
            _loading.value = result
        }
    }

    private suspend fun sendReplyItemListResult(result: Pair<String, UiState2<PageData<CommentDTO>>>) {
        withContext(Dispatchers.Main) {
            _replyListResult.value = result
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun deleteComment(adapter: CommentListAdapter3, activity: Activity) {
        viewModelScope.launch(Dispatchers.Main) {
            // With replies loaded, the header rows become a placeholder and a divider so the
            // replies stay listed; with none, the activity is finished.
            items.clear()
            if (allReplies.isNotEmpty()) {
                val placeholder = PlaceholderData.create(type = 2)
                items.add(CommentDetailTextItem.create(placeholder))
                val divider = DividerData.create()
                items.add(CommentDividerItem.create(divider))
                adapter.notifyDataSetChanged()
            } else {
                activity.finish()
            }
        }
    }

    fun updateComment(result: CommentEditResults, updateUI: (List<ArticleItemBase>) -> Unit) {
        // Nothing happens without a loaded comment; the edited content and attachments are copied
        // onto it before the rows are rebuilt.
        val current = comment ?: return
        viewModelScope.launch(Dispatchers.Main) {
            comment?.content = result.params.content
            comment?.attachmentList = result.params.attachmentList
            items.clear()
            generateCommentDetailsIfEmpty(current)
            // displayItems is items itself, so the callback receives the rebuilt rows.
            updateUI(displayItems)
        }
    }

    /**
     * A reply whose id is already loaded is not added again, since the earlier copy is kept.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addReply(reply: CommentDTO, adapter: CommentReplyListAdapter) {
        viewModelScope.launch(Dispatchers.Main) {
            allReplies.addAll(listOf(reply).mapComments(featureEnabled))
            removeDuplicateReplies()
            // The adapter shows a copy of the list it was given, so it is given the new one.
            adapter.setList(replies)
        }
    }

    /**
     * Opens the article of the loaded comment; nothing happens when the comment or context is
     * null.
     */
    fun copyCommentText(context: Context?) {
        val comment = comment ?: return
        context?.let {
            ArticleNavigator.openArticle(it, comment.articleId, null)
        }
    }

    /**
     * Removes the given reply from the reply list and invokes the provided UI update function.
     *
     * @param currentComment The reply to be hidden.
     * @param updateUi The function to update the UI.
     */
    fun hideReply(currentComment: CommentDTO, updateUi: () -> Unit) {
        // Mutates the reply lists on Main, like the other paths.
        viewModelScope.launch(Dispatchers.Main) {
            // Finds the reply by its comment in replies and removes that same object from
            // allReplies; if none matches, nothing is removed but updateUi still runs.
            replies.find { it.comment == currentComment }?.let {
                allReplies.remove(it)
            }
            removeDuplicateReplies()
            withContext(Dispatchers.Main) {
                updateUi()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun hideComment(updateUi: (hasReplies: Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            // With replies loaded, only attachment rows and text rows are kept, each text row
            // wrapped by a hint placeholder and a divider, and other row types are dropped;
            // without replies items is left as it is and the caller gets false.
            if (allReplies.isNotEmpty()) {
                val headers = mutableListOf<ArticleItemBase>().apply {
                    items.forEach {
                        when (it) {
                            is AttachmentBase -> add(it)
                            is CommentDetailTextItem -> {
                                // The hidden comment's content is preceded by a hint and followed by a divider
                                val placeholder = PlaceholderData.create(type = 2)
                                placeholder.setHintText(
                                    SpannableString.valueOf(
                                        AppEnvironment.getInstance().getNormalString(R.string.nova_community_hide_comment_hints)
                                    )
                                )
                                add(CommentDetailTextItem.create(placeholder))
                                add(it)
                                val divider = DividerData.create()
                                add(CommentDividerItem.create(divider))
                            }
                        }
                    }
                }
                items.clear()
                items.addAll(headers)
                withContext(Dispatchers.Main) {
                    updateUi(true)
                }
            } else {
                withContext(Dispatchers.Main) {
                    updateUi(false)
                }
            }
        }
    }

    fun handleItemClick(comment: CommentDTO) {
        // Stops when checkLoginOrRedirect returns true.
        if (ArticleNavigator.checkLoginOrRedirect()) return
        // Sent as the Other target: LikeUtils marks only those done on success, which is when
        // onLikeResult tells the article page (a Comment target is only ever told "not done").
        val likeDto = buildCommentLike(comment, LikeTarget.Other, articleId, article) { isSuccess, likeDto ->
            onLikeResult(isSuccess, likeDto)
        }
        // The request goes into likeFlow; its outcome returns through onLikeResult.
        LikeUtils.like(likeDto, likeFlow, viewModelScope)
    }

    fun refreshReplyList() {
        val id = commentId ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // Reloads from page 1; loaded replies are cleared only on success, so a failed fetch
            // keeps the old list.
            val getReplyListResult = fetchReplyList(id, 1)
            if (getReplyListResult is UiState2.Success) {
                withContext(Dispatchers.Main) {
                    allReplies.clear()
                }
                addRepliesOnInitData(1, getReplyListResult)
            }
            sendCommentAndReplyItemListResult(getReplyListResult)
        }
    }

    fun getReplyList(behaviour: String) {
        // Without network the observer gets NoNetwork tagged with the behaviour; without commentId
        // nothing is posted.
        if (!NetworkStateManager.isAvailable()) {
            _replyListResult.postValue(behaviour to UiState2.NoNetwork)
            return
        }
        val id = commentId ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val page = calculatePage(behaviour)
            val getReplyListResult = fetchReplyList(id, page)
            if (getReplyListResult is UiState2.Success) {
                if (behaviour == "next") {
                    addNextReplyPage(getReplyListResult)
                } else {
                    addPreReplyPage(getReplyListResult)
                    // Once a backward load reaches page 1, header rows are built if none exist.
                    if (isSinglePage) {
                        comment?.let {
                            generateCommentDetailsIfEmpty(it)
                        }
                    }
                }
                // Overwritten by the page just fetched, backward loads included.
                hasMore = getReplyListResult.data.hasMore
            }
            sendReplyItemListResult(behaviour to getReplyListResult)
        }
    }

    fun initData() {
        viewModelScope.launch(Dispatchers.IO) {
            // The fields are copied into locals first; then the cases are tried in order: a held
            // comment loads only replies, commentId with replyId loads the comment around that
            // reply, a missing commentId or articleId posts an Error, and otherwise comment and
            // first page are fetched in parallel.
            if (!NetworkStateManager.isAvailable()) {
                _loading.postValue(UiState2.NoNetwork)
                return@launch
            }
            val comment = comment
            val commentId = commentId
            val articleId = article?.id ?: this@CommentDetailViewModel.articleId
            val replyId = replyId
            when {
                comment != null -> getRepliesOnInitData(comment = comment)
                commentId != null && replyId != null -> {
                    getCommentWithReplies(replyId, commentId)
                }

                commentId == null || articleId == null -> {
                    _loading.postValue(UiState2.Error(Exception("")))
                }

                else -> {
                    getCommentAndReplies(commentId, articleId)
                }
            }
        }
    }

    /**
     * Removes the given reply and returns its former index, or 0 if it was not loaded.
     */
    fun calculatePageOf(reply: CommentDTO): Int {
        // Example: with replies A, B and C loaded, passing B removes it, lowers the comment's
        // reply count by one and returns 1.
        val vm = allReplies.find { it.comment == reply }
        vm?.let {
            val index = allReplies.indexOf(vm)
            if (index != -1) {
                allReplies.remove(vm)
                removeDuplicateReplies()
                comment?.decrementReplyCount()
            }
            return index
        }
        return 0
    }

    /**
     * Refreshes the first item that shows the modified stick, verify or featured state.
     */
    fun notifyCommentStateChanged(
        adapter: CommentListAdapter3?,
        isModifyStick: Boolean,
        isModifyVerify: Boolean,
        isModifyFeatured: Boolean
    ) {
        // Stick or verify changes refresh the first AttachmentBase row, a featured-only change
        // refreshes the first CommentDetailTextItem, and the loop ends at that row even when its
        // data does not match or adapter is null; with no flag set nothing is notified.
        for ((index, item) in items.withIndex()) {
            if (!isModifyStick && !isModifyVerify) {
                if (isModifyFeatured && item is CommentDetailTextItem) {
                    if ((item.data as? FeaturedStateData) != null && adapter != null) {
                        adapter.notifyItemChanged(index)
                    }
                    return
                }
            } else if (item is AttachmentBase) {
                if ((item.data as? CommentStateData) != null && adapter != null) {
                    adapter.notifyItemChanged(index)
                }
                return
            }
        }
    }

    private fun postRefresh() {
        // postValue lets the setters call this from the IO coroutines that assign commentId and
        // articleId.
        _refreshSignal.postValue(ConsumableEvent(Unit))
    }

    private fun onLikeResult(isSuccess: Boolean, likeDto: LikeDto) {
        // The second value of commentPair is the comment; without it nothing happens.
        likeDto.commentPair?.second?.let {
            if (isSuccess) {
                // On success other screens are told through the bus; on failure the praised flag
                // is flipped and the comment is posted to commentUpdateLive so its row can be
                // redrawn.
                LiveDataBus.get("event_comment_like_changed").post(it)
            } else {
                toggleLikeState(it)
                _commentUpdate.postValue(it)
            }
        }
    }

    companion object {
        /**
         * Used for every reply page request and for getCommentWithReplies.
         */
        private const val PAGE_SIZE = 20
    }
}
