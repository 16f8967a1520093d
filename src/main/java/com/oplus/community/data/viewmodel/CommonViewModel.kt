/*
 * Backs report, block, moderation, translation and AI-assist feedback actions on community content
 * by turning UI calls into repository requests whose progress and results flow back as LiveData or
 * a StateFlow. The select methods record which item (article, comment, reply, user or chat
 * message) is being acted on in contentId and contentType and post a refresh signal. The report
 * flow depends on that selection and runs in order: requestReportTypes, then selectReportType,
 * then submitReportReason. Most one-shot actions set a private trigger LiveData that a public
 * switchMap turns into a new liveData block on the IO dispatcher, which emits Loading first and
 * then the repository result.
 */
package com.oplus.community.data.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.ArticleEventParams
import com.dalreren.perftest.AttachmentListener
import com.dalreren.perftest.CommonRepository
import com.dalreren.perftest.ConsumableEvent
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.MessageItem
import com.dalreren.perftest.ReplyPayload
import com.dalreren.perftest.TranslateResult
import com.dalreren.perftest.UiState2
import com.oplus.community.common.entity.BlockBody
import com.oplus.community.common.entity.ContentType
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CommonViewModel(private val commonRepository: CommonRepository) : ViewModel() {
    /**
     * Written together with contentType by each select method and read by the report analytics and
     * by the report submission; null until some item is selected.
     */
    private var contentId: Long? = null
    private var contentType: ContentType? = null
    private var listener: AttachmentListener? = null
    private var article: CircleArticle? = null
    /**
     * Each value set here makes reportTypes build a new loading LiveData, so an observer only sees
     * the states of the latest request.
     */
    private val contentTypeTrigger = MutableLiveData<ContentType>()
    val reportTypes =
        contentTypeTrigger.switchMap { createReportTypesLiveData(it) }
    /**
     * Keys are each item's type field and values keep the server order within a type. The map is
     * filled once and reused by later calls.
     */
    private var reportTypeCache = mutableMapOf<Int, MutableList<MessageItem>>()
    /**
     * Guards the empty-check-and-fill step so that two concurrent loads do not both fetch and
     * append the same items twice.
     */
    private val reportTypeCacheLock = Mutex()
    private val commentUpdatesSource = MutableLiveData<ConsumableEvent<CommentDTO>>()
    val commentUpdates: LiveData<ConsumableEvent<CommentDTO>> = commentUpdatesSource
    private val hideCommentTrigger = MutableLiveData<CommentDTO>()
    val hideCommentLiveData = hideCommentTrigger.switchMap { createHideCommentLiveData(it) }
    /**
     * Starts as null so an observer can tell that no block request has finished yet.
     */
    private val booleanResultSource = MutableLiveData<UiState2<Boolean>?>(null)
    val booleanResult: LiveData<UiState2<Boolean>?> get() = booleanResultSource
    private val submitReason = MutableLiveData<String>()
    val submitResult =
        submitReason.switchMap { createSubmitResultLiveData(it) }
    fun getContentId()=contentId
    fun getContentType()=contentType
    private val selectedReportType = MutableLiveData<MessageItem>()
    val reportType = selectedReportType.switchMap { createReportTypeLiveData(it) }
    private val aiAssistIds = MutableLiveData<List<Long>>()
    val aiAssistReferenceLiveData = aiAssistIds.switchMap { createAiAssistLiveData(it) }
    private val translateTrigger = MutableLiveData<CommentDTO>()
    val commentTranslateDataLiveData = translateTrigger.switchMap { createTranslateLiveData(it) }
    private val restoreTrigger = MutableLiveData<CommentDTO>()
    val commentRestoreOriginDataLiveData = restoreTrigger.switchMap { createRestoreOriginLiveData(it) }
    fun getListener() = listener
    private val feedbackTrigger = MutableLiveData<Pair<CommentDTO, Int>>()
    val feedbackHelpfulForAiAssistLiveData = feedbackTrigger.switchMap { createFeedbackLiveData(it) }
    /**
     * Replaces any listener set before; passing null clears it.
     */
    fun setListener(listener: AttachmentListener?) {
        this.listener = listener
    }
    /**
     * Does nothing while no item is selected; must run on the main thread because it sets the
     * trigger with value rather than postValue.
     */
    fun requestReportTypes() {
        contentType?.run {
            contentTypeTrigger.value = this
        }
    }

    private fun createReportTypesLiveData(contentType: ContentType) = liveData(context = DispatcherProvider.io()) {
        emit(UiState2.Loading)
        emit(getReportTypesFromNet())
    }

    /**
     * Loads the report types once, grouped by content type, and returns those for the current [contentType].
     */
    private suspend fun getReportTypesFromNet(): UiState2<List<MessageItem>> {
        reportTypeCacheLock.withLock {
        // On any non-Success result that state is returned as-is and the cache stays empty, so the
        // next request fetches again. For example, items of types 1, 1 and 2 become {1: [a, b], 2:
        // [c]}.
        if (reportTypeCache.isEmpty()) {
            commonRepository.getReportTypes().apply {
                if (this !is UiState2.Success) return this
                data.forEach {
                    reportTypeCache[it.type] = (reportTypeCache[it.type] ?: mutableListOf()).apply {
                        add(it)
                    }
                }
            }
        }
        }
        // Looks up the list for the selected content type; a selection with no matching group, or
        // no selection at all, yields the "Unknown content type!" error.
        contentType?.type?.also { type ->
            reportTypeCache[type]?.let {
                return UiState2.Success(it)
            }
        }
        return UiState2.Error(Exception("Unknown content type!"))
    }

    private fun createHideCommentLiveData(comment: CommentDTO) =
        liveData<UiState2<Pair<Boolean, CommentDTO>>>(DispatcherProvider.io()) {
            emit(UiState2.Loading)
            // Success carries the server flag paired with the comment so the observer knows which
            // row to update; any other state becomes a generic error.
            when (val result = commonRepository.hideComment(comment.articleId, comment.id)) {
                is UiState2.Success -> emit(UiState2.Success(result.data to comment))
                is UiState2.Error -> emit(UiState2.Error(result.exception))
                else -> emit(UiState2.Error(Exception()))
            }
        }

    /**
     * Select article object by id.
     * @param articleId long.
     */
    fun selectArticle(articleId: Long) {
        this.contentType = ContentType.Article
        this.contentId = articleId
        // postValue lets the selection be made from any thread; the ConsumableEvent wrapper lets
        // observers handle each refresh once.
        refreshSignal.postValue(ConsumableEvent(Unit))
    }

    /**
     * Declared after selectArticle but, as a property, it is still set up in the constructor
     * before any select method can run.
     */
    private val refreshSignal = MutableLiveData<ConsumableEvent<Unit>>()

    fun getRefreshSignal() = refreshSignal

    private val removeResult = MutableLiveData<UiState2<ReplyPayload>>()
    /**
     * Select comment or reply object by id.
     * @param comment must be comment or reply.
     */
    fun selectComment(comment: CommentDTO) {
        this.contentId = comment.id
        // A top-level comment is reported as Comment and any other as Reply, which changes the
        // report-type group and the submitted type.
        this.contentType = if (comment.isTopLevel()) ContentType.Comment else ContentType.Reply
        refreshSignal.postValue(ConsumableEvent(Unit))
    }

    fun getRemoveResult() = removeResult

    /**
     * Select user object by id.
     * @param userId long.
     */
    fun selectUser(userId: Long) {
        this.contentId = userId
        this.contentType = ContentType.User
        refreshSignal.postValue(ConsumableEvent(Unit))
    }

    /**
     * Being a StateFlow, it holds only the latest content and does not notify collectors again
     * when a value equal to the current one is emitted.
     */
    private val blockFlow: MutableStateFlow<Any?> = MutableStateFlow(null)
    fun getBlockFlow() = blockFlow
    fun onBlockClick(content: Any) {
       viewModelScope.launch(DispatcherProvider.io()) {
            blockFlow.emit(content)
       }
    }

    /**
     * Publishes the choice that createSubmitResultLiveData reads later. Analytics are skipped for
     * users; articles log the thread event, while comments, replies and chat messages log the post
     * event with post_id set to contentId.
     */
    fun selectReportType(data: MessageItem?) {
        selectedReportType.value = data
        if (contentType != ContentType.User) {
            if (contentType == ContentType.Article) {
                Analytics.instance.logEvent("logEventThreadReportReason", *ArticleEventParams.fromArticle(article).also {
                    it.add("type" to data?.name)
                }.toTypedArray())
            } else {
                Analytics.instance.logEvent("logEventPostReportReason", *ArticleEventParams.fromArticle(article).also {
                    it.add("type" to data?.name)
                    it.add("post_id" to contentId)
                }.toTypedArray())
            }
        }
    }

    /**
     * Remove article.
     * @param circleId long.
     * @param articleId long.
     */
    fun removeArticle(circleId: Long, articleId: Long) {
        viewModelScope.launch(DispatcherProvider.io()) {
            val result = try {
                // The repository result is nullable, so both false and null are reported as the
                // "response data is null" error, and thrown exceptions become Error states too.
                if (commonRepository.removeArticle(circleId, articleId) == true) {
                    UiState2.Success(ReplyPayload(ContentType.Article, true, articleId))
                } else {
                    UiState2.Error(Exception("response data is null"))
                }
            } catch (e: Exception) {
                UiState2.Error(e)
            }
            removeResult.postValue(result)
        }
    }

    /**
     * Select chat message.
     * @param messageId long.
     */
    fun selectChatMessage(messageId: Long) {
        this.contentType = ContentType.ChatMessage
        this.contentId = messageId
        refreshSignal.postValue(ConsumableEvent(Unit))
    }


    /**
     * Main-thread only, since it sets the trigger with value.
     */
    fun requestRestoreOrigin(comment: CommentDTO) {
        restoreTrigger.value = comment
    }

    private fun createRestoreOriginLiveData(comment: CommentDTO) =
        liveData(DispatcherProvider.io()) {
            emit(comment to UiState2.Loading)
            // The comment's own state object is switched back to the original text before Success
            // is emitted, so observers read the updated state.
            comment.commentState?.setOriginal()
            emit(comment to UiState2.Success("Success"))
        }

    /**
     * Mark as sticky or unsticky the [commentId] for the article of [articleId].
     * @param articleId The id of the article.
     * @param commentId The id of the comment to mark.
     * @param isStick Whether comment is sticky.
     * @return A [LiveData] of result of stickyComment API request.
     */
    fun stickyComment(
        articleId: Long,
        commentId: Long,
        isStick: Boolean
    ): LiveData<UiState2<Boolean>> {
        // A new LiveData is returned on each call, so each caller observes only the result of its
        // own request.
        val liveData: MutableLiveData<UiState2<Boolean>> = MutableLiveData()
        viewModelScope.launch(DispatcherProvider.io()) {
            // Without a network the request is skipped and only NoNetwork is posted.
            if (!NetworkStateManager.instance.isAvailable) {
                liveData.postValue(UiState2.NoNetwork)
                return@launch
            }
            // True sends the unsticky request and false the sticky one.
            val result = if (isStick) {
                commonRepository.unStickyComment(articleId, commentId)
            } else {
                commonRepository.stickyComment(articleId, commentId)
            }
            liveData.postValue(result)
        }
        return liveData
    }



    /**
     * Submit report result.
     * @param content String? An optional string that provides additional details or reasons for the report.
     */
    fun submitReportReason(content: String?) {
        // Triggers the submission LiveData first and then logs analytics with the same rules as
        // selectReportType, using the free text as the type parameter.
        submitReason.value = content
        if (contentType != ContentType.User) {
            if (contentType == ContentType.Article) {
                Analytics.instance.logEvent("logEventThreadReportSubmit", *ArticleEventParams.fromArticle(article).also {
                    it.add("type" to content)
                }.toTypedArray())
            } else {
                Analytics.instance.logEvent("logEventPostReportSubmit", *ArticleEventParams.fromArticle(article).also {
                    it.add("type" to content)
                    it.add("post_id" to contentId)
                }.toTypedArray())
            }
        }
    }

    private fun createSubmitResultLiveData(content: String?) = liveData(
        context = DispatcherProvider.io()
    ) {
        // Read when the block starts, so the request uses the selection and chosen report type
        // current at that moment, not when the reason was typed.
        val contentType = this@CommonViewModel.contentType?.type
        val reportType = this@CommonViewModel.reportType.value
        val id = contentId
        // Any missing piece ends the flow with a single Error event and no Loading state.
        if (contentType == null || reportType == null || id == null) {
            emit(
                ConsumableEvent(
                    UiState2.Error(
                        ServerException(
                            message = "There may be parameters that are null"
                        )
                    )
                )
            )
            return@liveData
        }
        emit(ConsumableEvent(UiState2.Loading))
        emit(
            ConsumableEvent(
                commonRepository.submitReport(
                    contentType,
                    id,
                    reportType.id,
                    content.orEmpty()
                )
            )
        )
    }

    /**
     * Re-emits the chosen item so that reportType holds the latest choice for
     * createSubmitResultLiveData to read.
     */
    private fun createReportTypeLiveData(messageItem: MessageItem) =
        liveData {
            emit(messageItem)
        }

    /**
     * Request translate for comment.
     */
    fun requestTranslate(originComment: CommentDTO) {
        translateTrigger.value = originComment
    }

    private fun createTranslateLiveData(originComment: CommentDTO) = liveData(
        context = DispatcherProvider.io()
    ) {
        var result: UiState2<TranslateResult>
        // Text already stored from an earlier translation is reused without a new request; the
        // Success then carries an empty TranslateResult.
        if (originComment.commentState?.translateContent.isNullOrEmpty()) {
            originComment.commentState?.setRequesting()
            emit(originComment to UiState2.Loading)
            result = commonRepository.getTranslateDataForComment(originComment.articleId, originComment.id)
            // The state is switched to the translation before the text is stored. On failure the
            // original text shows again, so the UI does not stay in the started state.
            if (result is UiState2.Success){
                originComment.commentState?.setTranslated()
                with(result.data) { originComment.commentState?.updateContent(content, null) }
            }else{
                originComment.commentState?.setOriginal()
            }
            emit(originComment to result)
        } else{
            originComment.commentState?.setRequesting()
            emit(originComment to UiState2.Loading)
            originComment.commentState?.setTranslated()
            emit(originComment to UiState2.Success(TranslateResult(null, null)))
        }
    }

    /**
     * Block the content.
     * @param blockBody [BlockBody] contains all the info about the block.
     */
    fun blockContent(blockBody: BlockBody) {
        viewModelScope.launch(DispatcherProvider.io()) {
            // The type is mapped before sending: an article's type becomes 1 and every other type
            // becomes 2. The copy leaves the caller's body unchanged.
            val body = blockBody.copy(
                type = when (blockBody.type) {
                    ContentType.Article.type -> 1
                    else -> 2
                }
            )
            booleanResultSource.postValue(commonRepository.blockContent(body))
        }
    }

    /**
     * Submit comment.
     * @param commentDto [CommentDTO].
     */
    fun submitComment(commentDto: CommentDTO) {
        // postValue may be called from any thread; if it is called twice before the main thread
        // runs, observers get only the later comment.
        commentUpdatesSource.postValue(ConsumableEvent(commentDto))
    }

    /**
     * Hide comment.
     * @param comment [CommentDTO].
     */
    fun hideComment(comment: CommentDTO) {
        // Main-thread only; each call starts a new hide request through hideCommentLiveData.
        hideCommentTrigger.value = comment
    }

    /**
     * Featured the [commentId] for the article of [articleId].
     * @param articleId The id of the article.
     * @param commentId The id of the comment to mark.
     * @param parentCid The id of the parent comment, if any.
     * @param contentType Type of the content.
     * @param isFeatured Whether comment is featured.
     * @return A [LiveData] of result of feature comment API request.
     */
    fun featureForComment(
        articleId: Long,
        commentId: Long,
        parentCid : Long?,
        contentType: Int,
        isFeatured: Boolean
    ): LiveData<UiState2<Boolean>> {
        // Same pattern as stickyComment: a fresh LiveData per call, a network check first, and the
        // flag choosing between the remove and add requests.
        val liveData: MutableLiveData<UiState2<Boolean>> = MutableLiveData()
        viewModelScope.launch(DispatcherProvider.io()) {
            if (!NetworkStateManager.instance.isAvailable) {
                liveData.postValue(UiState2.NoNetwork)
                return@launch
            }
            // True removes the feature mark and false adds it; parentCid and contentType are
            // passed through unchanged.
            val result = if (isFeatured) {
                commonRepository.removeFeatureForComment(articleId, commentId, parentCid, contentType)
            } else {
                commonRepository.featureForComment(articleId, commentId, parentCid, contentType)
            }
            liveData.postValue(result)
        }
        return liveData
    }

    /**
     * Mark or unmark the [commentId] of the article [articleId] as verified.
     * @param isVerified Whether comment is verified.
     * @return A [LiveData] of result of the verify API request.
     */
    fun verifyForComment(
        articleId: Long, commentId: Long, isVerified: Boolean
    ): LiveData<UiState2<Boolean>> {
        // Fresh LiveData per call; without a network only NoNetwork is posted and no request is
        // made.
        val liveData: MutableLiveData<UiState2<Boolean>> = MutableLiveData()
        viewModelScope.launch(DispatcherProvider.io()) {
            if (!NetworkStateManager.instance.isAvailable) {
                liveData.postValue(UiState2.NoNetwork)
                return@launch
            }
            // True sends the remove-verify request and false the verify request.
            val result = if (isVerified) {
                commonRepository.removeVerifyForComment(articleId, commentId)
            } else {
                commonRepository.verifyForComment(articleId, commentId)
            }
            liveData.postValue(result)
        }
        return liveData
    }

    /**
     * Submit feedback for ai assist.
     * @param comment [CommentDTO].
     * @param type Boolean feedback; true is sent as 1, false as 2.
     */
    fun submitFeedback(comment: CommentDTO, type: Boolean) {
        val feedbackType = when (type) {
            true -> 1
            else -> 2
        }
        // Pairs the comment with the numeric type so the request and the local update use the same
        // value.
        feedbackTrigger.value = comment to feedbackType
    }

    private fun createFeedbackLiveData(payload: Pair<CommentDTO, Int>) = liveData(
        context = DispatcherProvider.io()
    ) {
        emit(UiState2.Loading to payload.first)
        val source = commonRepository.feedbackHelpfulForAiAssist(
            payload.first.id,
            payload.second
        )
        // Only on success is the comment's local status set to "1" or "2", matching what was sent;
        // on failure the earlier status stays. Observers get the state paired with the comment.
        if (source is UiState2.Success)
            payload.first.aigcInfo?.userFeedbackStatus = payload.second.toString()
        emit(source to payload.first)
    }

    /**
     * Request ai assist references for comment.
     * @param aiAssistIds [List] of ids.
     */
    fun requestAiAssistReferences(aiAssistIds: List<Long>) {
        // Main-thread only; each new id list replaces the previous reference request in
        // aiAssistReferenceLiveData.
        this.aiAssistIds.value = aiAssistIds
    }

    private fun createAiAssistLiveData(aiAssistIds: List<Long>) = liveData(
        context = DispatcherProvider.io()
    ) {
        // The ids are passed to the repository exactly as given, so an empty list is sent as is.
        emit(UiState2.Loading)
        emit(commonRepository.getAiAssistReferences(aiAssistIds))
    }

    companion object

}
