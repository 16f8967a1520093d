/*
 * Holds the comment-composer state for a circle article screen and runs its network actions on IO
 * coroutines. The article context (currentArticle and currentArticleId) and the reply target (the
 * observable replyTargetState plus a plain default replyTarget) feed publishing, editing and the
 * analytics helpers. Deletes return a fresh LiveData per call, sticky results go through one
 * shared LiveData, and publish and edit outcomes are broadcast on LiveDataBus channels as Loading
 * followed by Success or Failure. Drafts are kept per reply target unless a single cached draft
 * overrides them. The visibility setters and setReplyTarget write LiveData.value directly, so they
 * must be called on the main thread.
 */
package com.ixlalor.community.circle.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixlalor.community.bus.LiveDataBus
import com.ixlalor.community.circle.ui.widget.CommentView
import com.oplus.community.common.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lf.ArticleAuthor
import lf.CircleArticle
import lf.CircleConfig
import com.dalreren.perftest.CommentItem
import lf.CommentResult
import lf.CommentStatus
import lf.LocalComment
import lf.PublishCommentEvent
import lf.titleForEvent
import pe.CommentData
import sf.Resource
import te.ArticleRepository
import te.CircleRepository
import nf.Event
import df.CommentDataFactory
import df.EventTracker
import df.ReplyIdResolver
import le.Analytics

/**
 * Takes CircleRepository for delete and sticky calls and ArticleRepository for publishing and
 * editing comments.
 */
