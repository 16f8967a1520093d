package com.oplus.community.circle.ui.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.ArticleInteractionItem
import com.dalreren.perftest.ArticleItem
import com.dalreren.perftest.ArticleItemBase
import com.dalreren.perftest.ArticleItemFactory
import com.dalreren.perftest.ArticleRepository
import com.dalreren.perftest.BrowsingTaskResponse
import com.dalreren.perftest.ClickActionMethod
import com.dalreren.perftest.CommonRepository
import com.dalreren.perftest.CountDownTimer2
import com.dalreren.perftest.Event
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.QuoteSelectionHelper
import com.dalreren.perftest.ReadingProgressState
import com.dalreren.perftest.ResultOption
import com.dalreren.perftest.ThreadTextBlock
import com.dalreren.perftest.TitleItem
import com.dalreren.perftest.TranslateInfo
import com.dalreren.perftest.TranslateThreadsDTO
import com.dalreren.perftest.UiState2
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.utils.errorMessage
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.PollOption
import com.oplus.community.resources.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for managing circle article data and operations in the community.
 *
 * It provides functionality for:
 * - Fetching article details
 * - Handling user interactions (like, bookmark, vote, follow)
 * - Managing the reading countdown timer
 * - Processing moderation actions (move, close, best pick, show or hide)
 * - Managing advertisements
 * - Translating the article and restoring its original content
 */
