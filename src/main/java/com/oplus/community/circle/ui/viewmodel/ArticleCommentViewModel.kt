/*
 * Loads an article's comments page by page in a saved sort order and turns them into the flat row
 * list a comment adapter shows, then applies local changes: hiding, deleting, new comments and
 * replies, likes and edits. A refresh or load-more fetches on the IO dispatcher, then on main
 * updates rawComments and currentPage, rebuilds items, and posts the result to commentListResult.
 * rawComments holds the top-level comments with their replies and is the source of items, which is
 * rebuilt as a new list each time. Most local changes end in updateAdapter, which rebuilds items
 * and pushes the whole list to the adapter. The chosen sort order is stored in DataStore under
 * "key_comment_switch" and read back when no fetch has yet set it.
 */
package com.oplus.community.circle.ui.viewmodel

import android.view.View
import androidx.databinding.ObservableLong
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.AiAssistModels
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.ArticleRepository
import com.dalreren.perftest.CommentListAdapter4 as Callback
import com.dalreren.perftest.CommentListParams
import com.dalreren.perftest.CommonRepository
import com.dalreren.perftest.ConsumableEvent
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.LikeDto
import com.dalreren.perftest.PageData
import com.dalreren.perftest.QuotableContent
import com.dalreren.perftest.SortType
import com.dalreren.perftest.ThreadSortPopup
import com.dalreren.perftest.TranslateInfo
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.buildCommentLike
import com.dalreren.perftest.notifyDataSetChanged
import com.oplus.community.common.ui.utils.LoginHelper
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.datastore.DataStore
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.model.entity.util.LikeTarget
import com.oplus.community.model.entity.util.LikeUtils
import com.oplus.community.resources.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max

