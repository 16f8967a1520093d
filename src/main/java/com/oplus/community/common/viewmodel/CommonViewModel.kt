/*
 * Keeps the state behind the report, hide, pin and remove actions for articles, comments, users
 * and chat messages, and publishes each result as LiveData or a StateFlow. A report starts with
 * reportArticle, reportComment, reportUser or reportChatMessage, which set contentType and
 * contentId. loadReportTypes then feeds contentTypeData, and that makes reportTypes fetch and
 * group the reasons once. selectReportReason fills reportType, and submitReport fills submitData.
 * submitResult reads contentType, reportType and contentId at the moment it runs, so the selection
 * must happen before the submit. Analytics events are logged for every content type except User.
 */
package com.oplus.community.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.oplus.community.common.entity.ArticleReport
import com.oplus.community.common.entity.Circle
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.common.entity.CommentDTO
import com.oplus.community.common.entity.ContentType
import com.oplus.community.common.entity.ReportType
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.repository.CommonRepository
import com.dalreren.perftest.Analytics
import com.oplus.community.common.utils.NetworkStateManager
import com.dalreren.perftest.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import result.Result2

/**
 * Common view model.
 *
 */
class CommonViewModel(private val commonRepository: CommonRepository) : ViewModel() {
    var circle: Circle? = null

    /**
     * Only the report methods write this, and each one pairs it with contentId.
     */
    var contentType: ContentType? = null
        private set

    var contentId: Long? = null
        private set

    private var article: CircleArticle? = null

    private val contentTypeData = MutableLiveData<ContentType?>()

    /**
     * Each new contentTypeData value starts a new block. That block emits Cleared first, so
     * observers can reset, and then emits the reasons for the current type.
     */
    val reportTypes = contentTypeData.switchMap {
        liveData(Dispatchers.IO) {
            emit(Result2.Cleared)
            emit(getReportTypesFromNet())
        }
    }

    /**
     * Report reasons grouped by ReportType.type, which is matched against contentType.value. The
     * map is filled only by a successful fetch, so a failed fetch leaves it empty and the next
     * load tries again.
     */
    private val reportTypeMap = mutableMapOf<Int, MutableList<ReportType>>()
    /**
     * Serialises the check and the fill, so two loads that overlap cannot both fetch and add each
     * reason twice.
     */
    private val reportTypeMapLock = Mutex()

    fun postComment(comment: CommentDTO) {
        // postValue lets this be called from any thread. The Event wrapper lets a consumer handle
        // the comment once.
        commentResultData.postValue(Event(comment))
    }

    private val commentResultData = MutableLiveData<Event<CommentDTO>>()

    val commentResult: LiveData<Event<CommentDTO>> = commentResultData

    private val hideCommentData: MutableLiveData<CommentDTO> = MutableLiveData()

    /**
     * Success pairs the repository's answer with the comment it refers to. Any state other than
     * Success or Failure is reported as a Failure with a bare Exception.
     */
    val hideCommentResult: LiveData<Result2<Pair<Boolean, CommentDTO>>> =
        hideCommentData.switchMap { comment ->
            liveData(Dispatchers.IO) {
                emit(Result2.Cleared)
                val hideCommentResult = commonRepository.hideComment(comment.articleId, comment.id)
                when (hideCommentResult) {
                    is Result2.Success -> emit(Result2.Success(Pair(hideCommentResult.data, comment)))
                    is Result2.Failure -> emit(Result2.Failure(hideCommentResult.exception))
                    else -> emit(Result2.Failure(Exception()))
                }
            }
        }

    fun requestHideComment(comment: CommentDTO) {
        // Uses the value setter, so this must be called on the main thread.
        hideCommentData.value = comment
    }

    private val stickyResultData = MutableLiveData<Result2<Boolean>>(null)

    val stickyResult: LiveData<Result2<Boolean>> = stickyResultData

    private val submitData = MutableLiveData<String>()

    /**
     * The parameters are read when the block runs, not when submitReport is called. If any of them
     * is missing, a Failure is emitted, no Cleared is emitted first, and the repository is not
     * called.
     */
    val submitResult = submitData.switchMap {
        liveData(Dispatchers.IO) {
            val type = contentType?.value
            // switchMap and liveData only run while observed, so this value reflects the chosen
            // reason only if reportType has an active observer.
            val reportTypeId = reportType.value?.id
            val id = contentId
            if (type == null || reportTypeId == null || id == null) {
                emit(Event(Result2.Failure(ServerException(message = "There may be parameters that are null"))))
                return@liveData
            }
            emit(Event(Result2.Cleared))
            val submitReportResult = commonRepository.submitReport(type, id, reportTypeId, it)
            emit(Event(submitReportResult))
        }
    }

    fun submitReport(content: String) {
        submitData.value = content
        // Article uses the thread event. Comment, Reply and ChatMessage also add post_id; for
        // example, reporting reply 42 logs logEventPostReportSubmit with post_id 42.
        if (contentType != ContentType.User) {
            val isArticle = contentType == ContentType.Article
            val map = Analytics.commonParams(article)
            map.add("type" to content)
            if (isArticle) {
                Analytics.logEvent("logEventThreadReportSubmit", *(map.toTypedArray()))
            } else {
                map.add("post_id" to contentId)
                Analytics.logEvent("logEventPostReportSubmit", *(map.toTypedArray()))
            }
        }
    }

