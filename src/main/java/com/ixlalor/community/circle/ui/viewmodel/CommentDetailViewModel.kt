/*
 * Holds the state of a comment detail screen: the comment, its paged replies and the flat list of
 * media entries drawn for the comment body. initData picks a loading path from whichever of
 * currentComment, pendingCommentId, commentId and articleId are set, and each path fills replies,
 * sets the page cursors and posts its outcome to loadState. getReplyList then grows replies one
 * page at a time in either direction, and every change to replies rebuilds dedupedReplies. Likes
 * are applied optimistically: a toggled copy passes through a debounced StateFlow before the
 * repository call, and a failed call reverts it.
 */
package com.ixlalor.community.circle.ui.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixlalor.community.bus.LiveDataBus
import an.Router
import ef.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lf.ActionResult
import lf.ArticleList
import lf.ArticleNames
import lf.CircleArticle
import lf.CircleConfig
import lf.CommentResult
import lf.LocalComment
import lf.MediaEntry
import lf.ThreadFilter
import sf.Resource
import te.CircleRepository
import yf.CommonRepository
import we.CommentAdapter
import we.ReplyAdapter
import wm.RouteBuilder
import zg.Analytics
import zg.LoginUtils
import zg.StringUtils
import nf.Event
import tg.ActionGuard
import tg.ContentParser

/**
 * Comment detail view model. Replies are paged in both directions: `nextPage` grows
 * downwards and `prevPage` upwards.
 */