class CircleCommonViewModel(
    private val repository: CircleRepository,
    private val articleRepo: ArticleRepository
) : ViewModel() {
    /**
     * One combined visibility record; every setter below copies the other four flags and replaces
     * one, so a setter never resets the others.
     */
    private val commentState    = MutableLiveData<CommentView.VisibilityStatus>()
    /**
     * Drafts keyed by the ReplyIdResolver id of the explicit reply target, so each target keeps
     * its own unsent text.
     */
    private val commentDataCache = mutableMapOf<Long, CommentData>()
    /**
     * Shared by both stickyArticle and unStickyArticle, so an observer sees the results of both in
     * posting order without knowing which call produced them.
     */
    private val stickyResult    = MutableLiveData<Resource<Boolean>>()
    private val refreshEvent    = MutableLiveData<Event<Unit>>()

    private val replyTargetState = MutableLiveData<CommentView.Comment?>()
    private val closeEvent = MutableLiveData<Event<Unit>>()

    /**
     * Fallback article id for publish and edit when currentArticle is null; it can also be set on
     * its own without an article.
     */
    var currentArticleId: Long? = null
    // Setting the article also keeps its id in currentArticleId
    var currentArticle: CircleArticle? = null
        set(value) {
            field = value
            currentArticleId = value?.id
        }
    var selectedIndex          = -1
    private var cachedCommentData: CommentData? = null
    private var replyTarget: CommentView.Comment? = null
    /**
     * True from the start of a publish or edit until its result branch runs; only this class can
     * change it.
     */
    var isCommentPending       = false
        private set
    var circleConfig: CircleConfig? = null


    /**
     * Returns a new LiveData for this call alone; it receives Loading and then one terminal value.
     */
    fun removeReply(articleId: Long, replyId: Long): LiveData<Resource<CommentItem>> {
        val data = MutableLiveData<Resource<CommentItem>>()
        // postValue is used throughout because this block runs on the IO dispatcher, where setting
        // value directly is not allowed.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                data.postValue(Resource.Loading)
                val resource = repository.deleteComment(articleId, replyId)
                // Any repository result other than Success, such as Failure or Loading, is
                // reported as a Failure carrying a fixed message; thrown exceptions go to the
                // catch below.
                if(resource is Resource.Success) {
                    data.postValue(Resource.Success(
                        CommentItem(CommentStatus.ReplyRemoved, true, replyId)
                    ))
                } else {
                    data.postValue(Resource.Failure(Exception("removeComment removeReply")))
                }
            } catch(e: Exception) {
                data.postValue(Resource.Failure(e))
            }
        }
        return data
    }

    /**
     * Clears the observed reply target when the current draft is empty; getCommentData may create
     * and store an empty draft for the current key as a side effect.
     */
    fun resetReplyTargetIfNeeded() {
        val contentData = getCommentData()
        if(!contentData.isNotEmpty) setReplyTarget(null)
    }
    fun getStickyResult(): LiveData<Resource<Boolean>> = stickyResult
    fun getCloseEvent(): LiveData<Event<Unit>> = closeEvent
    fun getReplyTargetState(): LiveData<CommentView.Comment?> = replyTargetState
    fun getRefreshEvent(): LiveData<Event<Unit>> = refreshEvent
    fun getCommentState(): LiveData<CommentView.VisibilityStatus> = commentState
    /**
     * Writes the isAllowComment flag; when no state exists yet, the other flags take the
     * VisibilityStatus defaults.
     */
    fun setCommentExpanded(isExpanded: Boolean) {
        val curState = commentState.value
        if(curState != null) {
            commentState.value = CommentView.VisibilityStatus(curState.isLoggedIn, isExpanded, curState.isLiked, curState.isScrolled, curState.isShowKeyboard)
        } else {
            commentState.value = CommentView.VisibilityStatus(isAllowComment = isExpanded)
        }
    }
    /**
     * Writes the isLiked flag, keeping the other four.
     */
    fun setCommentLoading(isLoading: Boolean) {
        val curState = commentState.value
        if(curState != null) {
            commentState.value = CommentView.VisibilityStatus(curState.isLoggedIn, curState.isAllowComment, isLoading, curState.isScrolled, curState.isShowKeyboard)
        } else {
            commentState.value = CommentView.VisibilityStatus(isLiked = isLoading)
        }
    }
    /**
     * Writes the isLoggedIn flag, keeping the other four.
     */
    fun setCommentVisible(isVisible: Boolean) {
        val curState = commentState.value
        if(curState != null) {
            commentState.value = CommentView.VisibilityStatus(isVisible, curState.isAllowComment, curState.isLiked, curState.isScrolled, curState.isShowKeyboard)
        } else {
            commentState.value = CommentView.VisibilityStatus(isLoggedIn = isVisible)
        }
    }
    /**
     * Writes the isScrolled flag, keeping the other four.
     */
    fun setCommentHighlighted(isHighlighted: Boolean) {
        val curState = commentState.value
        if(curState != null) {
            commentState.value = CommentView.VisibilityStatus(curState.isLoggedIn, curState.isAllowComment, curState.isLiked, isHighlighted, curState.isShowKeyboard)
        } else {
            commentState.value = CommentView.VisibilityStatus(isScrolled = isHighlighted)
        }
    }
    /**
     * Writes the isShowKeyboard flag, keeping the other four.
     */
    fun setCommentSelectable(isSelectable: Boolean){
        val curState = commentState.value
        if(curState != null) {
            commentState.value = CommentView.VisibilityStatus(curState.isLoggedIn, curState.isAllowComment, curState.isLiked, curState.isScrolled, isSelectable)
        } else {
            commentState.value = CommentView.VisibilityStatus(isShowKeyboard = isSelectable)
        }
    }
    /**
     * Stores the fallback target in a plain field that is not observed; it is used when
     * replyTargetState holds null and is treated as no explicit target by getCurrentReplyTarget.
     */
    fun setDefaultReplyTarget(commentView: CommentView.Comment?) {
        replyTarget = commentView
    }
    /**
     * Sets the value directly, so this must run on the main thread.
     */
    fun setReplyTarget(commentView: CommentView.Comment?) {
        replyTargetState.value = commentView
    }

    /**
     * postValue allows this to be called from any thread; postCloseEvent below sets the value
     * directly and needs the main thread.
     */
    fun postRefresh() {
        refreshEvent.postValue(Event(Unit))
    }
    fun postCloseEvent() {
        closeEvent.value = Event(Unit)
    }

    fun stickyArticle(articleId: Long, authorId: Long) {
        // Loading is posted before the coroutine starts, so observers see it even if the
        // repository answers at once.
        stickyResult.postValue((Resource.Loading))
        viewModelScope.launch(Dispatchers.IO){
            val resource = repository.stickyArticle(articleId, authorId)
            // The repository's Resource is forwarded unchanged, whether it is Success or Failure.
            stickyResult.postValue(resource)
        }
    }
    fun unStickyArticle(articleId: Long, authorId: Long) {
        stickyResult.postValue((Resource.Loading))
        viewModelScope.launch(Dispatchers.IO){
            val resource = repository.unStickyArticle(articleId, authorId)
            stickyResult.postValue(resource)
        }
    }

    /**
     * Same flow as removeReply, but the success item is marked ContentRemoved and carries the
     * comment id with null and 0 for the extra fields.
     */
    fun removeComment(commentId: Long, articleId: Long): LiveData<Resource<CommentItem>> {
        val data = MutableLiveData<Resource<CommentItem>>()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                data.postValue(Resource.Loading)
                val resource = repository.deleteComment(articleId, commentId)
                if(resource is Resource.Success) {
                    data.postValue(Resource.Success(
                        CommentItem(CommentStatus.ContentRemoved, true, commentId, null, 0)
                    ))
                } else {
                    data.postValue(Resource.Failure(Exception("removeComment error")))
                }
            } catch(e: Exception) {
                data.postValue(Resource.Failure(e))
            }
        }
        return data
    }

    /**
     * Article id falls back from currentArticle.articleId to currentArticleId to -1. For example,
     * with no article and currentArticleId 42 the publish targets 42. The target falls back from
     * the observed reply target to the default one.
     */
    fun commentOnArticle(isDetail: Boolean, commentData: CommentData) {
        isCommentPending = true
        val articleId = currentArticle?.articleId ?: (currentArticleId ?: -1)
        val authorId  = currentArticle?.ownerAuthorId
        val target    = replyTargetState.value ?: replyTarget
        val publishData = CommentDataFactory.createPublishData(articleId, authorId, target, commentData)
        // Analytics are logged before the request, so the send event is recorded even if
        // publishing fails.
        logReplyEvent(isDetail, commentData.comment)
        viewModelScope.launch(Dispatchers.IO) {
            // Observers of this bus channel first receive Loading, then exactly one Success or
            // Failure, except when the result type is neither 1 nor 2.
            LiveDataBus.get("event_publish_comment_reply").post(Resource.Loading)
            val resource = articleRepo.commentOnArticle(publishData)
            when(resource) {
                is Resource.Success -> {
                    // The server returns the new id as resource.t; receiver fields come from the
                    // publish data, not from the response.
                    val commentResult = CommentResult(resource.t.toLong(), publishData.receiverUserId, publishData.receiverNickname)
                    // Receiver comment text and id are copied only for replies; for a top-level
                    // comment they stay unset.
                    if(publishData.isReplied) {
                        commentResult.comment = publishData.receiverComment
                        commentResult.commentId = publishData.receiverCommentId
                    }
                    commentResult.replyId = publishData.replyId
                    commentResult.replyUserId = publishData.replyUserId
                    commentResult.replyComment = publishData.replyComment
                    commentResult.repliedCommentId = publishData.repliedCommentId
                    when(commentResult.type) {
                        // The article id resolved for this publish is passed as the article id of
                        // the local comment.
                        1 -> handleCommentPublish(articleId, commentResult, isDetail)
                        // For any type other than 1 or 2, nothing further is posted to the channel
                        // after Loading, though the pending flag is still cleared below.
                        2 -> handleCommentReply(commentResult, isDetail)
                    }
                    isCommentPending = false
                }
                is Resource.Failure -> {
                    LiveDataBus.get("event_publish_comment_reply").post(Resource.Failure(resource.exception))
                    isCommentPending = false
                }
                else -> {
                    LiveDataBus.get("event_publish_comment_reply").post(Resource.Failure(Exception("commentOnArticle error")))
                    isCommentPending = false
                }
            }
        }
    }

    /**
     * Mirrors commentOnArticle on the separate "event_edit_comment_reply" channel, with no reply
     * target and no type dispatch; the edit is tracked before the request is sent.
     */
    fun editCommentOnArticle(commentData: CommentData) {
        isCommentPending = true
        val articleId = currentArticle?.articleId ?: (currentArticleId ?: -1)
        val publishData = CommentDataFactory.createEditData(articleId, commentData)
        trackArticle(currentArticle, publishData.commentId)
        viewModelScope.launch(Dispatchers.IO) {
            LiveDataBus.get("event_edit_comment_reply").post(Resource.Loading)
            val resource = articleRepo.editCommentOnArticle(publishData)
            when(resource) {
                is Resource.Success -> {
                    val commentResult = CommentResult(resource.t.toLong(), publishData.receiverUserId, publishData.receiverNickname)
                    // On an edit the receiver comment id is reported as repliedCommentId and the
                    // edited text as replyComment.
                    commentResult.repliedCommentId = publishData.receiverCommentId
                    commentResult.replyComment = publishData.comment
                    LiveDataBus.get("event_edit_comment_reply").post(Resource.Success(commentResult))
                    isCommentPending = false
                }
                is Resource.Failure -> {
                    LiveDataBus.get("event_edit_comment_reply").post(Resource.Failure(resource.exception))
                    isCommentPending = false
                }
                else -> {
                    LiveDataBus.get("event_edit_comment_reply").post(Resource.Failure(Exception("editCommentOnArticle error")))
                    isCommentPending = false
                }
            }
        }
    }

    /**
     * The event name depends on the default replyTarget field, not on the target argument. The
     * screen name is "Post_CommentsDetails" in detail view, otherwise "Thread_" plus the article
     * id, for example "Thread_42", or "Thread_null" with no article. post_id falls back to -1.
     */
    private fun logReplyEvent(isDetail: Boolean, target: CommentView.Comment?) {
        Analytics.EventLogger.logEvent(if(replyTarget != null) "post_reply_send" else "thread_reply_send") {
            val eventSend = "Thread_${currentArticle?.id}"
            val eventScreen = if(isDetail) "Post_CommentsDetails" else eventSend
            stringParam("screen_name", eventScreen)
            stringParam("thread_category", if(currentArticle?.isMoment() == true) "Moment" else "Article")
            param("thread_id", currentArticleId)
            param("title", currentArticle?.titleForEvent())
            param("circle_id", currentArticle?.circleId)
            param("circle_name", currentArticle?.authorInfo?.ownerNickname)
            param("post_id", target?.commentId ?: -1L)
        }
    }

    /**
     * Suspends because building the local comment reads the logged-in author from the database. A
     * null result becomes a Failure on the publish channel.
     */
    private suspend fun handleCommentPublish(articleId: Long, commentResult: CommentResult, isDetail: Boolean) {
        val localCommentData  = generateLocalCommentForResult(articleId, commentResult)
        if(localCommentData == null) {
            LiveDataBus.get("event_publish_comment_reply").post(Resource.Failure(Exception("commentOnArticle comment error")))
        } else {
            val commentItem = PublishCommentEvent(isDetail, commentResult.type, comment = localCommentData)
            LiveDataBus.get("event_publish_comment_reply").post(Resource.Success(commentItem))
        }
    }

    /**
     * Same as handleCommentPublish, but the event carries the item in its reply field instead of
     * its comment field.
     */
    private suspend fun handleCommentReply(commentResult: CommentResult, isDetail: Boolean) {
        val localReplyData = generateLocalReplyForResult(commentResult)
        if(localReplyData == null) {
            LiveDataBus.get("event_publish_comment_reply")
                .post(Resource.Failure(Exception("commentOnArticle reply error")))
        } else {
            val commentItem = PublishCommentEvent(isDetail, commentResult.type, reply = localReplyData)
            LiveDataBus.get("event_publish_comment_reply")
                .post(Resource.Success(commentItem))
        }
    }

    /**
     * Missing article fields reach the tracker as null, and isMoment defaults to false.
     */
    private fun trackArticle(article: CircleArticle?, commentId: Long?) {
        val isMoment = article?.isMoment() ?: false
        val articleId = article?.id
        val title = article?.title
        val authorId = article?.authorInfo?.id
        val circleName = article?.authorInfo?.ownerNickname
        EventTracker.trackCommentEdit(isMoment, articleId, title, authorId, circleName, commentId)

    }

    /**
     * Records which button opened the reply entry, with the tapped comment's id or null.
     */
    fun logReplyEntry(comment: CommentView.Comment?, buttonName: String) {
        val isMoment = currentArticle?.isMoment() ?: false
        val articleId = currentArticle?.id
        val title = currentArticle?.title
        val authorId = currentArticle?.authorInfo?.id
        val circleName = currentArticle?.authorInfo?.ownerNickname
        val commentId = comment?.commentId
        EventTracker.trackReplyEntry(isMoment, articleId, title, authorId, circleName, commentId, buttonName)
    }

    /**
     * post_id is the commentId and replyId of the effective target joined by a colon. For example,
     * comment 7 with no reply id gives "7:null", and no target gives "null:null".
     */
    fun logPostReplyEvent(isDetail: Boolean) {
        val target = replyTargetState.value ?: replyTarget
        Analytics.EventLogger.logEvent("post_reply") {
            val eventScreen = if(isDetail) "Post_CommentsDetails" else "Thread_${currentArticle?.id}"
            stringParam("screen_name", eventScreen)
            stringParam("thread_category", if(currentArticle?.isMoment() == true) "Moment" else "Article")
            param("thread_id", currentArticle?.id)
            param("title", currentArticle?.titleForEvent())
            param("circle_id", currentArticle?.circleId)
            param("circle_name", currentArticle?.authorInfo?.ownerNickname)
            stringParam("post_id", "${target?.commentId}:${target?.replyId}")
            stringParam("action", "click reply entry")
        }
    }

    /**
     * Detail view reports the target comment id; thread view uses a separate tracker call without
     * it.
     */
    fun logReplySend(isDetail: Boolean, target: CommentView.Comment?) {
        val isMoment = currentArticle?.isMoment() ?: false
        val articleId = currentArticle?.id
        val title = currentArticle?.title
        val authorId = currentArticle?.authorInfo?.id
        val circleName = currentArticle?.authorInfo?.ownerNickname
        if(isDetail) {
            val commentId = target?.commentId
            EventTracker.trackReplySend(isMoment, articleId, title, authorId, circleName, commentId)
        } else {
            EventTracker.trackThreadReplySend(isMoment, articleId, title, authorId, circleName)
        }
    }

    /**
     * Same split as logReplySend: detail view includes the comment id, thread view does not.
     */
    fun logCommentAction(isDetail: Boolean, target: CommentView.Comment?) {
        val isMoment = currentArticle?.isMoment() ?: false
        val articleId = currentArticle?.id
        val title = currentArticle?.title
        val authorId = currentArticle?.authorInfo?.id
        val circleName = currentArticle?.authorInfo?.ownerNickname
        if(isDetail) {
            val commentId = target?.commentId
            EventTracker.trackCommentAction(isMoment, articleId, title, authorId, circleName, commentId)
        } else {
            EventTracker.trackThreadCommentAction(isMoment, articleId, title, authorId, circleName)
        }
    }

    /**
     * Returns null when no logged-in author is stored or the receiver id is missing. Missing
     * comment text becomes an empty string, and the creation time is the local clock at this call.
     */
    private suspend fun generateLocalCommentForResult(commentArticleId: Long, commentResult: CommentResult): LocalComment? {
        val myAuthorId: ArticleAuthor? = AppDatabase.get().getLoginUserDao().getLoginAuthors()
        val receiverUserId = commentResult.receiverUserId
        if(myAuthorId == null || receiverUserId == null) return null
        val commentContent = commentResult.comment ?: ""
        return LocalComment.createLocalComment(commentResult.id, commentArticleId,
            myAuthorId, receiverUserId, System.currentTimeMillis(),
            commentContent, -1,
            commentResult.writerContextId, commentResult.writerPublicKey)
    }

    /**
     * Missing repliedCommentId and receiverCommentId default to 0 and a missing toReplyId defaults
     * to -1, with the same null rules as generateLocalCommentForResult.
     */
    private suspend fun generateLocalReplyForResult(commentResult: CommentResult): LocalComment? {
        val myAuthorId = AppDatabase.get().getLoginUserDao().getLoginAuthors()
        val receiverUserId = commentResult.receiverUserId
        if(myAuthorId == null || receiverUserId == null) return null
        return LocalComment.createLocalReply(commentResult.id, commentResult.repliedCommentId ?: 0, commentResult.receiverCommentId ?: 0,
            myAuthorId, receiverUserId, System.currentTimeMillis(),
            commentResult.comment ?: "", commentResult.toReplyId ?: -1, commentResult.writerPublicKey)
    }

    fun clearCachedCommentData() {
        cachedCommentData = null
    }

    /**
     * A non-null value here overrides the per-target drafts in getCommentData until it is cleared.
     */
    fun setCachedCommentData(commentData: CommentData?) {
        cachedCommentData = commentData
    }

    // The default reply target counts as no explicit target
    fun getCurrentReplyTarget(): CommentView.Comment? {
        // The comparison uses equals, so a live target equal to the default also counts as none.
        // If both are null, the result is null.
        val target = replyTargetState.value
        return if(target == replyTarget) null else target
    }

    /**
     * Creates and stores an empty draft the first time a key is seen, so later calls for the same
     * target return the same instance and its edits persist. The inner return exits getCommentData
     * directly.
     */
    fun getCommentData(): CommentData {
        return cachedCommentData ?: run {
            val replyTarget = getCurrentReplyTarget()
            val key = ReplyIdResolver.getReplyId(replyTarget)
            commentDataCache[key] ?: run {
                val data = CommentData()
                commentDataCache[key] = data
                return data
            }
        }
    }

    fun clearCommentData() {
        // Clears only one layer. If an override draft exists it is dropped and the map is
        // untouched, because let returns Unit and the elvis branch is skipped. Otherwise the draft
        // for the current explicit target's key is removed.
        cachedCommentData?.let { cachedCommentData = null } ?: commentDataCache.remove(ReplyIdResolver.getReplyId(getCurrentReplyTarget()))
    }
}