class ArticleCommentViewModel(
    savedStateHandle: SavedStateHandle,
    private val articleRepository: ArticleRepository,
    commonRepository: CommonRepository
) : ViewModel() {

    /**
     * Taken from the saved state; 0 when the key is absent. It is sent with every comment request
     * and every like.
     */
    private val articleId = savedStateHandle.get<Long>("key_article_id") ?: 0L

    /**
     * Adjusted only by the increase and decrease methods; decreases are clamped so it never goes
     * below 0.
     */
    val commentCountValue = ObservableLong(0)

    val loading = MutableLiveData<Boolean>()

    /**
     * Last page that returned comments; load-more asks for currentPage + 1. A refresh sets it to 0
     * and then to 1 if page 1 is non-empty. A load-more that returns an empty page leaves it
     * unchanged, so the next load-more asks for the same page again.
     */
    private var currentPage = 1

    /**
     * Each rebuild assigns a fresh list rather than clearing this one, so anyone holding the old
     * list keeps the old rows.
     */
    var items: MutableList<AiAssistModels> = ArrayList()
        private set

    /**
     * Read only when rows are built, so setAuthorOnly takes effect at the next rebuild.
     */
    private var authorOnly: Boolean = false

    /**
     * Top-level comments in fetched order, plus local inserts at the front. Rows are built from
     * shallow copies of this list, so rows and this list share the same CommentDTO objects.
     */
    private val rawComments = mutableListOf<CommentDTO>()

    private var article: CircleArticle? = null

    /** The article whose comments are listed, as the comment list's header reads it. */
    val threadDetails: CircleArticle?
        get() = article

    /**
     * Taken while rebuildItems and hideCommentInternal copy rawComments, and while
     * hideCommentInternal removes from it.
     */
    private val lock = Any()

    // ==================== LiveData ====================
    private val commentListLiveData = MutableLiveData<Pair<Boolean, UiState<PageData<CommentDTO>>>>()
    /**
     * Each value pairs the isRefresh flag with a state: NoNetwork, Loading, or the fetch result,
     * including Error.
     */
    val commentListResult: LiveData<Pair<Boolean, UiState<PageData<CommentDTO>>>> = commentListLiveData

    /**
     * Starts null; it is passed to LikeUtils.collectLike in init and to LikeUtils.like on each
     * like.
     */
    private val likeStateFlow = MutableStateFlow<LikeDto?>(null)

    /**
     * Null until the first fetch. fetchCommentsBySortType then sets it, so later refreshes and
     * load-mores reuse the order last fetched.
     */
    private var sortType: SortType? = null

    /**
     * Display title of the chosen order. It is empty for a stored type other than "hot", "new" or
     * "old".
     */
    var sortKey = ""
        private set

    /**
     * Carries the row whose like state was flipped after a like request returns.
     */
    private val itemsUpdate = MutableLiveData<ConsumableEvent<AiAssistModels>>()
    val itemsUpdateLiveData: LiveData<ConsumableEvent<AiAssistModels>> = itemsUpdate


    init {
        LikeUtils.collectLike(
            viewModelScope,
            likeStateFlow,
            commonRepository
        )
        // Without a fetch yet, sortType is null, so the title comes from the stored preference,
        // defaulting to "hot".
        sortKey = currentSortType().title.orEmpty()
    }
    // ==================== 评论排序 ====================

    private fun currentSortType(): SortType {
        // A fetched order takes precedence; otherwise the stored type is rebuilt on each call.
        return sortType ?: buildSortType(loadSavedSortType())
    }

    private fun buildSortType(type: String): SortType {
        // An unknown type keeps its string with an empty title; fetchCommentsBySortType then
        // treats it as "hot".
        val title = when (type) {
            "hot" -> {
                AppEnvironment.getInstance().getNormalString(R.string.nova_community_sort_by_heat)
            }

            "new" -> {
                AppEnvironment.getInstance().getNormalString(R.string.nova_community_sort_by_default)
            }

            "old" -> {
                AppEnvironment.getInstance().getNormalString(R.string.nova_community_sort_by_time)
            }

            else -> {
                ""
            }
        }
        return SortType(type, title)
    }

    private fun loadSavedSortType(): String =
        DataStore.getPreference("key_comment_switch", "hot")

    // ==================== 评论数据加载 ====================

    private fun loadComments(isRefresh: Boolean, sortType: SortType) {
        // Without a network nothing is fetched, and neither currentPage nor rawComments changes.
        if (!NetworkStateManager.isAvailable()) {
            commentListLiveData.postValue(Pair(isRefresh, UiState.NoNetwork))
            return
        }

        commentListLiveData.postValue(Pair(isRefresh, UiState.Loading))

        viewModelScope.launch(DispatcherProvider.io()) {
            // Example: a refresh always asks for page 1; a load-more after page 2 asks for page 3.
            val newPage = if (isRefresh) 1 else currentPage + 1
            val result = fetchCommentsBySortType(articleId, newPage, sortType)
            // Runs before the post below, so items is already rebuilt when the result is posted.
            withContext(DispatcherProvider.main()) {
                handleCommentListResult(isRefresh, result, newPage)
            }
            commentListLiveData.postValue(Pair(isRefresh, result))
        }
    }

    private suspend fun fetchCommentsBySortType(
        articleId: Long,
        page: Int,
        sortType: SortType
    ): UiState<PageData<CommentDTO>> {
        // Recorded before the request, so the order sticks even when the fetch fails.
        this.sortType = sortType
        return when (sortType.type) {
            "old" -> fetchCommentsForEarliest(articleId, page)
            "new" -> fetchCommentsForLatest(articleId, page)
            else -> fetchHotComments(articleId, page)
        }
    }

    private suspend fun fetchHotComments(articleId: Long, page: Int): UiState<PageData<CommentDTO>> {
        // Only the first hot page asks for needFeaturedStick; later pages ask without it.
        val hasReReplies = page == 1
        // Any exception from the repository becomes UiState.Error instead of propagating out of
        // the coroutine.
        return try {
            articleRepository.getCommentListForHot(
                CommentListParams(articleId, page, needFeaturedStick = hasReReplies)
            )
        } catch (e: Exception) {
            UiState.Error(e)
        }
    }

    private suspend fun fetchCommentsForEarliest(
        articleId: Long,
        page: Int
    ): UiState<PageData<CommentDTO>> {
        return try {
            articleRepository.getCommentListForEarliest(
                CommentListParams(articleId, page)
            )
        } catch (e: Exception) {
            UiState.Error(e)
        }
    }

    private suspend fun fetchCommentsForLatest(articleId: Long, page: Int): UiState<PageData<CommentDTO>> {
        return try {
            articleRepository.getCommentListForLatest(
                CommentListParams(articleId, page)
            )
        } catch (e: Exception) {
            UiState.Error(e)
        }
    }

    // ==================== 评论数据结果处理 ====================

    private fun handleCommentListResult(
        isRefresh: Boolean,
        commentListResult: UiState<PageData<CommentDTO>>,
        newPage: Int
    ) {
        // On a refresh rawComments is cleared whatever the result; items is rebuilt only on
        // Success.
        if (isRefresh) {
            rawComments.clear()
            currentPage = newPage - 1
        }
        if (commentListResult is UiState.Success<PageData<CommentDTO>>) {
            val list = commentListResult.data.list
            // An empty page neither advances currentPage nor changes the list, but items is still
            // rebuilt.
            if (list.isNotEmpty()) {
                currentPage = newPage
                rawComments.addAll(list)
            }
            rebuildItems()
        }
    }

    // ==================== 构建评论列表UI项 ====================

    private fun rebuildItems() {
        // If rawComments is empty, the method returns here and items stays empty.
        items = mutableListOf()
        val snapshot = synchronized(lock) {
            if (rawComments.isEmpty()) {
                return
            }
            ArrayList(rawComments)
        }

        // Keeps the first comment of each id. For each comment it adds the comment row, then one
        // row per reply, then a load-more row if it has more replies. Example: comment A with
        // replies r1 and r2 and more on the server gives A, r1, r2, LoadMore(A).
        snapshot.distinctBy { it.id }
            .forEach { comment ->
                items.add(comment.toCommentItem())
                comment.getReplies()?.forEach { reply ->
                    items.add(reply.toReplyItem())
                }
                if (comment.hasManyReplies()) {
                    items.add(AiAssistModels.LoadMoreItem(comment))
                }
            }

        items.distinctBy { it.comment.id }
    }

    // 返回被隐藏的评论是否改为显示提示文案
    private fun hideCommentInternal(current: CommentDTO?, hints: String): Boolean {
        items = mutableListOf()
        var needUpdateComment = false
        var removedComment: CommentDTO? = null
        val snapshot: List<CommentDTO>
        synchronized(lock) {
            if (rawComments.isEmpty()) {
                return false
            }
            snapshot = ArrayList(rawComments)
        }
        snapshot.distinctBy { it.id }
            .forEach { userComment ->
                if (current != null && current.isReplyType()) {
                    // The cast yields null when the reply list is not a MutableList, so nothing is
                    // removed and the count stays the same. Removal uses equals, so the reply must
                    // match an element of the list.
                    if ((userComment.replyList?.list as? MutableList<CommentDTO>)?.remove(current) == true) {
                        userComment.decrementReplyCount()
                    }
                }
                when {
                    // The hidden top-level comment either stays, with the hint text, when it has
                    // replies, or is left out of items and later removed from rawComments.
                    current != null && userComment.id == current.id -> {
                        val replyList = userComment.getReplies()
                        if (!replyList.isNullOrEmpty()) {
                            // A comment that still has replies is kept as a copy showing the hint
                            // text, so its replies keep a parent row; the stored comment takes the
                            // hint text too.
                            val replaceComment = userComment.copy()
                            replaceComment.content = hints
                            userComment.content = hints
                            items.add(replaceComment.toCommentItem())
                            needUpdateComment = true
                        } else {
                            removedComment = userComment
                        }
                    }

                    // A comment hidden earlier, now showing the hint text, keeps its row only
                    // while it still has replies; otherwise it is left out of items but stays in
                    // rawComments.
                    userComment.content == hints -> {
                        val replyList = userComment.getReplies()
                        if (!replyList.isNullOrEmpty()) {
                            items.add(userComment.toCommentItem())
                        }
                    }

                    else -> {
                        items.add(userComment.toCommentItem())
                    }
                }

                userComment.getReplies()?.forEach { reply ->
                    items.add(reply.toReplyItem())
                }

                if (userComment.hasManyReplies()) {
                    items.add(AiAssistModels.LoadMoreItem(userComment))
                }
            }

        // Removal waits until the walk over the snapshot is done and is made under the lock.
        synchronized(lock) {
            removedComment?.let {
                rawComments.remove(it)
            }
        }
        items.distinctBy { it.comment.id }

        return needUpdateComment
    }

    private fun CommentDTO.toCommentItem(): AiAssistModels {
        // AIGC-sourced comments become AiAssistCallback rows without a commentState reset.
        if (isAigcSource()) {
            return AiAssistModels.AiAssistCallback(this)
        }
        // A fresh TranslateInfo is set on every rebuild, so any earlier translate state on the
        // comment is replaced.
        commentState = TranslateInfo.create(authorOnly)
        return AiAssistModels.CommentItem(this)
    }

    private fun CommentDTO.toReplyItem(): AiAssistModels {
        if (isAigcSource()) {
            return AiAssistModels.AiAssistCallback(this)
        }
        commentState = TranslateInfo.create(authorOnly)
        return AiAssistModels.ReplyItem(this)
    }

    // ==================== 评论隐藏 ====================

    fun hideComment(
        comment: CommentDTO,
        updateUi: ((Boolean, String) -> Unit)?
    ) {
        // Read on the calling thread before switching to IO. It is also handed to updateUi, which
        // decides how the row changes, since this method does not notify an adapter.
        val hints = AppEnvironment.getInstance().getNormalString(R.string.nova_community_hide_comment_hints)
        viewModelScope.launch(DispatcherProvider.io()) {
            val shouldUpdate = hideCommentInternal(comment, hints)
            withContext(DispatcherProvider.main()) {
                // The flag is true only when a hidden top-level comment with replies was changed
                // to the hint text.
                updateUi?.invoke(shouldUpdate, hints)
            }
        }
    }

    // ==================== 评论列表刷新 ====================

    fun refreshComments() {
        loadComments(true, currentSortType())
    }

    fun refreshCommentsWithSort(sortType: SortType) {
        loadComments(true, sortType)
    }

    fun loadMoreComments() {
        loadComments(false, currentSortType())
    }

    /** The header's sort menu: the order picked is saved and the comments are loaded again in it. */
    fun showSortDialog(anchorView: View) {
        // The popup reads the article through a lambda, so it sees the value at the moment it
        // asks. A pick saves the type and refreshes in that order.
        ThreadSortPopup({ threadDetails }) { type -> setSortType(type, ::refreshCommentsWithSort) }
            .showSortPopup(anchorView)
    }

    /**
     * Saves the type and updates sortKey at once. The sortType field changes only when the
     * callback starts a fetch, so a null callback just saves the choice.
     */
    fun setSortType(type: String, refreshCallback: ((SortType) -> Unit)?) {
        val sortType = buildSortType(type)
        sortKey = sortType.title.orEmpty()
        DataStore.setValue("key_comment_switch", sortType.type.orEmpty())
        refreshCallback?.invoke(sortType)
    }

    // ==================== 评论点赞 ====================

    fun likeComment(
        comment: AiAssistModels
    ) {
        // Returns without liking when requireLogin returns true.
        if (LoginHelper.requireLogin()) return
        val bm = buildCommentLike(
            comment.comment,
            LikeTarget.Comment,
            articleId,
            article
        ) { controller, dto ->
            likeCommentResult(comment, controller, dto)
        }
        // The callback passed to buildCommentLike leads to likeCommentResult with the result DTO.
        LikeUtils.like(bm, likeStateFlow, viewModelScope)
    }

    private fun likeCommentResult(
        comment: AiAssistModels,
        isLike: Boolean,
        dto: LikeDto
    ) {
        // Only the comment in the second slot of commentPair is toggled. If it is null, nothing
        // changes and no event is posted.
        val real = dto.commentPair()?.second
        real?.let {
            toggleCommentLike(it)
            itemsUpdate.postValue(ConsumableEvent(comment))
        }
    }

    private fun toggleCommentLike(comment: CommentDTO) {
        // Flips the state locally: a praised comment is unpraised, any other comment is praised.
        if (comment.isPraised()) {
            comment.cancelPraise()
        } else {
            comment.praise()
        }
    }

    // ==================== 评论/回复成功 ====================

    fun onCommentSuccess(comment: CommentDTO, adapter: Callback) {
        viewModelScope.launch(DispatcherProvider.main()) {
            // Index 0 puts the new comment above all fetched ones. updateAdapter is launched after
            // this insertion is launched.
            rawComments.add(0, comment)
        }
        updateAdapter(adapter)
    }

    fun onReplySuccess(reply: CommentDTO, adapter: Callback) {
        viewModelScope.launch(DispatcherProvider.main()) {
            // The reply is attached only to a loaded top-level comment whose id equals parentCid;
            // otherwise it is dropped, but the list is still rebuilt.
            rawComments.find { reply.parentCid == it.id }?.addReply(reply)
        }
        updateAdapter(adapter)
    }

    private fun updateAdapter(adapter: Callback) {
        viewModelScope.launch(DispatcherProvider.main()) {
            rebuildItems()
            adapter.notifyDataSetChanged(items)
        }
    }

    fun setAuthorOnly(value: Boolean) {
        authorOnly = value
    }

    // ==================== 设置文章 ====================

    fun setArticle(value: CircleArticle?) {
        article = value
    }

    // ==================== 删除评论 / 回复 ====================

    fun deleteComment(comment: CommentDTO, adapter: Callback) {
        viewModelScope.launch(DispatcherProvider.main()) {
            // The index found here is where the copy with the deleted text goes back in, so a
            // comment with replies keeps its position. Example: a comment with replies at index 2
            // is removed and its copy is inserted at 2.
            rawComments.withIndex().find { it.value.id == comment.id }?.let { indexed ->
                rawComments.remove(comment)
                // 如果有子回复则替换为已删除占位
                val replyList = indexed.value.getReplies()
                if (!replyList.isNullOrEmpty()) {
                    // The copy is made from the passed comment, while the reply check uses the
                    // stored one.
                    val replaceComment = comment.copy()
                    replaceComment.content =
                        AppEnvironment.getInstance().getNormalString(R.string.nova_community_comment_deleted)
                    rawComments.add(indexed.index, replaceComment)
                }
                // Only a comment found by id triggers a rebuild.
                updateAdapter(adapter)
            }
        }
    }

    fun deleteReply(replyId: Long, commentId: Long, adapter: Callback) {
        viewModelScope.launch(DispatcherProvider.main()) {
            val comment = rawComments.find { commentId == it.id }
            comment?.getReplies()?.find { it.id == replyId }?.let { reply ->
                val removed = (comment.replyList?.list as? MutableList<CommentDTO>)?.remove(reply) == true
                if (removed) {
                    comment.activityCount?.let { it.replyCount -= 1 }
                }
            }
            // Runs even when no reply matched.
            updateAdapter(adapter)
        }
    }

    fun updateCommentContent(
        id: Long,
        content: String?,
        attachmentList: List<AttachmentInfoDTO>?,
        quotable: QuotableContent?,
        commentAdapter: Callback
    ) {
        var oldCommentItem: CommentDTO? = null
        var oldIndex = -1
        // CommentItem and ReplyItem rows are matched by id, and the last match wins;
        // AiAssistCallback rows are never matched.
        items.forEachIndexed { index, aiAssistModels ->
            when {
                aiAssistModels is AiAssistModels.CommentItem && aiAssistModels.comment.id == id -> {
                    oldCommentItem = aiAssistModels.comment
                    oldIndex = index
                }
                aiAssistModels is AiAssistModels.ReplyItem && aiAssistModels.comment.id == id -> {
                    oldCommentItem = aiAssistModels.comment
                    oldIndex = index
                }
            }
        }
        oldCommentItem?.let {
            // The translation state is cleared so the edited text is shown as written.
            it.commentState?.clear()
            it.content = content ?: ""
            val oldAttachments = quotable?.attachments
            // Quoted attachments come first, then the new ones. Example: quoted [q1] with new [a1]
            // gives [q1, a1]; quoted [q1] with null new gives [q1]; no quotable gives the new list
            // as it is.
            it.attachmentList = oldAttachments?.plus(attachmentList ?: listOf())
                ?: attachmentList
            it._quote = quotable?.postBody
            // Only this row is redrawn. The edit is kept in the shared CommentDTO, so later
            // rebuilds show it too.
            commentAdapter.notifyItemChanged(oldIndex)
        }
    }

    // ==================== 刷新单条评论数据 ====================

    fun refreshCommentLike(comment: CommentDTO, adapter: Callback) {
        // Unlike the edit search, the first matching CommentItem or ReplyItem row is used.
        val update = items.withIndex().find { indexed ->
            val item = indexed.value
            (item is AiAssistModels.CommentItem && item.comment.id == comment.id) ||
                    (item is AiAssistModels.ReplyItem && item.comment.id == comment.id)
        }
        update?.let {
            val curItem = it.value
            val curComment = curItem.comment
            toggleCommentLike(curComment)
            adapter.notifyLikeChanged(it.index)
        }
    }

    // ==================== 计数相关 ====================

    fun decreaseCommentCount(count: Int) {
        val oldValue = commentCountValue.get()
        // Example: 3 minus 5 is clamped to 0.
        commentCountValue.set(max(oldValue - count, 0))
    }

    fun increaseCommentCount(count: Int) {
        commentCountValue.set(commentCountValue.get() + count)
    }
}