    private val reportTypeData = MutableLiveData<ReportType?>()

    val reportType = reportTypeData.switchMap {
        liveData {
            emit(it)
        }
    }

    fun loadReportTypes() {
        val contentType = contentType
        // Does nothing until a report method has set contentType.
        if (contentType != null) {
            contentTypeData.value = contentType
        }
    }

    /**
     * Get report type from net.
     *
     * @return the type from net.
     */
    private suspend fun getReportTypesFromNet(): Result2<List<ReportType>> {
        reportTypeMapLock.withLock {
        if (reportTypeMap.isEmpty()) {
            val reportTypesResult = commonRepository.getReportTypes()
            // A non-success result is returned unchanged, and withLock releases the mutex on this
            // early return.
            if (reportTypesResult !is Result2.Success) return reportTypesResult
            reportTypesResult.data.forEach {
                // Fetched reasons with types 1, 1 and 3 give the map {1: [first, second], 3:
                // [third]}.
                reportTypeMap.getOrPut(it.type) { mutableListOf() }.add(it)
            }
        }
        }
        // The lookup uses contentType as it is at this moment. A type with no cached reasons
        // produces the "Unknown content type!" failure.
        val type = contentType?.value
        if (type != null) {
            val reportTypes = reportTypeMap[type]
            if (reportTypes != null) {
                return Result2.Success(reportTypes)
            }
        }
        return Result2.Failure(Exception("Unknown content type!"))
    }

    //refresh the data
    val refreshEvent = MutableLiveData<Event<Unit>>()

    fun reportArticle(articleId: Long) {
        contentType = ContentType.Article
        // The type and id are set before the refresh is posted. postValue delivers later on the
        // main thread, so observers see the new values.
        contentId = articleId
        refreshEvent.postValue(Event(Unit))
    }

    /**
     * report comment
     */
    fun reportComment(comment: CommentDTO) {
        contentId = comment.id
        // A top-level comment is reported as Comment; anything else is reported as Reply.
        contentType = if (comment.isTopLevel) {
            ContentType.Comment
        } else {
            ContentType.Reply
        }
        refreshEvent.postValue(Event(Unit))
    }

    /**
     * report user
     */
    fun reportUser(userId: Long) {
        contentType = ContentType.User
        contentId = userId
        refreshEvent.postValue(Event(Unit))
    }

    /**
     * A StateFlow holds only the latest value and drops values equal to it, so clicking the same
     * content twice reaches collectors once.
     */
    val blockFlow = MutableStateFlow<Any?>(null)

    fun onBlockClick(content: Any) {
        viewModelScope.launch(Dispatchers.IO) {
            blockFlow.emit(content)
        }
    }

    fun selectReportReason(reason: ReportType?) {
        // A null reason clears the selection and is still logged, with a null type. The logging
        // mirrors submitReport.
        reportTypeData.value = reason
        if (contentType != ContentType.User) {
            val isArticle = contentType == ContentType.Article
            val map = Analytics.commonParams(article)
            map.add("type" to reason?.name)
            if (isArticle) {
                Analytics.logEvent("logEventThreadReportReason", *(map.toTypedArray()))
            } else {
                map.add("post_id" to contentId)
                Analytics.logEvent("logEventPostReportReason", *(map.toTypedArray()))
            }
        }
    }

    val removeResult: MutableLiveData<Result2<ArticleReport>> = MutableLiveData()

    fun removeArticle(circleId: Long, articleId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only a repository answer of true counts as success. False, null or a thrown
            // exception all become a Failure, which is posted to removeResult.
            val result = try {
                val data = commonRepository.removeArticle(circleId, articleId)
                if (data == true) {
                    Result2.Success(ArticleReport(ContentType.Article, data, articleId))
                } else {
                    Result2.Failure(Exception("response data is null"))
                }
            } catch (ex: Exception) {
                Result2.Failure(ex)
            }
            removeResult.postValue(result)
        }
    }

    fun reportChatMessage(messageId: Long) {
        contentType = ContentType.ChatMessage
        contentId = messageId
        refreshEvent.postValue(Event(Unit))
    }

    /**
     * Each call returns a new LiveData, so callers observe the returned object rather than
     * stickyResult.
     */
    fun stickyComment(
        articleId: Long,
        commentId: Long,
        isStick: Boolean
    ): LiveData<Result2<Boolean>> {
        val liveData = MutableLiveData<Result2<Boolean>>()
        viewModelScope.launch(Dispatchers.IO) {
            // When offline, NoNetwork is posted and the repository is not called.
            if (!NetworkStateManager.networkAvailable) {
                liveData.postValue(Result2.NoNetwork)
                return@launch
            }
            // The flag is inverted here: false pins through stickyComment, and true unpins through
            // unStickyComment.
            liveData.postValue(
                if (!isStick)
                    commonRepository.stickyComment(articleId, commentId)
                else
                    commonRepository.unStickyComment(articleId, commentId)
            )
        }
        return liveData
    }

    companion object
}
