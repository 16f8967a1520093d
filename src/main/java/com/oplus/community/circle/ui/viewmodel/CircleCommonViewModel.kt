/*
 * Holds the shared state behind a circle article screen and its comment box: the article and its
 * id, the viewer's permission, the reply target, per-target comment drafts and the comment view's
 * visibility flags. UI code reads this state through LiveData getters and writes it through
 * setters on the main thread. Publishing, editing, removing and sticky calls run on an IO
 * coroutine in viewModelScope. Publish and edit results are not returned to the caller; they are
 * posted on the app-wide bus under fixed event keys, after being turned into local comment or
 * reply objects built from the stored user. Analytics calls read the stored article to fill common
 * event parameters.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.ArticleRepository
import com.dalreren.perftest.CircleRepository
import com.dalreren.perftest.CommentEditResults
import com.dalreren.perftest.CommentRequestFactory
import com.dalreren.perftest.CommentParams
import com.dalreren.perftest.CommentData
import com.dalreren.perftest.CommentPublishEvent
import com.dalreren.perftest.ConsumableEvent
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.ArticleEventParams
import com.dalreren.perftest.PermissionUtils
import com.dalreren.perftest.ReplyPayload
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.UserIdProvider
import com.dalreren.perftest.CommentDataMapper
import com.dalreren.perftest.DeviceRomInfo
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.ui.widget.CommentView
import com.oplus.community.common.entity.ContentType
import com.oplus.community.common.entity.JsCommentInfo
import com.oplus.community.common.entity.Permission
import com.oplus.community.database.dao.UserDao
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO
import kotlinx.coroutines.launch

/**
 * Sticky and removal calls go to the circle repository, publishing and editing go to the article
 * repository, and the user DAO supplies the user for building local results.
 */