class CommentDetailViewModel(
    private val repository: CircleRepository,
    private val commonRepository: CommonRepository
) : ViewModel() {

    companion object

    var threadFilter: ThreadFilter? = null

    /**
     * Every assignment posts a refresh event, even when the value is unchanged, so the article and
     * currentComment setters below can each trigger one.
     */
    var articleId: Long? = null
        set(value) {
            field = value
            _refreshEvent.postValue(Event(Unit))
        }

    var commentId: Long? = null
        set(value) {
            field = value
            _refreshEvent.postValue(Event(Unit))
        }

    // Id of a reply to open the comment at; used together with commentId.
    var pendingCommentId: Long? = null
    var isSortedByHot = false

    /**
     * Mirrors the article's id into articleId, so assigning an article also posts a refresh event.
     */
    var article: CircleArticle? = null
        set(value) {
            field = value
            articleId = value?.id
        }

    /**
     * articleId is only filled when still null, so an id set earlier from article wins; commentId
     * is always overwritten, including with null. Assigning a comment while articleId is null
     * therefore posts two refresh events.
     */
    var currentComment: LocalComment? = null
        set(value) {
            field = value
            if (articleId == null) articleId = value?.articleId
            commentId = value?.id
        }

    var circleConfig: CircleConfig? = null

    /**
     * Page cursors for the loaded reply window. nextPage is the lowest page loaded downwards and
     * prevPage the highest page loaded upwards. Both start at 0, so the first "next" request asks
     * for page 1. prevPage reaching 1 means the top is loaded, which is when the comment body is
     * parsed.
     */
    private var nextPage = 0
    private var prevPage = 0

    /**
     * Holds the isLastPage flag of the most recently applied reply page. addRepliesOnInitData sets
     * it to true when the first page comes back empty.
     */
    var hasMoreReplies = false
        private set
    /**
     * Taken from the comment's canReply on each full load.
     */
    var canLoadMore = true

    private val _refreshEvent = MutableLiveData<Event<Unit>>()
    val refreshEvent: LiveData<Event<Unit>> = _refreshEvent

    private val _resultState = MutableLiveData<Resource<ActionResult>>()
    val resultState: LiveData<Resource<ActionResult>> = _resultState

    private val _likedComment = MutableLiveData<LocalComment>()
    val likedComment: LiveData<LocalComment> = _likedComment

    /**
     * Starts as null, which newLike ignores. The debounce in collectLike means that rapid taps
     * produce a single repository call carrying the last state.
     */
    private val likeFlow = MutableStateFlow<LocalComment?>(null)

    private val _commentSelected = MutableLiveData<Event<LocalComment>>()
    val commentSelected: LiveData<Event<LocalComment>> = _commentSelected

    /**
     * Ordered with earlier pages at the front. Overlapping pages can leave duplicate ids here.
     */
    private val replies = mutableListOf<LocalComment>()

    /**
     * Copy of `replies` without entries that share an id, rebuilt after every update to replies.
     */
    var dedupedReplies: List<LocalComment> = listOf()

    /**
     * Entries for the comment body. parseComment only fills it while it is empty, so callers clear
     * it first to force a rebuild.
     */
    private val _items = mutableListOf<MediaEntry>()
    val items: List<MediaEntry> = _items

    /**
     * The behaviour string travels with the result so the observer knows which direction the page
     * was loaded in.
     */
    private val _repliesResult = MutableLiveData<Pair<String, Resource<ArticleList<LocalComment>>>>()
    val repliesResult: LiveData<Pair<String, Resource<ArticleList<LocalComment>>>> = _repliesResult

    private val _loadState = MutableLiveData<Resource<*>>()
    val loadState: LiveData<Resource<*>> = _loadState

    /**
     * The collector starts in the constructor, so a like is seen even if it is emitted before any
     * load.
     */
    init { collectLike() }

    private fun collectLike() {
        viewModelScope.launch(Dispatchers.Default) {
            // With the 200 ms debounce, taps at 0, 100 and 150 ms deliver only the 150 ms copy, at
            // about 350 ms.
            likeFlow.debounce(200L).collect { v -> newLike(v) }
        }
    }

    private fun newLike(currentComment: LocalComment?) {
        viewModelScope.launch(Dispatchers.Default) {
            if (currentComment != null && this@CommentDetailViewModel.currentComment != null) {
                doLikeComment(currentComment)
            }
        }
    }

    private suspend fun doLikeComment(
        comment: LocalComment
    ) {
        val currentComment = currentComment ?: return
        val updateComment =
            if (comment.isReply) {
                // firstOrNull yields null when no deduplicated reply has this id, for example after
                // the reply was removed during the debounce window, and the like is then dropped.
                dedupedReplies.firstOrNull {
                    it.id == comment.id
                } ?: return
            } else {
                // A top-level comment is updated in place on the loaded comment object.
                currentComment
            }
        // Copies the target state onto the displayed object before the network call, so the UI
        // shows it immediately.
        updateComment.likeInfo?.count = comment.likeInfo?.count ?: 0
        updateComment.isLiked = comment.isLiked
        _likedComment.postValue(updateComment)

        // The emitted copy already carries the target state, so isLiked == false means the request
        // is an unlike.
        val result = if (!comment.isLiked) commonRepository.unlikeComment(
            comment.id,
            comment.articleId
        ) else commonRepository.likeComment(comment.id, comment.articleId)
        if (result is Resource.Failure) {
            withContext(Dispatchers.Main) {
                StringUtils.showToast(AppConfig.instance(), StringUtils.errorMessage(result.exception))
            }

            // Flips the flag back and calls like() or unlike() on the displayed object to restore
            // its previous state, then reposts it.
            updateComment.isLiked = !comment.isLiked
            if (updateComment.isLiked) updateComment.like() else updateComment.unlike()
            _likedComment.postValue(updateComment)
        } else if (result is Resource.Success) {
            // Only a successful call is broadcast on the bus; a Loading result is neither reverted
            // nor broadcast.
            LiveDataBus.get("event_comment_like_changed").post(comment)
        }

        val trackName = if (comment.isLiked) {
            "post_thumbs_up"
        } else {
            "post_cancel_thumbs_up"
        }

        // A local snapshot of article, read once for all the tracking arguments. The thread label
        // becomes "Thread_null" when no article is set.
        val article = article
        Analytics.track(
            trackName,
            "Thread_" + (article?.id?.toString() ?: "null"),
            article?.isFeatured ?: false,
            article?.id,
            article?.let { ArticleNames.typeName(it) },
            article?.circleId,
            article?.circle?.name,
            true,
            null,
            currentComment.id
        )
    }

    /**
     * Loads the comment positioned at reply replyId with 20 replies per page. Both cursors start
     * at the page holding that reply. For example, a reply on page 3 makes the next request page 4
     * and the previous request page 2. The body is parsed here only on page 1; otherwise it waits
     * until getReplyList("prev") reaches page 1.
     */
    private suspend fun getCommentWithReplies(replyId: Long, commentId: Long): Resource<LocalComment> {
        val result = repository.getCommentDetail(commentId, replyId, 20)
        if (result is Resource.Success) {
            withContext(Dispatchers.Main) {
                replies.clear()
                currentComment = result.data
                val replyList = result.data.replyList
                if (replyList != null && replyList.list.isNotEmpty()) {
                    nextPage = replyList.page
                    replyList.paginate(pageSize = 20)
                    prevPage = nextPage
                    hasMoreReplies = replyList.isLastPage
                    if (prevPage == 1) {
                        parseComment(result.data)
                    }
                    replies.addAll(replyList.list)
                }
                // These assignments run even when the reply list is null or empty.
                canLoadMore = result.data.canReply
                dedupedReplies = replies.dedupe()
                circleConfig = CircleConfig.from(result.data.config)
                articleId = result.data.articleId
            }
        }

        // Posted for every outcome, after the main-thread block has finished.
        _loadState.postValue(result)
        return result
    }

    /**
     * Any behaviour other than "next" counts as previous. For example, nextPage 2 with "next"
     * gives 3, and prevPage 3 with "prev" gives 2.
     */
    private fun computePage(behaviour: String = "next"): Int {
        return if (behaviour == "next") nextPage + 1 else prevPage - 1
    }

    /**
     * False before any load, because prevPage starts at 0.
     */
    fun isFirstPage(): Boolean = prevPage == 1

    fun likeSelected(comment: LocalComment?) {
        if (AppConfig.instance().isReady()) {
            if (comment?.author != null) {
                // Uses setValue, so this must be called on the main thread.
                _commentSelected.value = Event(comment)
            }
        }
    }

    fun getReplyList(behaviour: String) {
        // When logged out, Loading is posted instead of a failure and no request is made.
        if (!LoginUtils.isLoggedIn(AppConfig.instance())) {
            _repliesResult.postValue(Pair(behaviour, Resource.Loading))
            return
        }

        // Without a commentId nothing is posted at all.
        val commentId = this.commentId ?: return

        viewModelScope.launch(Dispatchers.Default) {
            val nextPage = computePage(behaviour)
            val result = getReplyPage(commentId, nextPage)
            // A non-success result leaves the cursors untouched, so a retry asks for the same
            // page.
            if (result !is Resource.Success) {
                _repliesResult.postValue(Pair(behaviour, result))
                return@launch
            }

            if (behaviour == "next") {
                addNextReplyPage(result)
            } else {
                addPreReplyPage(result)
                // Reaching page 1 from below builds the comment body that getCommentWithReplies
                // skipped.
                if (prevPage == 1) currentComment?.let {
                    parseComment(it)
                }
            }

            withContext(Dispatchers.Main) {
                hasMoreReplies = result.data.isLastPage
                dedupedReplies = replies.dedupe()
            }
            _repliesResult.postValue(Pair(behaviour, result))
        }
    }

    /**
     * Works on a copy so the displayed object is only changed inside doLikeComment, after the
     * debounce.
     */
    fun like(comment: LocalComment) {
        if (ActionGuard.isFastClick()) {
            return
        }

        val newComment = comment.copy()
        if (!newComment.isLiked) newComment.like() else newComment.unlike()
        viewModelScope.launch(Dispatchers.Default) { likeFlow.emit(newComment) }
    }

    /**
     * Returns the index within replies, not dedupedReplies, or -1 if the reply is absent. In that
     * case nothing changes and the reply count is not decreased.
     */
    fun removeReply(reply: LocalComment): Int {
        val index2 = replies.indexOf(reply)

        if (index2 != -1) {
            replies.remove(reply)
            dedupedReplies = replies.dedupe()
            currentComment?.decreaseReplyCount()
        }

        return index2
    }

    /**
     * Navigates only when a comment is loaded and a context is given; the route always passes type
     * 0.
     */
    fun openArticle(context: Context?) {
        val currentComment = currentComment ?: return
        context?.let {
            Router.navigate(
                RouteBuilder.build("circle/article").withLong("articleId", currentComment.articleId).withInt("type", 0),
                it
            )
        }
    }

    /**
     * Writes the edited content and images into the loaded comment, clears _items so that
     * parseComment rebuilds them, and then hands the new items to updateUI on the main thread.
     */
    fun updateComment(
        result: CommentResult,
        updateUI: (List<MediaEntry>) -> Unit
    ) {
        val currentComment = this.currentComment ?: return
        viewModelScope.launch(Dispatchers.Main) {
            this@CommentDetailViewModel.currentComment?.content = result.content
            this@CommentDetailViewModel.currentComment?.images = result.images
            _items.clear()
            parseComment(currentComment)
            updateUI(items)
        }
    }

    private suspend fun getReplyPage(commentId: Long, page: Int) =
        repository.getReplies(commentId, page, 20)

    /**
     * Appends a page below those already loaded.
     */
    private suspend fun addNextReplyPage(sn: Resource.Success<ArticleList<LocalComment>>) {
        withContext(Dispatchers.Main) {
            nextPage = sn.data.page
            replies.addAll(sn.data.list)
        }
    }

    /**
     * Inserts a page at the front to keep page order. For example, with pages 3 and 4 loaded, page
     * 2 goes before both.
     */
    private suspend fun addPreReplyPage(sn: Resource.Success<ArticleList<LocalComment>>) {
        withContext(Dispatchers.Main) {
            prevPage = sn.data.page
            replies.addAll(0, sn.data.list)
        }
    }

    /**
     * A non-empty first page sets the window to run from 1 to page. An empty one leaves nextPage
     * unchanged, so the next "next" request asks for the same page again.
     */
    private suspend fun addRepliesOnInitData(
        page: Int,
        getReplyListResult: Resource.Success<ArticleList<LocalComment>>
    ) {
        withContext(Dispatchers.Main) {
            val list = getReplyListResult.data.list
            if (list.isNotEmpty()) {
                replies.addAll(list)
                prevPage = 1
                nextPage = page
                hasMoreReplies = getReplyListResult.data.isLastPage
            } else {
                if (prevPage == 0) prevPage = 1
                hasMoreReplies = true
            }
        }
    }

    /**
     * Appends at the end, then refreshes the adapter on the main thread.
     */
    fun addReply(reply: LocalComment, adapter: ReplyAdapter) {
        viewModelScope.launch(Dispatchers.Main) {
            replies.add(reply)
            dedupedReplies = replies.dedupe()
            adapter.refreshData()
        }
    }

    /**
     * Replaces the body entries with two fixed entries while replies remain; otherwise the screen
     * is closed.
     */
    fun deleteComment(adapter: CommentAdapter, activity: Activity) {
        viewModelScope.launch(Dispatchers.Main) {
            _items.clear()
            if (replies.isNotEmpty()) {
                _items.add(MediaEntry(0))
                _items.add(MediaEntry(9))
                adapter.refreshData()
            } else activity.finish()
        }
    }

    /**
     * Routing works as follows: a loaded comment only needs its replies; pendingCommentId with
     * commentId opens at that reply; commentId with an article id loads the comment and page 1
     * together; anything else posts a failure.
     */
    fun initData() {
        viewModelScope.launch(Dispatchers.Default) {
            if (!LoginUtils.isLoggedIn(AppConfig.instance())) {
                _loadState.postValue(Resource.Loading)
                return@launch
            }

            val currentComment = currentComment
            val commentId = commentId
            // The id of article is preferred over articleId.
            val articleId = article?.id ?: articleId
            val pendingCommentId = pendingCommentId
            if (currentComment == null) {
                if (pendingCommentId != null && commentId != null) {
                    getCommentWithReplies(pendingCommentId, commentId)
                } else if (commentId != null && articleId != null) {
                    getCommentAndReplies(commentId, articleId)
                } else {
                    _loadState.postValue(Resource.Failure(Exception("")))
                }
                return@launch
            }

            getRepliesOnInitData(currentComment)
        }
    }

    /**
     * The page is computed before both requests start. They run concurrently inside
     * coroutineScope, so an exception thrown by either one cancels the other.
     */
    private suspend fun getCommentAndReplies(commentId: Long, articleId: Long) = coroutineScope {
        val nextPage = computePage()
        val comment1 = async {
            getCommentWithRepliesTask(commentId, articleId)
        }

        val replies = async {
            getReplyPage(commentId, nextPage)
        }

        val result1 = comment1.await()
        val result2 = replies.await()

        withContext(Dispatchers.Main) { applyCommentAndReplies(result1, result2, nextPage) }

        return@coroutineScope
    }

    private suspend fun getCommentWithRepliesTask(
        commentId: Long,
        articleId: Long
    ): Resource<LocalComment> =
        repository.getComment(commentId, articleId)

    private suspend fun applyCommentAndReplies(
        result1: Resource<LocalComment>,
        result2: Resource<ArticleList<LocalComment>>,
        page: Int
    ) {
        // A Failure of the comment takes precedence; otherwise the reply result is posted as it
        // is.
        if (result1 !is Resource.Success || result2 !is Resource.Success) {
            _loadState.postValue(if (result1 is Resource.Failure) result1 else result2)
            return
        }

        circleConfig = CircleConfig.from(result1.data.config)
        // replies is cleared before the new comment is set and parsed, and dedupedReplies is
        // rebuilt only after the new page has been added.
        replies.clear()
        currentComment = result1.data
        parseComment(result1.data)
        addRepliesOnInitData(page, result2)
        dedupedReplies = replies.dedupe()
        canLoadMore = result1.data.canReply
        _loadState.postValue(result1)
    }

    /**
     * Used when the comment is already loaded. Only the reply page is fetched, which is page 1 at
     * first.
     */
    private suspend fun getRepliesOnInitData(comment: LocalComment) {
        val nextPage = computePage("next")

        val response = getReplyPage(comment.id, nextPage)
        if (response !is Resource.Success) {
            _loadState.postValue(response)
            return
        }
        parseComment(comment)
        addRepliesOnInitData(nextPage, response)
        withContext(Dispatchers.Main) { dedupedReplies = replies.dedupe() }
        _loadState.postValue(response)
    }

    private suspend fun parseComment(comment: LocalComment) {
        // This guard stops repeated calls from adding the body twice.
        if (_items.isNotEmpty()) return
        // Parsing runs on the Default dispatcher, and each entry is stamped with the comment's
        // reviewTime. Entries are appended on the main thread, with the header and closing entries
        // added only when the header is not hidden, and the final entry always added.
        val entries = withContext(Dispatchers.Default) {
            val content = comment.content ?: ""
            val list = ContentParser.parse(
                content,
                threadFilter,
                comment.images
            )

            val reviewTime = comment.reviewTime
            list.forEach { it.reviewTime = reviewTime }
            list
        }

        withContext(Dispatchers.Main) {
            if (!comment.isHeaderHidden) {
                _items.add(
                    MediaEntry(7, author = comment.author, replyId = comment.replyId, poster = comment.author?.poster)
                )
            }
            _items.addAll(entries)
            if (!comment.isHeaderHidden) {
                _items.add(MediaEntry(8))
            }
            _items.add(MediaEntry(9))
        }
    }

    /**
     * Keeps the first occurrence of each id in its original order. For example, ids [5, 7, 5, 9]
     * become [5, 7, 9].
     */
    private fun List<LocalComment>.dedupe(): List<LocalComment> {
        val existingIds = mutableSetOf<Long>()
        val result1 = mutableListOf<LocalComment>()
        for (element in this) {
            if (existingIds.add(element.id)) result1.add(element)
        }
        return result1.toList()
    }
}
