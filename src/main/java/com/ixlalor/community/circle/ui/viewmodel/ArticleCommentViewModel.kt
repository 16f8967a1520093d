/*
 * Holds and pages the comment thread of one article and turns it into display rows for a
 * CommentAdapter. loadComments picks a fetch by sort type, then handleCommentResult merges the
 * page into comments on the main thread and rebuildDisplayItems flattens it into displayItems; the
 * raw result is also published through commentListData. Likes go through likeFlow: onCommentLike
 * emits, and collectLike debounces, flips the state locally, syncs with the server and flips back
 * on failure, posting replyEvents each time. Local edits such as new comments, replies and
 * deletions change comments on the main thread and resubmit displayItems to the adapter.
 */
package com.ixlalor.community.circle.ui.viewmodel

import androidx.databinding.ObservableLong
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ef.AppConfig
import com.ixlalor.community.common.R
import gf.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import le.EventTracker
import lf.ArticleList
import lf.CircleArticle
import lf.ImageUrlModel
import lf.LocalComment
import lf.ReplyInfo
import lf.ReplyWithImages
import lf.getPostTitle
import nf.Event
import pe.CommentPageRequest
import pe.SortOption
import sf.Resource
import te.ArticleRepository
import tg.ClickUtils
import we.CommentAdapter
import we.DisplayItem
import yf.CommonRepository
import zg.Analytics
import zg.NetworkUtils
import zg.getErrorMessage
import zg.showToast