class CircleCommonViewModel(
    private val repository: CircleRepository,
    private val articleRepo: ArticleRepository,
    private val userDao: UserDao
) : ViewModel() {

    /**
     * A single combined view status; each of the four setters below copies the current value and
     * replaces one field, using setValue, so it must be written on the main thread.
     */
    private val commentState = MutableLiveData<CommentView.VisibilityStatus>()
    fun getCommentState(): LiveData<CommentView.VisibilityStatus> = commentState

    /**
     * Drafts are keyed by the id that UserIdProvider derives from the current reply target and
     * kept for the ViewModel's lifetime, so switching targets and back restores the earlier text.
     */
    private val commentDataCache = mutableMapOf<Long, CommentData>()
    /**
     * The Boolean tells observers whether the state belongs to a stick request (true) or an
     * unstick request (false).
     */
    private val stickyState = MutableLiveData<Pair<Boolean, UiState<Boolean>>>()

    fun getStickyState(): LiveData<Pair<Boolean, UiState<Boolean>>> = stickyState

    /**
     * Fallback id used when no article object is set; setArticle overwrites it with the article's
     * id, or with null.
     */
    private var articleId: Long? = null

    private var article: CircleArticle? = null

    private var permission: Permission? = null

    /**
     * Stays -1 until a caller sets it.
     */
    private var position = -1
    /**
     * Data set from outside; while non-null it overrides the per-target cache in getCommentData
     * and clearCachedCommentData.
     */
    private var commentData: CommentData? = null

    /**
     * Used when the user has not picked a target; getCurrentReplyTarget treats it as having no
     * explicit target.
     */
    private var defaultReplyTarget: CommentView.Comment? = null

    private val refreshEvent = MutableLiveData<ConsumableEvent<Unit>>()
    fun getRefreshEvent(): LiveData<ConsumableEvent<Unit>> = refreshEvent

    /**
     * Written with setValue in setReplyTarget, so targets must be set from the main thread.
     */
    private val replyTargetEvent = MutableLiveData<CommentView.Comment?>()
    fun getReplyTarget(): LiveData<CommentView.Comment?> = replyTargetEvent
    /**
     * Returns null both when nothing is set and when the value equals the default target, so the
     * default target shares the draft slot of having no target.
     */
    fun getCurrentReplyTarget() = replyTargetEvent.value.takeIf { it != defaultReplyTarget }

    /**
     * 发布或编辑评论的请求进行中的标记
     */
    private var publishing = false

    private val closeEvent = MutableLiveData<ConsumableEvent<Unit>>()
    fun getCloseEvent(): LiveData<ConsumableEvent<Unit>> = closeEvent

    /**
     * Uses setValue, so it must run on the main thread; notifyRefresh below uses postValue and can
     * be called from any thread.
     */
    fun requestClose() {
        closeEvent.value = ConsumableEvent(Unit)
    }

    fun notifyRefresh() {
        refreshEvent.postValue(ConsumableEvent(Unit))
    }

    fun getPosition() = position

    fun setPosition(position: Int) {
        this.position = position
    }

    /**
     * 优先返回外部设置的评论数据，否则按当前回复目标取缓存，没有则新建并缓存
     */
    fun getCommentData(): CommentData {
        // Example: with no external data and a target whose derived id is 7, the first call stores
        // a new CommentData under 7, and later calls return that same object.
        commentData?.let {
            return it
        }
        val target = getCurrentReplyTarget()
        val userId = UserIdProvider.getUserId(target)
        return commentDataCache.getOrPut(userId) {
            CommentData()
        }
    }

    fun setCommentData(commentData: CommentData?) {
        this.commentData = commentData
    }

    fun clearCommentData() {
        commentData = null
    }

    /**
     * 清空评论数据：有外部设置的数据时只清空它，否则移除当前回复目标对应的缓存。
     */
    fun clearCachedCommentData() {
        // Only one source is cleared per call: when external data exists, the cached draft for the
        // current target is left untouched.
        commentData?.let {
            commentData = null
            return
        }
        val target = getCurrentReplyTarget()
        val userId = UserIdProvider.getUserId(target)
        commentDataCache.remove(userId)
    }


    /**
     * 设置当前回复目标。
     */
    fun setReplyTarget(target: CommentView.Comment?) {
        replyTargetEvent.value = target
    }

    /**
     * 设置默认回复目标。
     */
    fun setDefaultReplyTarget(defaultReplyTarget: CommentView.Comment?) {
        this.defaultReplyTarget = defaultReplyTarget
    }

    /**
     * Checks the draft of the current target, so the target is kept while its text is unsent and
     * dropped otherwise.
     */
    fun clearReplyTargetIfNoDraft() {
        if (!getCommentData().hasDraft()) setReplyTarget(null)
    }

    fun updateCommentDraft(text: CharSequence?) {
        // Null text is stored as empty, so deleting all text clears the stored content.
        // Equal text is skipped to avoid a needless write.
        val draft: CharSequence = text ?: ""
        if (draft == getCommentData().content) return
        getCommentData().content = draft
    }

    fun setPermission(permission: Permission?) {
        this.permission = permission
    }

    fun getPermission() = permission

    /**
     * Each check passes the stored permission and a fixed mask constant to PermissionUtils; with
     * no permission set, the result depends on that helper.
     */
    fun canManageComments() = PermissionUtils.hasPermission(permission, 134217728L)

    fun canStickArticle() = PermissionUtils.hasPermission(permission, 8796093022208L)

    fun canEditArticle() = PermissionUtils.hasPermission(permission, 4096L)

    fun canReply() = PermissionUtils.hasPermission(permission, 67108864L)

    fun isPublishing() = publishing

    /**
     * Here post_id is the comment id, and screen_name picks between the comment detail screen and
     * the article detail screen.
     */
    fun logEditPopupClick(isCommentDetail: Boolean, comment: CommentView.Comment?, buttonName: String) {
        val params = ArticleEventParams.create(article).apply {
            add("screen_name" to if (isCommentDetail) "Post_CommentsDetails" else "Circle_ArticleDetails")
            add("post_id" to comment?.comId)
            add("action" to buttonName)
        }
        Analytics.logEvent("logEventPostEditPopup", *params.toTypedArray())
    }

    fun logReplyEntryClick(isCommentDetail: Boolean) {
        // Unlike getCurrentReplyTarget, this falls back to the default target, so a click with no
        // explicit target still reports the default one.
        val target = getReplyTarget().value ?: defaultReplyTarget

        val params = ArticleEventParams.create(article).apply {
            add("screen_name" to if (isCommentDetail) "Post_CommentsDetails" else "Circle_ArticleDetails")
            // Built by a string template, so missing values read as text: a target with comId 5
            // and no parent gives "5:null", and no target gives "null:null".
            add("post_id" to "${target?.comId}:${target?.parentId}")
            add("action" to "click reply entry")
        }
        Analytics.logEvent("logEventPostReply", *params.toTypedArray())
    }

    private fun logReplySend(isCommentDetail: Boolean, comment: CommentView.Comment?) {
        // The event name depends only on whether a default target was set, not on which target the
        // reply goes to.
        val event = if (defaultReplyTarget != null) "logEventPostReplySend" else "logEventThreadReplySend"

        val params = ArticleEventParams.create(article).apply {
            add("screen_name" to if (isCommentDetail) "Post_CommentsDetails" else "Circle_ArticleDetails")
            add("post_id" to comment?.comId)
        }
        Analytics.logEvent(event, *params.toTypedArray())
    }

    private fun logPostEditSend(isCommentDetail: Boolean, article: CircleArticle?, typeId: Long?) {
        val params = ArticleEventParams.create(article).apply {
            add("screen_name" to if (isCommentDetail) "Post_CommentsDetails" else "Circle_ArticleDetails")
            add("post_id" to typeId)
        }
        Analytics.logEvent("logEventPostEditSend", *params.toTypedArray())
    }

    fun logAddPicture(isArticle: Boolean, isCommentDetail: Boolean, comment: CommentView.Comment?) {
        val event = if (isArticle) {
            "logEventPostEditAddPic"
        } else {
            "logEventThreadReplyAddPic"
        }
        val params = ArticleEventParams.create(article).apply {
            // For the non-detail case, the picture events use the circle details screen name,
            // unlike the other log methods.
            add("screen_name" to if (isCommentDetail) "Post_CommentsDetails" else "Circle_CircleDetails")
            add("post_id" to comment?.comId)
        }
        Analytics.logEvent(event, *params.toTypedArray())
    }

    fun logDeletePicture(isArticle: Boolean, isCommentDetail: Boolean, comment: CommentView.Comment?) {
        val event = if (isArticle) "logEventPostEditDeletePic" else "logEventThreadReplyDeletePic"

        val params = ArticleEventParams.create(article).apply {
            add("screen_name" to if (isCommentDetail) "Post_CommentsDetails" else "Circle_CircleDetails")
            add("post_id" to comment?.comId)
        }
        Analytics.logEvent(event, *params.toTypedArray())
    }

    fun getArticle() = article

    /**
     * When no status exists yet, a new one is made with only this field given and the rest at
     * their constructor defaults; otherwise the other four fields are copied.
     */
    fun setCommentEnabled(isCommentEnabled: Boolean) {
        val cs = commentState.value
        commentState.value = if (cs == null) {
            CommentView.VisibilityStatus(allowComment = isCommentEnabled)
        } else {
            CommentView.VisibilityStatus(
                cs.loggedIn,
                isCommentEnabled,
                cs.liked,
                cs.scrolled,
                cs.showKeyboard,
            )
        }
    }

    fun setArticle(article: CircleArticle?) {
        this.article = article
        this.articleId = article?.id
    }

    fun setArticleId(articleId: Long?) {
        this.articleId = articleId
    }

    /**
     * Writes the liked field of the status.
     */
    fun setCommentVisible(visible: Boolean) {
        val cs = commentState.value
        commentState.value = if (cs == null) {
            CommentView.VisibilityStatus(liked = visible)
        } else {
            CommentView.VisibilityStatus(
                cs.loggedIn,
                cs.allowComment,
                visible,
                cs.scrolled,
                cs.showKeyboard,
            )
        }
    }

    /**
     * Writes the scrolled field of the status.
     */
    fun setCommentSubmitting(isCommentSubmitting: Boolean) {
        val cs = commentState.value
        commentState.value = if (cs == null) {
            CommentView.VisibilityStatus(scrolled = isCommentSubmitting)
        } else {
            CommentView.VisibilityStatus(
                cs.loggedIn,
                cs.allowComment,
                cs.liked,
                isCommentSubmitting,
                cs.showKeyboard,
            )
        }
    }

    /**
     * Writes the loggedIn field of the status.
     */
    fun setCommentFlagFirst(isCommentFlagFirst: Boolean) {
        val cs = commentState.value
        commentState.value = if (cs == null) {
            CommentView.VisibilityStatus(loggedIn = isCommentFlagFirst)
        } else {
            CommentView.VisibilityStatus(
                isCommentFlagFirst,
                cs.allowComment,
                cs.liked,
                cs.scrolled,
                cs.showKeyboard,
            )
        }
    }

    /**
     * Loading is posted before the launch. Because postValue coalesces values not yet delivered to
     * the main thread, a fast result may replace Loading before observers see it.
     */
    fun stickyArticle(circleId: Long, articleId: Long) {
        stickyState.postValue(true to UiState.Loading)
        viewModelScope.launch(DispatcherProvider.io) {
            // The repository result is forwarded as it is, whatever its state.
            val state = repository.stickyArticle(circleId, articleId)
            stickyState.postValue(true to state)
        }
    }

    fun unStickyArticle(circleId: Long, articleId: Long) {
        stickyState.postValue(false to UiState.Loading)
        viewModelScope.launch(DispatcherProvider.io) {
            val result = repository.unStickyArticle(circleId, articleId)
            stickyState.postValue(false to result)
        }
    }

    /**
     * Each call returns a new LiveData, so the caller must observe the returned object to see
     * Loading and the result.
     */
    fun removeComment(commentId: Long, articleId: Long): LiveData<UiState<ReplyPayload>> {
        val liveData = MutableLiveData<UiState<ReplyPayload>>()
        viewModelScope.launch(DispatcherProvider.io) {
            val uiState = try {
                liveData.postValue(UiState.Loading)
                val result = repository.removeCommentAndReply(articleId, commentId)
                // Only a Success result counts; any other state becomes an Error with a fixed
                // message, and a thrown exception becomes an Error that carries it.
                if (result is UiState.Success<*>) {
                    UiState.Success(
                        ReplyPayload(ContentType.Comment, true, commentId, null, 0)
                    )
                } else {
                    UiState.Error(Exception("removeComment error"))
                }
            } catch (e: Exception) {
                UiState.Error(e)
            }
            liveData.postValue(uiState)
        }
        return liveData
    }

    fun removeReply(articleId: Long, replyId: Long): LiveData<UiState<ReplyPayload>> {
        val liveData = MutableLiveData<UiState<ReplyPayload>>()
        viewModelScope.launch(DispatcherProvider.io) {
            val uiState = try {
                liveData.postValue(UiState.Loading)
                val result = repository.removeCommentAndReply(articleId, replyId)
                if (result is UiState.Success<*>) {
                    // Named arguments leave the payload's other fields at their defaults, whereas
                    // removeComment passes them all by position.
                    UiState.Success(
                        ReplyPayload(
                            contentType = ContentType.Reply,
                            isRemove = true,
                            removeId = replyId
                        )
                    )
                } else {
                    UiState.Error(Exception("removeComment removeReply"))
                }
            } catch (e: Exception) {
                UiState.Error(e)
            }
            liveData.postValue(uiState)
        }
        return liveData
    }

    /**
     * The caller must observe the bus key "event_publish_comment_reply", because the outcome is
     * delivered there and not returned.
     */
    fun commentOnArticle(isCommentDetail: Boolean, commentData: CommentData, jsCommentInfo: JsCommentInfo? = null) {
        // Set on the calling thread before the launch, so isPublishing reports true at once; it is
        // cleared on the IO thread after the result is posted.
        publishing = true
        // Uses the article object's id first, then the stored id, then -1; for example, with no
        // article and setArticleId(42), the request sends 42.
        val articleId = article?.id ?: this.articleId ?: -1L
        val toUserInfo = article?.getCircleIdOrNull()
        // The reply target falls back to the default, so a reply with no explicit target goes to
        // the default target.
        val params = CommentDataMapper.buildCommentParams(
            articleId,
            toUserInfo,
            replyTargetEvent.value ?: defaultReplyTarget,
            commentData,
            jsCommentInfo
        )
        // Logged before the request starts, so the send event is recorded even when publishing
        // fails.
        logReplySend(isCommentDetail, commentData.target)
        viewModelScope.launch(DispatcherProvider.io) {
            LiveDataBus.getLiveEvent("event_publish_comment_reply").post(UiState.Loading)
            val uiState = articleRepo.commentOnArticle(params)
            if (uiState is UiState.Success) {
                handleCommentEvent(params, uiState.data, isCommentDetail)
            } else if (uiState is UiState.Error) {
                LiveDataBus.getLiveEvent("event_publish_comment_reply").post(UiState.Error(uiState.exception))
            } else {
                LiveDataBus.getLiveEvent("event_publish_comment_reply").post(UiState.Error(Exception("commentOnArticle error")))
            }
            publishing = false
        }
    }

    private suspend fun handleCommentEvent(
        params: CommentParams,
        commentId: Long?,
        isCommentDetail: Boolean
    ) {
        val entry = CommentRequestFactory.create(params, commentId)
        // 1：评论，2：回复
        when (entry.type) {
            1 -> handleCommentPublish(entry, isCommentDetail)
            2 -> handleCommentReply(entry, isCommentDetail)
        }
    }

    private suspend fun handleCommentPublish(
        cd: CommentRequestFactory.Entry,
        isCommentDetail: Boolean
    ) {
        // The local object is built only after the server returned success, and it uses the id
        // from that result.
        val commentDTO = generateLocalCommentForResult(cd)
        if (commentDTO == null) {
            LiveDataBus.getLiveEvent("event_publish_comment_reply")
                .post(UiState.Error(Exception("commentOnArticle comment error")))
        } else {
            LiveDataBus.getLiveEvent("event_publish_comment_reply").post(
                UiState.Success(
                    CommentPublishEvent(
                        isCommentDetail,
                        1,
                        commentDTO,
                    )
                )
            )
        }
    }

    private suspend fun handleCommentReply(
        cd: CommentRequestFactory.Entry,
        isCommentDetail: Boolean
    ) {
        val replyDto = generateLocalReplyForResult(cd)
        if (replyDto == null) {
            LiveDataBus.getLiveEvent("event_publish_comment_reply")
                .post(UiState.Error(Exception("commentOnArticle reply error")))
        } else {
            LiveDataBus.getLiveEvent("event_publish_comment_reply").post(
                UiState.Success(
                    CommentPublishEvent(
                        isCommentDetail,
                        2,
                        reply = replyDto,
                    )
                )
            )
        }
    }

    private suspend fun generateLocalCommentForResult(cd: CommentRequestFactory.Entry): CommentDTO? {
        val user = userDao.getUserInfo()
        val toUser = cd.toUser
        // Returns null, which the caller turns into an error event, when no user is stored locally
        // or the entry has no recipient, even though the request itself succeeded.
        return if (user != null && toUser != null) {
            val contentId = cd.contentId
            // A missing result id becomes -1, the parent id passed below is a fixed -1, and a null
            // content becomes an empty string.
            val commentId = cd.resultId ?: -1L
            CommentDTO.createComment(
                commentId,
                contentId,
                user,
                toUser,
                System.currentTimeMillis(),
                cd.content ?: "",
                -1L,
                cd.extraInfo,
                cd.attachments,
                DeviceRomInfo.getMarketNameIfEnabled()
            )
        } else {
            null
        }
    }

    private suspend fun generateLocalReplyForResult(cd: CommentRequestFactory.Entry): CommentDTO? {
        val user = userDao.getUserInfo()
        val toUser = cd.toUser
        return if (user != null && toUser != null) {
            val contentId = cd.contentId
            // Unlike the comment path, missing comment and result ids default to 0 here, while a
            // missing reply-to id still becomes -1.
            val commentId = cd.commentId ?: 0L
            val replyId = cd.resultId ?: 0L
            CommentDTO.createReply(
                replyId,
                commentId,
                contentId,
                user,
                toUser,
                System.currentTimeMillis(),
                cd.content ?: "",
                cd.replyToId ?: -1L,
                cd.attachments,
                DeviceRomInfo.getMarketNameIfEnabled()
            )
        } else {
            null
        }
    }

    /**
     * Follows the same flow as commentOnArticle, but the update params are built from the data
     * alone, and results are posted under "event_edit_comment_reply", wrapped by
     * CommentEditResults together with the params.
     */
    fun editCommentOnArticle(isCommentDetail: Boolean, commentData: CommentData) {
        publishing = true
        val articleId = article?.id ?: this.articleId ?: -1L
        val params = CommentDataMapper.buildReplyParams(articleId, commentData)
        logPostEditSend(isCommentDetail, article, params.id)
        viewModelScope.launch(DispatcherProvider.io) {
            LiveDataBus.getLiveEvent("event_edit_comment_reply").post(UiState.Loading)
            val uiState = articleRepo.editCommentOnArticle(params)
            if (uiState is UiState.Success) {
                LiveDataBus.getLiveEvent("event_edit_comment_reply")
                    .post(UiState.Success(CommentEditResults.create(params, uiState.data)))
            } else if (uiState is UiState.Error) {
                LiveDataBus.getLiveEvent("event_edit_comment_reply").post(UiState.Error(uiState.exception))
            } else {
                LiveDataBus.getLiveEvent("event_edit_comment_reply").post(UiState.Error(Exception("editCommentOnArticle error")))
            }
            publishing = false
        }
    }
}