class CircleArticleViewModel(
    savedStateHandle: SavedStateHandle,
    internal val repository: ArticleRepository,
    internal val commonRepository: CommonRepository,
) : ViewModel() {
    // One-shot refresh event
    private val mutableRefreshEvent = MutableLiveData<Event<Unit>>()
    private val refreshEvent: LiveData<Event<Unit>> = mutableRefreshEvent

    // Countdown timer state
    private val mutableTimerState = MutableLiveData<CountDownTimer2.ReadingProgressState>()
    private val timerState: LiveData<CountDownTimer2.ReadingProgressState> = mutableTimerState

    // Article ID and basic state
    val articleId: Long = savedStateHandle["key_article_id"] ?: 0L
    internal var currentArticle: CircleArticle? = null
    private var attachments: List<AttachmentInfoDTO>? = null

    // Content management
    private val pagingHelper = mutableListOf<ResultOption>()
    /**
     * Starts as true until a caller changes it.
     */
    private var pageLoaded: Boolean = true
    private var commentsAllowed: Boolean = false
    private val actionItems = mutableListOf<ArticleItemBase>()
    private var threadConfig: TranslateInfo? = null
    private var statusDetails: QuoteSelectionHelper? = null
    private var shareEnabled = false
    internal var countDownTimer: CountDownTimer2? = null
        private set
    internal var closed: Boolean = false
        private set
    private var advertising: ArticleItem? = null
    private var lastViewedAdvertising: ArticleItem? = null

    // Internal channels for user-triggered actions
    private val articleIdTrigger = MutableLiveData<Long>()
    /**
     * Each new id replaces the previous request. Only the latest article's result is observed.
     */
    val articleInfoResult = articleIdTrigger.switchMap { articleInfoLiveData(it) }
    private val advertisingTrigger = MutableLiveData<Unit>()
    private val advertisingData = advertisingTrigger.switchMap { advertisingLiveData() }
    private val advertisingSelection = MutableLiveData<ArticleItem>()
    val closeAdvertisingResult = advertisingSelection.switchMap { closeAdvertisingLiveData(it) }

    // Bookmark state of the current article
    internal val bookmarkState = MutableLiveData<UiState2<Pair<Boolean, Int>>>()

    // Action triggers and results
    private val likeTrigger = MutableLiveData<Pair<Boolean, Long>>()
    /**
     * Each trigger value starts a new IO request. switchMap stops observing the previous one, so
     * only the latest action's result reaches observers.
     */
    private val likeResult = likeTrigger.switchMap { likeArticleLiveData(it) }

    private val voteTrigger = MutableLiveData<Pair<Long, PollOption>>()
    private val voteResult = voteTrigger.switchMap { executeVoteLiveData(it) }

    private val showOrHideTrigger = MutableLiveData<CircleArticle>()
    private val showOrHideResult = showOrHideTrigger.switchMap { showOrHideThreadLiveData(it) }

    private val closeTrigger = MutableLiveData<CircleArticle>()
    private val closeResult = closeTrigger.switchMap { closeOrCancelCloseThreadsLiveData(it) }

    private val moveTrigger = MutableLiveData<Pair<CircleArticle, CircleInfoDTO>>()
    private val moveResult = moveTrigger.switchMap { moveThreadsLiveData(it) }

    private val bestPickTrigger = MutableLiveData<CircleArticle>()
    private val bestPickResult = bestPickTrigger.switchMap { bestPickOrCancelBestPickThreadsLiveData(it) }

    private val translateTrigger = MutableLiveData<Long>()
    private val translateResult = translateTrigger.switchMap { threadDetailsTranslateDataLiveData(it) }

    private val restoreTrigger = MutableLiveData<Long>()
    /**
     * The article id in the trigger is ignored; the restore call takes no id.
     */
    private val restoreResult = restoreTrigger.switchMap { threadDetailsRestoreOriginDataLiveData() }
    private val toastMessage = MutableLiveData<Event<String>>()

    private fun bestPickOrCancelBestPickThreadsLiveData(input: CircleArticle): LiveData<UiState2<Boolean>> {
        return liveData(Dispatchers.IO) {
            bestPickOrCancelBestPickThreads(this, input)
        }
    }

    private fun moveThreadsLiveData(input: Pair<CircleArticle, CircleInfoDTO>): LiveData<UiState2<Boolean>> {
        return liveData(Dispatchers.IO) {
            moveThreadsLiveData(input, this@CircleArticleViewModel)
        }
    }

    private fun closeOrCancelCloseThreadsLiveData(input: CircleArticle): LiveData<UiState2<Boolean>> {
        return liveData(Dispatchers.IO) {
            closeOrCancelCloseThreads(this, input)
        }
    }

    private fun showOrHideThreadLiveData(input: CircleArticle): LiveData<UiState2<Boolean>> {
        return liveData(Dispatchers.IO) {
            showOrHideThreadLiveData(input, this@CircleArticleViewModel)
        }
    }

    private fun executeVoteLiveData(input: Pair<Long, PollOption>): LiveData<UiState2<List<ResultOption>>> {
        return liveData(Dispatchers.IO) {
            executeVote(this, input)
        }
    }

    private fun advertisingLiveData(): LiveData<UiState2<ArticleItem?>> = liveData(Dispatchers.IO) {
        getAdvertising(this)
    }

    private fun closeAdvertisingLiveData(input: ArticleItem): LiveData<UiState2<Boolean>> = liveData(Dispatchers.IO) {
        closeTheAdvertising(this, input)
    }

    private fun likeArticleLiveData(input: Pair<Boolean, Long>): LiveData<UiState2<Boolean>> {
        return liveData(Dispatchers.IO) {
            likeArticleLiveData(input, this@CircleArticleViewModel)
        }
    }

    private fun articleInfoLiveData(articleId: Long): LiveData<Pair<UiState2<CircleArticle>, ReadingProgressState?>> {
        return liveData(Dispatchers.IO) {
            loadArticleInfo(this@CircleArticleViewModel, articleId)
        }
    }

    private fun threadDetailsTranslateDataLiveData(articleId: Long): LiveData<UiState2<TranslateThreadsDTO>> {
        return liveData(Dispatchers.IO) {
            emitThreadDetailsTranslate(this@CircleArticleViewModel, articleId)
        }
    }

    private fun threadDetailsRestoreOriginDataLiveData(): LiveData<UiState2<Any>> {
        return liveData(Dispatchers.IO) {
            threadDetailsRestoreOriginDataLiveData(this@CircleArticleViewModel)
        }
    }

    // Public getter methods for private state
    fun getPagingHelper() = pagingHelper
    fun getBestPickResult() = bestPickResult
    fun getMoveResult() = moveResult
    fun getLikeResult() = likeResult
    fun getVoteResult() = voteResult
    fun getCloseResult() = closeResult
    fun getRefreshEvent() = refreshEvent
    fun getTimerState() = timerState
    fun getShowOrHideResult() = showOrHideResult
    fun getRestoreResult() = restoreResult
    fun getTranslateResult() = translateResult
    fun getStatusDetails() = statusDetails
    fun getAttachments() = attachments
    fun getCurrentArticle() = currentArticle
    fun getThreadConfig() = threadConfig
    fun getPageLoaded() = pageLoaded
    fun getToastMessage(): LiveData<Event<String>> = toastMessage
    fun getAdvertisingData() = advertisingData

    fun isShareEnabled() = shareEnabled
    fun isCommentsAllowed() = commentsAllowed
    // Public helper to determine if current article is a special article
    fun isSpecialArticle(): Boolean = currentArticle?.isNotFromApp() == true
    /**
     * Resolved on each read, so it follows the current app resources.
     */
    private val serverErrorMessage: String get() = AppEnvironment.getInstance().getNormalString(R.string.nova_community_message_server_error)

    /**
     * Returns the LiveData for bookmark operation state.
     *
     * @return LiveData containing a pair of boolean (bookmarked) and int
     */
    fun getBookmarkState(): LiveData<UiState2<Pair<Boolean, Int>>> = bookmarkState

    fun getVotedOptionId(): Long? {
        // Reads the option of the last vote requested, whether or not that vote succeeded.
        return voteTrigger.value?.second?.id
    }

    /**
     * Returns a copy of the article action items.
     *
     * @return List of ArticleItemBase objects
     */
    fun getActionItems(): List<ArticleItemBase> = actionItems.toMutableList()

    /**
     * Builds the article items and keeps them as the current action items.
     *
     * @param context The context used to build the items
     * @param article The article to build the items for
     * @param actionMethod The click action handler, may be null
     * @return The built items
     */
    fun createArticleItems(context: Context, article: CircleArticle, actionMethod: ClickActionMethod?): List<ArticleItemBase> {
        val list = ArticleItemFactory.createItems(context, article, actionMethod)
        // The list is replaced, not appended, so items from an earlier article never mix with the
        // new ones.
        actionItems.clear()
        actionItems.addAll(list)
        return list
    }

    /**
     * Generates the summary text from the content items.
     */
    fun getSummaryText(): String {
        // Stays null until the first text block is seen. A list with no text blocks and no
        // non-empty title yields an empty string.
        var textBlockString: StringBuilder? = null
        for (i in actionItems) {
            val ct = i.getItem()
            // The first title with text wins outright, even if text blocks before it have already
            // been collected.
            if (ct is TitleItem) {
                val title = ct.text?.toString() ?: ""
                if (title.isNotEmpty()) {
                    return title
                }
            }
            if (ct is ThreadTextBlock) {
                if (textBlockString == null) {
                    textBlockString = StringBuilder()
                }
                val content = ct.text
                if (content != null) {
                    // Null content is skipped, but the block still counts toward the length check
                    // below.
                    textBlockString.append(content.toString())
                }
                // Once the collected text passes 100 characters, only the first 99 are returned.
                // For example, blocks of 60 and 50 characters give 110 collected and a
                // 99-character result. Text of 100 characters or fewer is returned whole after the
                // loop.
                if (textBlockString.length > 100) {
                    return textBlockString.substring(0, 99)
                }
            }
        }
        return textBlockString?.toString() ?: ""
    }

    /**
     * Handles following a user.
     *
     * Runs the repository call on the IO dispatcher and forwards the resulting [UiState2]
     * to [callback] on the main thread.
     *
     * @param lifecycleScope The LifecycleCoroutineScope to use for running the repository call
     * @param userId The ID of the user to follow
     * @param callback A function that receives the resulting UiState on the main thread
     */
        fun handleFollowUser(
            lifecycleScope: LifecycleCoroutineScope,
            userId: Long,
            callback: ((UiState2<Boolean>) -> Unit)?
        ) {
        // Runs in the caller's lifecycle scope, not viewModelScope. If that lifecycle is
        // destroyed, the call and its callback are cancelled.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = commonRepository.followSb(userId)
            // The callback is always invoked on Main, even though the repository call runs on IO.
            withContext(Dispatchers.Main) {
                callback?.invoke(result)
            }
        }
    }


    /**
     * Handles unfollowing a user.
     *
     * Similar to [handleFollowUser], this runs the repository call off the main thread and
     * delivers the result to [callback] on the main thread.
     *
     * @param lifecycleScope The LifecycleCoroutineScope to use for running the repository call
     * @param userId The ID of the user to unfollow
     * @param callback A function that receives the resulting UiState on the main thread
     */
        fun handleUnFollowUser(
            lifecycleScope: LifecycleCoroutineScope,
            userId: Long,
            callback: ((UiState2<Boolean>) -> Unit)?
        ) {
        // Same threading and cancellation rules as handleFollowUser.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = commonRepository.unfollowSb(userId)
            withContext(Dispatchers.Main) {
                callback?.invoke(result)
            }
        }
    }

    override fun onCleared() {
        close()
    }

    /**
     * Closes the ViewModel and cleans up resources.
     */
    fun close() {
        // The flag is set first, so pause, resume and start become no-ops from now on, even though
        // the timer field is cleared below.
        closed = true
        countDownTimer?.let {
            // The timer is cancelled before it is released, so no further tick or finish callback
            // reaches the released timer.
            it.cancel()
            it.release()
            countDownTimer = null
        }
    }

    /**
     * Starts a new countdown timer.
     *
     * @param completionMillis Total time to count down.
     * @param onNewInstance Callback to access the timer instance.
     */
    fun startCountdown(completionMillis: Long, onNewInstance: (CountDownTimer2) -> Unit) {
        // There is at most one timer at a time, and none after close(). A second call while a
        // timer exists is ignored, so its completionMillis and callback are dropped.
        if (closed || countDownTimer != null) return
        // The timer ticks every 200 ms. A 10000 ms countdown therefore posts about 50 Tick states
        // before Finished.
        countDownTimer = CountDownTimer2.newInstance(completionMillis, 200L).apply {
            setListener(
                object : CountDownTimer2.Listener {
                    override fun onFinish() {
                        // Uses setValue, not postValue. This assumes the timer delivers its
                        // callbacks on the main thread.
                        mutableTimerState.value = CountDownTimer2.ReadingProgressState.Finished
                        // Trigger information refresh after countdown finish
                        mutableRefreshEvent.value = Event(Unit)
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        mutableTimerState.value = CountDownTimer2.ReadingProgressState.Tick(millisUntilFinished)
                    }
                },
            )
            // The caller gets the instance before it is stored, so a nested startCountdown call
            // from inside this callback would still see no timer and create another.
            onNewInstance.invoke(this)
            countDownTimer = this
        }
    }

    /**
     * Pauses the current countdown timer.
     */
    fun pauseCountdown() {
        if (closed) return
        countDownTimer?.pause()
    }

    /**
     * Resumes the current countdown timer.
     */
    fun resumeCountdown() {
        if (closed) return
        countDownTimer?.resume()
    }

    /**
     * Updates the comment count for the article and optionally notifies the UI of the item change.
     *
     * @param count The new comment count value
     * @param updateCommentCount Optional callback that receives the index of the updated item in actionItems
     */
    fun updateCommentCount(count: Long, updateCommentCount: ((Int) -> Unit)?) {
        // Only the first interaction item is updated and reported. The labelled run block lets
        // forEachIndexed stop early. If there is no such item, nothing is changed and the callback
        // is never called.
        run loop@{
            actionItems.forEachIndexed { index, articleItemBase ->
                val ct = articleItemBase.getItem()
                if (ct is ArticleInteractionItem) {
                    ct.getArticle().setReplyCount(count)
                    updateCommentCount?.invoke(index)
                    return@loop
                }
            }
        }
    }

    /**
     * Marks an advertisement as viewed.
     *
     * @param value The ArticleItem to mark as viewed
     */
    fun setViewedAdvertising(value: ArticleItem?) {
        // A repeat of the same advertisement is not reported again. Passing null clears the last
        // value, so showing the same item again afterwards reports it once more.
        if (value != null && value != this.lastViewedAdvertising) {
            // The view report is fire-and-forget in the ViewModel scope, and its result is
            // ignored.
            viewModelScope.launch(Dispatchers.IO) {
                repository.markHaveViewed(value)
            }
        }
        // Updated even when nothing was reported, so a null value resets the duplicate check.
        this.lastViewedAdvertising = value
    }

    private var articleViewCounted = false

    /**
     * Reports the article view once.
     */
    internal fun viewArticleStatistics() {
        if (!articleViewCounted) {
            articleViewCounted = true
            viewModelScope.launch(Dispatchers.IO) {
                repository.viewArticle(articleId)
            }
        }
    }

    /**
     * Reports that the user has started reading an article.
     *
     * @param articleId The ID of the article being read
     * @param callback Receives the result of the report on the main thread
     */
    fun reportStartReading(articleId: Long, callback: (UiState2<Boolean>) -> Unit) {
        // This launches on the default dispatcher of viewModelScope, which is Main. The repository
        // call is therefore expected to move off the main thread itself. The switch to Main below
        // is then a no-op.
        viewModelScope.launch {
            val result = repository.reportStartReading(articleId)
            withContext(Dispatchers.Main) {
                callback.invoke(result)
            }
        }
    }

    /**
     * Reports that the user has finished reading an article.
     *
     * @param articleId The ID of the article that was read
     */
    fun reportFinishReading(articleId: Long) {
        viewModelScope.launch {
            repository.reportFinishReading(articleId)
        }
    }

    /**
     * Loads the information for the specified article ID.
     *
     * @param articleId The ID of the article to load
     */
    fun loadArticle(articleId: Long) {
        // Cleared first so that nothing reads the previous article while the new one loads.
        // switchMap drops the old request's LiveData when a new id arrives.
        currentArticle = null
        // setValue needs the main thread. This applies to every trigger setter in this class.
        this.articleIdTrigger.value = articleId

    }

    /**
     * Requests to fetch advertising content.
     */
    fun requestAdvertising() {
        this.advertisingTrigger.value = Unit
    }

    /**
     * Records a user's vote for a poll option.
     *
     * @param articleId The ID of the article containing the poll
     * @param option The poll option selected by the user
     */
    fun vote(articleId: Long, option: PollOption) {
        this.voteTrigger.value = articleId to option
    }

    /**
     * Records the user's like action for an article.
     *
     * @param like True to like the article, false to unlike
     * @param articleId The ID of the article to like/unlike
     */
    fun setLikeState(like: Boolean, articleId: Long) {
        this.likeTrigger.value = like to articleId
    }

    /**
     * Requests to close the advertising.
     *
     * @param articleAdvertising The ArticleItem to close
     */
    fun selectAdvertising(articleAdvertising: ArticleItem) {
        this.advertisingSelection.value = articleAdvertising
    }

    /**
     * Moves an article to a different circle.
     *
     * @param circleArticle The article to move
     * @param circleInfo The target circle information
     */
    fun requestMove(circleArticle: CircleArticle, circleInfo: CircleInfoDTO) {
        this.moveTrigger.value = circleArticle to circleInfo
    }

    /**
     * Returns the current advertisement.
     */
    fun getAdvertising(): ArticleItem? = advertising

    /** Keeps the advertising the last request loaded. */
    internal fun writeAdvertising(value: ArticleItem?) {
        advertising = value
    }

    /**
     * Clears the current advertisements.
     */
    fun clearAdvertising() {
        advertising = null
    }

    /**
     * Sets the attachments for the article.
     *
     * @param attachmentList List of AttachmentInfoDTO objects to set
     */
    fun setAttachments(attachmentList: List<AttachmentInfoDTO>?) {
        attachments = attachmentList
    }

    /**
     * Requests to close an article.
     *
     * @param circleArticle The article to close
     */
    fun requestClose(circleArticle: CircleArticle) {
        this.closeTrigger.value = circleArticle
    }

    /**
     * Requests to mark or unmark an article as best pick.
     *
     * @param circleArticle The article to mark or unmark
     */
    fun requestBestPick(circleArticle: CircleArticle) {
        this.bestPickTrigger.value = circleArticle
    }

    /**
     * Requests to hide or show an article.
     *
     * @param circleArticle The article to hide/show
     */
    fun requestShowOrHide(circleArticle: CircleArticle) {
        this.showOrHideTrigger.value = circleArticle
    }

    /**
     * Requests to translate the article content.
     */
    fun requestTranslate() {
        this.translateTrigger.value = articleId
    }

    /**
     * Requests to restore the article content to its original form.
     */
    fun requestRestoreOrigin() {
        this.restoreTrigger.value = articleId
    }

    /**
     * Sets the comments allowed state for the article.
     *
     * @param commentsAllowed Boolean indicating if comments are allowed
     */
    fun setCommentsAllowed(commentsAllowed: Boolean) {
        this.commentsAllowed = commentsAllowed
    }

    /**
     * Sets whether sharing is enabled for the article.
     *
     * @param shareEnabled Boolean indicating if sharing is enabled
     */
    fun setShareEnabled(shareEnabled: Boolean) {
        this.shareEnabled = shareEnabled
    }

    fun setArticleViewCounted(counted: Boolean) {
        articleViewCounted = counted
    }

    /**
     * Sets the translate configuration for the article.
     *
     * @param threadConfig TranslateInfo object containing translation settings
     */
    fun setThreadConfig(threadConfig: TranslateInfo?) {
        this.threadConfig = threadConfig
    }

    /**
     * Sets the status details for the article.
     *
     * @param statusDetails The status details
     */
    fun setStatusDetails(statusDetails: QuoteSelectionHelper?) {
        this.statusDetails = statusDetails
    }

    /**
     * Sets the page loaded state.
     *
     * @param pageLoaded Boolean indicating if the page has been loaded
     */
    fun setPageLoaded(pageLoaded: Boolean) {
        this.pageLoaded = pageLoaded
    }

    /**
     * Posts the given bookmark state; without one, posts an error unless the article itself failed to load.
     */
    internal fun postBookmarkState(
        bookMarkPair: Pair<Boolean, Int>?,
        threadsResult: UiState2<CircleArticle>?,
        browsingTaskResult: UiState2<BrowsingTaskResponse>?,
    ) {
        if (bookMarkPair != null) {
            bookmarkState.postValue(UiState2.Success(bookMarkPair))
            return
        }
        if (threadsResult is UiState2.Error) {
            return
        }
        val exception = (browsingTaskResult as? UiState2.Error)?.exception ?: Exception(serverErrorMessage)
        bookmarkState.postValue(UiState2.Error(exception))
    }

    /**
     * Handles article bookmark actions
     */
    fun setInBookmark(willIn: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this coroutine runs on IO. Loading is posted before the
            // request starts.
            bookmarkState.postValue(UiState2.Loading)
            val result = repository.setInBookmark(articleId, willIn)
            // The same result is handled differently for add and remove. Only a successful add
            // shows the success toast.
            if (willIn) {
                if (result is UiState2.Success) {
                    // A Success with null data counts as a failure. It only gets a toast, and
                    // bookmarkState stays at Loading.
                    if (result.data != null) {
                        // The local article is updated only after the server confirms. The count
                        // posted below is read after the adjustment.
                        currentArticle?.setCollected(true)
                        currentArticle?.adjustThreadCount(true)
                        bookmarkState.postValue(
                            UiState2.Success(
                                true to (currentArticle?.getThreadCount() ?: 0),
                            ),
                        )
                        toastMessage.postValue(Event(AppEnvironment.getInstance().getNormalString(R.string.nova_community_add_saved_success)))
                    } else {
                        toastMessage.postValue(Event(serverErrorMessage))
                    }
                } else if (result is UiState2.Error) {
                    bookmarkState.postValue(UiState2.Error(result.exception))
                    toastMessage.postValue(
                        Event(
                            if (result.exception is ServerException) {
                                result.exception.errorMessage
                            } else {
                                serverErrorMessage
                            },
                        ),
                    )
                }
            } else {
                if (result is UiState2.Success) {
                    if (result.data != null) {
                        currentArticle?.setCollected(false)
                        currentArticle?.adjustThreadCount(false)
                        bookmarkState.postValue(
                            UiState2.Success(
                                false to (currentArticle?.getThreadCount() ?: 0),
                            ),
                        )
                    } else {
                        toastMessage.postValue(Event(serverErrorMessage))
                    }
                } else if (result is UiState2.Error) {
                    bookmarkState.postValue(UiState2.Error(result.exception))
                    toastMessage.postValue(
                        Event(
                            if (result.exception is ServerException) {
                                result.exception.errorMessage
                            } else {
                                serverErrorMessage
                            },
                        ),
                    )
                }
            }
        }
    }

    /**
     * Updates the campaign state of the current article.
     */
    internal suspend fun modifyCampaigning() {
        val article = currentArticle ?: return
        try {
            if (!article.isCampaignActive()) return
            val articleId = article.id
            val campaignId = article.campaignType ?: 0
            val result = repository.getCampaignStatusForArticle(articleId, campaignId)
            if (result is UiState2.Success) {
                val campaignStatus = result.data ?: return
                article.setCampaigning(campaignStatus.getCampaigning())
            }
        } catch (e: Exception) {
            Logger2.d("", "error", e)
        }
    }
}