class ArticleCommentViewModel(
    savedStateHandle: SavedStateHandle,
    private val articleRepository: ArticleRepository,
    private val commonRepository: CommonRepository,
) : ViewModel() {

    /**
     * Construction throws IllegalArgumentException when the handle has no id under this key; every
     * fetch and like request uses this id.
     */
    private val articleId: Long = savedStateHandle.get<Long>("key_article_id")
        ?: throw IllegalArgumentException("Article id should not empty.")

    /**
     * Set from outside and read only for analytics in trackLike and logReplySortEvent, where each
     * field falls back to null while it is unset.
     */
    var thread: CircleArticle? = null
    val inputHeight = ObservableLong(0L)

    val loading = MutableLiveData<Boolean>()

    /**
     * The sort type is read from settings once, when the view model is created. Loading uses the
     * latest option published to sortData by setSortType, and falls back to this value.
     */
    val sortOption: SortOption = createSortOption(SettingsStore.getString("key_comment_switch", "hot"))

    /**
     * Page number of the last page that returned rows. It starts at 1, so the first non-refresh
     * load asks for page 2.
     */
    private var currentPage = 1

    /**
     * Replaced by a new list on every rebuild, so a list already submitted to an adapter is not
     * changed by later rebuilds.
     */
    var displayItems: MutableList<DisplayItem> = mutableListOf()
        private set

    /**
     * Top-level comments in load order, each holding its own loaded replies; it is only changed on
     * the main dispatcher.
     */
    private val comments: MutableList<LocalComment> = mutableListOf()
    /**
     * The Boolean in each pair is the refresh flag of the load that produced the Resource.
     */
    private val commentListMutableResult = MutableLiveData<Pair<Boolean, Resource<ArticleList<LocalComment>>>>()
    val commentListData: LiveData<Pair<Boolean, Resource<ArticleList<LocalComment>>>>
        get() = commentListMutableResult


    /**
     * Starts at null, which collectLike ignores.
     */
    private val likeFlow = MutableStateFlow<Event<DisplayItem>?>(null)

    private val sortMutableData = MutableLiveData<SortOption>()
    val sortData: LiveData<SortOption>
        get() = sortMutableData

    init {
        collectLike()
    }

    private val replyEvents: MutableLiveData<Event<DisplayItem>> = MutableLiveData()

    /**
     * The latest option set through setSortType wins over the one read at creation. "old" fetches
     * earliest first, "new" fetches latest first, and any other type, "hot" included, fetches by
     * heat.
     */
    private suspend fun getCommentListBySort(articleId: Long, page: Int) =
        when ((sortMutableData.value ?: sortOption).type) {
            "old" ->
                getCommentListForEarliest(articleId, page)
            "new" ->
                getCommentListForLatest(articleId, page)
            else ->
                getCommentListForHot(articleId, page)
        }

    /**
     * Each fetch turns a thrown exception into Resource.Failure, so loadComments always gets a
     * Resource back.
     */
    private suspend fun getCommentListForEarliest(articleId: Long, page: Int): Resource<ArticleList<LocalComment>> = try {
        articleRepository.fetchEarliestComments(CommentPageRequest(articleId, page))
    } catch (e: Exception) {
        Resource.Failure(e)
    }

    private suspend fun getCommentListForHot(articleId: Long, page: Int): Resource<ArticleList<LocalComment>> = try {
        articleRepository.fetchHotComments(CommentPageRequest(articleId, page))
    } catch (e: Exception) {
        Resource.Failure(e)
    }

    private suspend fun getCommentListForLatest(articleId: Long, page: Int): Resource<ArticleList<LocalComment>> = try {
        articleRepository.fetchLatestComments(CommentPageRequest(articleId, page))
    } catch (e: Exception) {
        Resource.Failure(e)
    }

    /**
     * An unknown type keeps its string with an empty label, and getCommentListBySort then fetches
     * it by heat.
     */
    private fun createSortOption(type: String): SortOption {
        val text = when (type) {
            "new" -> {
                AppConfig.getContext().getString(R.string.nova_community_sort_by_default)
            }
            "hot" -> {
                AppConfig.getContext().getString(R.string.nova_community_sort_by_heat)
            }
            "old" -> {
                AppConfig.getContext().getString(R.string.nova_community_sort_by_time)
            }
            else -> {
                ""
            }
        }
        return SortOption(type, text)
    }

    /**
     * A comment that is liked at call time logs post_cancel_thumbs_up, and an unliked one logs
     * post_thumbs_up.
     */
    private fun trackLike(comment: LocalComment?) {
        comment ?: return
        val action = if (comment.isLiked) "post_cancel_thumbs_up" else "post_thumbs_up"
        val thread = thread
        // For example, a thread with id 42 gives "Thread_42", and with no thread set the string is
        // "Thread_null".
        val boardId = "Thread_${thread?.id}"
        val isMoment = thread?.isMoment ?: false
        val postId = thread?.id
        val postTitle = thread?.let(CircleArticle::getPostTitle)
        val circleId = thread?.circleId
        val circleName = thread?.author?.name
        val extInfo1 = comment.source
        val extInfo2 = comment.parentId
        val extInfo3 = comment.id
        Analytics.trackCommentEvent(action, boardId, isMoment, postId, postTitle, circleId, circleName,
            extInfo1, extInfo2, extInfo3
        )
    }

    /**
     * Without a network it posts Idle and fetches nothing. Otherwise it posts Loading first, then
     * fetches on the IO dispatcher.
     */
    fun loadComments(refresh: Boolean = false) {
        if (!NetworkUtils.isNetworkAvailable(AppConfig.getContext())) {
            commentListMutableResult.postValue(refresh to Resource.Idle)
            return
        }
        commentListMutableResult.postValue(refresh to Resource.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            // A refresh restarts at page 1; any other load asks for the page after the last
            // non-empty one, so with currentPage 3 it requests page 4.
            val page = if (refresh) {
                1
            } else {
                currentPage + 1
            }
            val data = getCommentListBySort(articleId, page)
            // The merge runs on the main thread, like the other code that edits comments. The
            // result is posted only after the merge, so observers see a rebuilt displayItems.
            withContext(Dispatchers.Main) {
                handleCommentResult(refresh, data, page)
            }
            commentListMutableResult.postValue(refresh to data)
        }
    }

    private fun handleCommentResult(refresh: Boolean, data: Resource<ArticleList<LocalComment>>, page: Int) {
        // A refresh clears comments whatever the outcome, while displayItems is rebuilt only on
        // success.
        if (refresh) comments.clear()
        if (data is Resource.Success) {
            val list = data.data.list
            // An empty page leaves currentPage unchanged, so the next load asks for the same page
            // number again.
            if (list.isNotEmpty()) {
                currentPage = page
                comments.addAll(list)
            }
            rebuildDisplayItems()
        }
    }

    /**
     * Keeps the first comment for each id and adds a Comment row, then one Reply row per loaded
     * reply, then a More row when hasMoreReplies is set. A comment with two loaded replies and
     * more to fetch gives four rows.
     */
    private fun rebuildDisplayItems() {
        displayItems = mutableListOf()
        if (comments.isNotEmpty()) {
            comments.distinctBy { it.id }.forEach { comment ->
                displayItems.add(DisplayItem.Comment(comment))
                comment.replies?.list?.forEach { displayItems.add(DisplayItem.Reply(it)) }
                if (comment.hasMoreReplies) displayItems.add(DisplayItem.More(comment))
            }
            displayItems.distinctBy { it.comment.id }
        }
    }

    /**
     * Taps that ClickUtils marks as fast are dropped; tracking runs right after the emit, before
     * the debounced collector flips the like state.
     */
    fun onCommentLike(item: DisplayItem) {
        if (ClickUtils.isFastClick()) return
        viewModelScope.launch(Dispatchers.IO) {
            likeFlow.emit(Event(item))

            trackLike(item.comment)
        }
    }

    /**
     * Because of the 200 ms debounce, taps that follow each other within 200 ms reach the
     * collector only as the last one.
     */
    private fun collectLike() {
        viewModelScope.launch(Dispatchers.IO) {
            // Toggle locally at once, then sync with the server; revert on failure
            likeFlow.debounce(200L)
                .collect {
                    if (it == null) return@collect
                    val dataItem = it.content
                    val comment = dataItem.comment
                    updateContentLikeState(comment)
                    replyEvents.postValue(Event(dataItem))
                    val commentId = comment.id
                    // The local flip has already run, so isLiked holds the new state: a comment
                    // that is now liked sends likeComment, and one that is now unliked sends
                    // unlikeComment.
                    val likeResult = if (comment.isLiked) {
                        commonRepository.likeComment(commentId, articleId)
                    } else {
                        commonRepository.unlikeComment(commentId, articleId)
                    }
                    // On failure the state is flipped a second time, back to its value before the
                    // tap, and the event is posted again so the row redraws.
                    if (likeResult is Resource.Failure) {
                        val exception = likeResult.exception
                        withContext(Dispatchers.Main) {
                            showToast(AppConfig.getContext(), getErrorMessage(exception))
                        }
                        updateContentLikeState(comment)
                        replyEvents.postValue(Event(dataItem))
                    }
                }
        }
    }

    /**
     * The new comment goes to the top of the list before the rebuild and resubmit.
     */
    fun onCommentSuccess(comment: LocalComment, adapter: CommentAdapter) {
        viewModelScope.launch(Dispatchers.Main) {
            comments.add(0, comment)
        }
        refreshAdapter(adapter)
    }

    /**
     * The reply is attached to the loaded comment whose id equals reply.parentId; when no such
     * comment is loaded, no reply is added.
     */
    fun onReplySuccess(reply: LocalComment, adapter: CommentAdapter) {
        viewModelScope.launch(Dispatchers.Main) {
            val target = comments.find { reply.parentId == it.id }
            target?.addReply(reply)
        }
        refreshAdapter(adapter)
    }

    /**
     * Scans Comment and Reply rows only, and the last one with a matching id wins. Images from a
     * ReplyWithImages come before the new ones, so one kept image and two new ones give three.
     * Only that row is redrawn.
     */
    fun updateReplyInfo(
        replyId: Long,
        content: String?,
        images: List<ImageUrlModel>?,
        replyInfo: ReplyInfo?,
        adapter: CommentAdapter
    ) {
        var index = -1
        var target: LocalComment? = null
        displayItems.forEachIndexed { idx, d ->
            if (d !is DisplayItem.Comment && d !is DisplayItem.Reply) return@forEachIndexed
            if (d.comment.id == replyId) {
                target = d.comment
                index = idx
            }
        }
        if (target != null) {
            target!!.content = content.orEmpty()
            var allImages = images
            (replyInfo as? ReplyWithImages)?.images?.let {
                allImages = (it + (images ?: emptyList()))
            }
            target!!.setImages(allImages)
            target!!.location = replyInfo?.location
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Flips the like state of the matching row and redraws it, without sending any request to the
     * server.
     */
    fun updateCommentLike(comment: LocalComment, adapter: CommentAdapter) {
        val index = displayItems.indexOfFirst {
            (it is DisplayItem.Comment || it is DisplayItem.Reply) && it.comment.id == comment.id
        }
        if (index >= 0) {
            val dataItem = displayItems[index]
            updateContentLikeState(dataItem.comment)
            adapter.notifyItemChanged(index)
        }
    }

    private fun updateContentLikeState(content: LocalComment) {
        if (content.isLiked) {
            content.cancelLike()
        } else {
            content.like()
        }
    }

    /**
     * Clicks on deleted comments do nothing; any other click reloads the list from page 1.
     */
    fun onCommentClick(comment: LocalComment) {
        if (comment.isDeleted) return
        loadComments(true)
    }

    /**
     * Rebuilds the rows and submits the new list on the main dispatcher.
     */
    private fun refreshAdapter(adapter: CommentAdapter) {
        viewModelScope.launch(Dispatchers.Main) {
            rebuildDisplayItems()
            adapter.submitList(displayItems)
        }
    }

    fun getReplyEventsLive(): MutableLiveData<Event<DisplayItem>> {
        return replyEvents
    }

    /**
     * LiveData.setValue must be called on the main thread. This call does not reload anything; the
     * next load uses the new option.
     */
    fun setSortType(type: String) {
        sortMutableData.value = createSortOption(type)
    }

    fun logReplySortEvent() {
        EventTracker.logEvent("thread_reply_sort") {
            putString("screen_name", "Post_PostDetails")
            putString("thread_category", if (thread?.isMoment == true) "Moment" else "Article")
            putValue("thread_id", thread?.id)
            putValue("title", thread?.title)
            putValue("circle_id", thread?.circleId)
            putValue("circle_name", thread?.author?.name)
        }
    }

    /**
     * A comment with loaded replies is replaced at the same index by a copy showing the deleted
     * text, so its replies stay visible; a comment without replies is removed entirely.
     */
    fun deleteComment(comment: LocalComment, adapter: CommentAdapter) {
        viewModelScope.launch(Dispatchers.Main) {
            val index = comments.indexOfFirst { comment.id == it.id }
            if (index >= 0) {
                val target = comments[index]
                comments.remove(comment)
                val replyList = target.replies?.list
                if (!replyList.isNullOrEmpty()) {
                    val deletedContent = comment.copy()
                    deletedContent.content = AppConfig.getContext().getString(R.string.nova_community_comment_deleted)
                    comments.add(index, deletedContent)
                }
                refreshAdapter(adapter)
            }
        }
    }

    /**
     * Removes the reply from the loaded replies of its parent comment. The adapter is refreshed
     * even when no matching comment or reply is found.
     */
    fun deleteReply(replyId: Long, commentId: Long, adapter: CommentAdapter) {
        viewModelScope.launch(Dispatchers.Main) {
            val target = comments.find { commentId == it.id }
            target?.let {
                val deletedReply = target.replies?.list?.find { replyId == it.id }
                if (deletedReply != null) {
                    target.replies?.list?.remove(deletedReply)
                }
            }
            refreshAdapter(adapter)
        }
    }

}
