/*
 * ViewModel behind a publishing screen that keeps the state of an article, moment or poll being
 * composed and turns user actions into repository calls and observable results. Draft loading
 * follows one path: a query method sets a params LiveData, its switchMap starts a block on
 * Dispatchers.IO, and that block either re-emits the in-memory selectedItems or savedItems, or
 * asks the repository, syncs the chosen circle and marks the draft as restored. The publish
 * methods share publishResultLiveData and the isPublishing flag, and both draft-save methods share
 * saveDraftResultLiveData. articleHint must be assigned before any draft query, articleDraft
 * before any edit query, and userId is filled in asynchronously by getUserInfo.
 */
package com.ixlalor.community.publisher.viewmodel

import android.content.Context
import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import circle.CircleJoinedListRepository
import com.ixlalor.community.bus.LiveDataBus
import config.AppConfig
import cover.Cover
import draft.PostParamsBuilder
import event.Event
import gallery.GalleryEvent
import input.InputMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.ArticleAuthor
import model.ArticleAuthor2
import model.ArticleDraft
import model.ArticleSetting
import model.CircleListParams
import model.EditDraftParams
import model.MediaDraft
import model.MediaEntry
import model.PollDraft
import model.PollItem
import model.VisibilityOption
import params.PostParams
import com.dalreren.perftest.QueryDraftParams
import post.PublishResult
import post.Visibility
import repository.PublisherRepository
import resource.Resource
import selection.RichItem
import selection.SelectionFlowHolder
import selection.SelectionSource
import selection.SelectionStore
import selection.Selector
import com.dalreren.perftest.Logger
import util.NetworkUtils
import util.UserManager

/**
 * circleJoinedListRepository is used only by getCircleList; every other load, publish, save or
 * delete goes through publisherRepository.
 */
class PublishArticleViewModel(
    private val publisherRepository: PublisherRepository,
    private val circleJoinedListRepository: CircleJoinedListRepository
) : ViewModel() {

    companion object {
        private const val TAG: String = "PublishArticleViewModel"
    }

    /**
     * Set after the first repository query for a new article or poll, whatever its outcome; while
     * true, those queries re-emit in-memory items whenever cachedItems returns any.
     */
    private var hasRestoredDraft: Boolean = false
    /**
     * Same role as hasRestoredDraft, but for the edit-article and edit-poll queries, so restoring
     * one mode does not make the other skip its repository query.
     */
    private var hasRestoredEditDraft: Boolean = false
    /**
     * Stays 0 until getUserInfo's background call finishes; the draft queries and savedArticleToDB
     * read it at call time, so a call made before then carries 0.
     */
    var userId: Long = 0L
    /**
     * Read by every query*Drafts method, so it must be assigned before any of them runs, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var articleHint: String
    var articleSetting: ArticleSetting? = null
    var isSubmitted: Boolean = false
    /**
     * Decides whether cachedItems may return savedItems and whether restoreSavedItems copies
     * selectedItems into it.
     */
    var isFromDraft: Boolean = false
    var isEdited: Boolean = false
    var isCircleLocked: Boolean = false
    var currentItem: MediaEntry? = null
    var selectedCircle: ArticleAuthor? = null
    var selectedSection: ArticleAuthor2? = null
    var isExpanded: Boolean = false
    /**
     * Set true at the start of each publish call and back to false when the result or the
     * no-network case arrives; the second write happens on an IO thread.
     */
    var isPublishing: Boolean = false
        private set
    var articleDraft: ArticleDraft? = null
    var pollDraft: PollDraft? = null
    var mediaDraft: MediaDraft? = null
    var richItem: RichItem? = null
    var selector: Selector? = null
    var isInputActive: Boolean = false
    var editable: Editable? = null
    var visibility: Visibility? = null

    private val selectionStore: SelectionStore = SelectionStore()
    val selectionSource: SelectionSource = SelectionSource(selectionStore)
    /**
     * The store stays private; callers reach the selection only through this holder and
     * selectionSource, which wrap it in that order.
     */
    val selectionFlowHolder: SelectionFlowHolder = SelectionFlowHolder(selectionSource)

    //已保存的条目
    private val savedItems: MutableList<MediaEntry> = ArrayList()

    //当前选中的条目
    val selectedItems: MutableList<MediaEntry> = ArrayList()

    var circleListLiveData: MutableLiveData<Pair<ArticleAuthor, ArticleAuthor2>> =
        MutableLiveData()
        private set

    var enabledLiveData: MutableLiveData<Boolean> = MutableLiveData()
        private set

    private var publishResultLiveData = MutableLiveData<Resource<PublishResult>>()
    /**
     * Each publish method posts either NoNetwork alone, or Loading followed by one Success or
     * Error.
     */
    var publishResult: LiveData<Resource<PublishResult>> = publishResultLiveData
        private set

    private var inputModeLiveData: MutableLiveData<Event<InputMode>> = MutableLiveData()
    var inputMode: LiveData<Event<InputMode>> = inputModeLiveData
        private set

    private var finishLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    var finishEvent: LiveData<Event<Unit>> = finishLiveData
        private set

    private var allowCommentLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    var allowComment: LiveData<Event<Boolean>> = allowCommentLiveData
        private set

    private var linkUrlLiveData: MutableLiveData<Event<String>> = MutableLiveData()
    var linkUrl: LiveData<Event<String>> = linkUrlLiveData
        private set

    private var closeLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    var closeEvent: LiveData<Event<Unit>> = closeLiveData
        private set

    private var contentClearedLiveData: MutableLiveData<Unit> = MutableLiveData()
    var contentCleared: LiveData<Unit> = contentClearedLiveData
        private set

    private var pollItemLiveData: MutableLiveData<PollItem> = MutableLiveData()
    var pollItem: LiveData<PollItem> = pollItemLiveData
        private set

    private var coverLiveData: MutableLiveData<Cover> = MutableLiveData()
    var cover: LiveData<Cover> = coverLiveData
        private set

    /**
     * Starts at null, so a collector can tell that no dialog request has been made yet.
     */
    private val circleDialogEventFlow =
        MutableStateFlow<Event<Pair<Boolean, ArticleAuthor?>>?>(null)
    var circleDialogEvent: StateFlow<Event<Pair<Boolean, ArticleAuthor?>>?> = circleDialogEventFlow
        private set

    /**
     * Each new params value makes switchMap run a fresh repository query on Dispatchers.IO; unlike
     * the item queries, nothing here is cached.
     */
    private var momentDraftParams: MutableLiveData<QueryDraftParams> = MutableLiveData()
    val momentDrafts: LiveData<Resource<Visibility>> =
        momentDraftParams.switchMap { params ->
            liveData(Dispatchers.IO) {
                emit(publisherRepository.queryMomentDraft(params))
            }
        }

    private var editMomentDraftParams: MutableLiveData<EditDraftParams> = MutableLiveData()
    /**
     * The posted EditDraftParams only triggers the query; the block passes whatever articleDraft
     * holds when it runs.
     */
    var editMomentDrafts: LiveData<Resource<Visibility>> =
        editMomentDraftParams.switchMap {
            liveData(Dispatchers.IO) {
                emit(publisherRepository.queryEditMomentDraft(articleDraft))
            }
        }
        private set

    /**
     * Carries only Unit, but LiveData notifies on every set, so each queryVisibility call reruns
     * the options query.
     */
    private var visibilityTrigger: MutableLiveData<Unit> = MutableLiveData()
    var visibilityOptions: LiveData<Resource<Pair<Visibility, List<VisibilityOption>>>> =
        visibilityTrigger.switchMap {
            liveData(Dispatchers.IO) {
                emit(publisherRepository.queryVisibilityOptions())
            }
        }
        private set

    private var articleDraftParams: MutableLiveData<QueryDraftParams> = MutableLiveData()
    /**
     * Example: the first call queries the repository and sets hasRestoredDraft; if the user then
     * has 3 selected items and isFromDraft is false, a later trigger emits a copy of those 3
     * without a repository call.
     */
    val articleDrafts: LiveData<Resource<List<MediaEntry>>> =
        articleDraftParams.switchMap { params ->
            liveData(Dispatchers.IO) {
                val cached = cachedItems()
                if (hasRestoredDraft && cached != null) {
                    emit(cached)
                } else {
                    val result = publisherRepository.queryDrafts(params)
                    applySelectedCircle(result)
                    // Set even when the result is an error, so a later query re-emits cached items
                    // whenever cachedItems returns some.
                    hasRestoredDraft = true
                    emit(result)
                }
            }
        }

    private var editArticleDraftParams: MutableLiveData<EditDraftParams> = MutableLiveData()
    /**
     * Edit variant of articleDrafts: uses queryEditDrafts and its own hasRestoredEditDraft flag.
     */
    var editArticleDrafts: LiveData<Resource<List<MediaEntry>>> =
        editArticleDraftParams.switchMap { params ->
            liveData(Dispatchers.IO) {
                val cached = cachedItems()
                if (hasRestoredEditDraft && cached != null) {
                    emit(cached)
                } else {
                    val result = publisherRepository.queryEditDrafts(params)
                    applySelectedCircle(result)
                    hasRestoredEditDraft = true
                    emit(result)
                }
            }
        }
        private set

    private var pollDraftParams: MutableLiveData<QueryDraftParams> = MutableLiveData()
    /**
     * Shares hasRestoredDraft with articleDrafts, so after an article query has set it, a poll
     * query tries cachedItems first.
     */
    val pollDrafts: LiveData<Resource<List<MediaEntry>>> =
        pollDraftParams.switchMap { params ->
            liveData(Dispatchers.IO) {
                val cached = cachedItems()
                if (hasRestoredDraft && cached != null) {
                    emit(cached)
                } else {
                    val result = publisherRepository.queryDrafts(params)
                    applySelectedCircle(result)
                    hasRestoredDraft = true
                    emit(result)
                }
            }
        }

    private var editPollDraftParams: MutableLiveData<EditDraftParams> = MutableLiveData()
    /**
     * Edit variant of pollDrafts, sharing hasRestoredEditDraft with editArticleDrafts.
     */
    var editPollDrafts: LiveData<Resource<List<MediaEntry>>> =
        editPollDraftParams.switchMap { params ->
            liveData(Dispatchers.IO) {
                val cached = cachedItems()
                if (hasRestoredEditDraft && cached != null) {
                    emit(cached)
                } else {
                    val result = publisherRepository.queryEditDrafts(params)
                    applySelectedCircle(result)
                    hasRestoredEditDraft = true
                    emit(result)
                }
            }
        }
        private set

    private val circlesLiveData: MutableLiveData<Resource<List<ArticleAuthor>>> = MutableLiveData()
    val circles: LiveData<Resource<List<ArticleAuthor>>> = circlesLiveData

    private val saveDraftResultLiveData: MutableLiveData<Resource<Boolean>> = MutableLiveData()
    /**
     * Both savedArticleToDB and savedMomentToDB post here, so an observer cannot tell which one
     * produced a value.
     */
    val saveDraftResult: LiveData<Resource<Boolean>>
        get() = saveDraftResultLiveData

    private val deleteDraftResultLiveData: MutableLiveData<Resource<Boolean>> = MutableLiveData()
    val deleteDraftResult: LiveData<Resource<Boolean>>
        get() = deleteDraftResultLiveData

    private val publishRequestLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    /**
     * The request events below are posted with postValue, so their request methods may be called
     * from any thread.
     */
    val publishRequest: LiveData<Event<Unit>> = publishRequestLiveData

    private val saveDraftRequestLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    val saveDraftRequest: LiveData<Event<Unit>> = saveDraftRequestLiveData

    private val exitRequestLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    val exitRequest: LiveData<Event<Unit>> = exitRequestLiveData

    private val discardRequestLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    val discardRequest: LiveData<Event<Unit>> = discardRequestLiveData

    //无网络时结束发布并返回 true
    private fun checkNoNetwork(): Boolean {
        // Uses the application context from AppConfig, so the check needs no caller-supplied
        // context while it runs inside an IO coroutine.
        val connected = NetworkUtils.isNetworkAvailable(AppConfig.appContext())
        var noNetwork = false
        if (!connected) {
            isPublishing = false
            // postValue is needed because every caller runs on Dispatchers.IO, and setValue off
            // the main thread throws.
            publishResultLiveData.postValue(Resource.NoNetwork)
            noNetwork = true
        }
        return noNetwork
    }

    //首个条目为圈子条目时，同步已选圈子
    private fun applySelectedCircle(result: Resource<List<MediaEntry>>) {
        // Only the first entry is checked. If a circle is already selected, it overwrites that
        // entry's circle; if not, the entry's circle becomes the selection. Errors and empty lists
        // change nothing.
        if (result is Resource.Success) {
            if (result.data.isNotEmpty()) {
                val first = result.data[0]
                if (first.isCircleItem) {
                    val circle = selectedCircle
                    if (circle != null) {
                        first.circle = circle
                    } else {
                        selectedCircle = first.circle
                    }
                }
            }
        }
    }

    /**
     * Returns a new list of the same entry objects, so later edits to selectedItems do not change
     * an emitted value; null when empty, so the caller falls through to the repository.
     */
    private fun copySelectedItems(): Resource.Success<List<MediaEntry>>? {
        return if (selectedItems.isNotEmpty()) {
            val list = ArrayList<MediaEntry>()
            list.addAll(selectedItems)
            Resource.Success(list)
        } else {
            null
        }
    }

    /**
     * With isFromDraft and a non-empty savedItems, a copy of savedItems is returned; otherwise a
     * copy of selectedItems, or null when that is empty too.
     */
    private fun cachedItems(): Resource<List<MediaEntry>>? {
        return if (isFromDraft) {
            if (savedItems.isNotEmpty()) Resource.Success(ArrayList(savedItems)) else copySelectedItems()
        } else {
            copySelectedItems()
        }
    }

    /**
     * Runs before the article and poll queries. It replaces savedItems with the current selection
     * only in draft mode, so an empty selection there also empties savedItems.
     */
    private fun restoreSavedItems() {
        if (isFromDraft) {
            savedItems.clear()
            savedItems.addAll(selectedItems)
        }
    }

    fun clearPollAndMediaDraft() {
        pollDraft = null
        mediaDraft = null
    }

    /**
     * Uses value, so it must be called on the main thread; the close event is set before the
     * expanded state is cleared.
     */
    fun closePanel() {
        closeLiveData.value = Event(Unit)
        isExpanded = false
        richItem?.setExpanded(false)
    }

    /**
     * Only a cached Success with a non-empty list is reused. An empty Success also triggers a new
     * load.
     */
    fun getCircleList() {
        val value = circlesLiveData.value
        val circleList = if (value != null) {
            // A cached Loading or Error value is treated as no list, so a new load is started.
            if (value !is Resource.Success) {
                null
            } else {
                value.data
            }
        } else {
            null
        }
        if (circleList.isNullOrEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                // Loading is posted before the request, and any exception thrown by the repository
                // is turned into Resource.Error.
                circlesLiveData.postValue(Resource.Loading)
                try {
                    val result = circleJoinedListRepository.getJoinedCircles(CircleListParams(pageNum = 1))
                    if (result is Resource.Success) {
                        for (circle in result.data) {
                            // Only the first circle whose id equals -1L gets its timestamp reset
                            // to 0; break stops the loop there.
                            if (circle.id == -1L) {
                                circle.timestamp = 0L
                                break
                            }
                        }
                    }
                    circlesLiveData.postValue(result)
                } catch (e: Exception) {
                    Logger.error(TAG, "handleMyCircles error", e)
                    circlesLiveData.postValue(Resource.Error(e))
                }
            }
        } else {
            // Re-posting the same cached value notifies observers again without a new request.
            circlesLiveData.postValue(circlesLiveData.value)
        }
    }

    /**
     * Each new-draft query passes its own fixed type number: 1 here, 2 for moments, 4 for polls.
     * Setting value requires the main thread.
     */
    fun queryArticleDrafts(context: Context) {
        restoreSavedItems()
        articleDraftParams.value = QueryDraftParams(context, userId, 1, articleHint)
    }

    fun queryEditArticleDrafts(context: Context) {
        restoreSavedItems()
        // The !! throws NullPointerException if articleDraft was not set before an edit query.
        val draft = articleDraft!!
        val hint = articleHint
        editArticleDraftParams.value = EditDraftParams(context, draft, hint)
    }

    fun queryMomentDrafts(context: Context) {
        // Moment queries skip restoreSavedItems, since their result is a Visibility, not an item
        // list.
        momentDraftParams.value = QueryDraftParams(context, userId, 2, articleHint)
    }

    fun queryEditMomentDrafts(context: Context) {
        val draft = articleDraft!!
        val hint = articleHint
        editMomentDraftParams.value = EditDraftParams(context, draft, hint)
    }

    fun queryPollDrafts(context: Context) {
        restoreSavedItems()
        pollDraftParams.value = QueryDraftParams(context, userId, 4, articleHint)
    }

    fun queryEditPollDrafts(context: Context) {
        restoreSavedItems()
        val draft = articleDraft!!
        val hint = articleHint
        // Read from the same draft and passed as an extra argument, which the article edit query
        // does not pass.
        val isPollDraft = articleDraft!!.isPollDraft
        editPollDraftParams.value = EditDraftParams(context, draft, hint, isPollDraft)
    }

    fun publishArticle(items: List<MediaEntry>) {
        // Set on the caller's thread before the coroutine starts, so it is already true when this
        // method returns.
        isPublishing = true
        viewModelScope.launch(Dispatchers.IO) {
            if (checkNoNetwork()) {
                return@launch
            }
            publishResultLiveData.postValue(Resource.Loading)
            val result = if (!isEditMode()) {
                publisherRepository.publishArticle(items)
            } else {
                // Falls back to -1L when articleDraft is null at this point.
                val postId = articleDraft?.postId ?: -1L
                publisherRepository.editArticle(postId, items)
            }
            // Cleared before the result is posted, so an observer reacting to the result already
            // sees false.
            isPublishing = false
            // Success data is converted with toLong into a PublishResult, an Error keeps its
            // exception, and any other Resource is turned into a generic Error.
            when (result) {
                is Resource.Success -> publishResultLiveData.postValue(
                    Resource.Success(PublishResult(result.data.toLong()))
                )
                is Resource.Error -> publishResultLiveData.postValue(Resource.Error(result.exception))
                else -> publishResultLiveData.postValue(Resource.Error(Exception("publishArticle error")))
            }
        }
    }

    /**
     * Same flow as publishArticle, but edit mode passes the params unchanged to editMoment without
     * extracting a postId.
     */
    fun publishMoment(postParams: PostParams) {
        isPublishing = true
        viewModelScope.launch(Dispatchers.IO) {
            if (checkNoNetwork()) {
                return@launch
            }
            publishResultLiveData.postValue(Resource.Loading)
            val result = if (!isEditMode()) {
                publisherRepository.publishMoment(postParams)
            } else {
                publisherRepository.editMoment(postParams)
            }
            isPublishing = false
            when (result) {
                is Resource.Success -> publishResultLiveData.postValue(
                    Resource.Success(PublishResult(result.data.toLong()))
                )
                is Resource.Error -> publishResultLiveData.postValue(Resource.Error(result.exception))
                else -> publishResultLiveData.postValue(Resource.Error(Exception("publishMoment error")))
            }
        }
    }

    /**
     * Same flow as publishArticle, using the poll publish and edit calls.
     */
    fun publishPoll(items: List<MediaEntry>) {
        isPublishing = true
        viewModelScope.launch(Dispatchers.IO) {
            if (checkNoNetwork()) {
                return@launch
            }
            publishResultLiveData.postValue(Resource.Loading)
            val result = if (!isEditMode()) {
                publisherRepository.publishPoll(items)
            } else {
                val postId = articleDraft?.postId ?: -1L
                publisherRepository.editPoll(postId, items)
            }
            isPublishing = false
            when (result) {
                is Resource.Success -> publishResultLiveData.postValue(
                    Resource.Success(PublishResult(result.data.toLong()))
                )
                is Resource.Error -> publishResultLiveData.postValue(Resource.Error(result.exception))
                else -> publishResultLiveData.postValue(Resource.Error(Exception("publishPoll error")))
            }
        }
    }

    fun changeInputMode(z: Boolean) {
        // true maps to InputMode(2) and false to InputMode(1).
        inputModeLiveData.value = Event(InputMode(if (z) 2 else 1))
    }

    fun updatePollItem(item: PollItem?) {
        pollItemLiveData.value = item
    }

    fun deleteDrafts() {
        // Fire-and-forget: the bus event carries no data and no result comes back here.
        LiveDataBus.get("event_delete_drafts").post(Unit)
    }

    fun showDeletePop(hideKeyBoard: () -> Unit, showDeletePop: () -> Unit) {
        // viewModelScope runs on the main dispatcher, so the keyboard is hidden before the popup
        // is shown, both on the main thread, and neither runs once the ViewModel is cleared.
        viewModelScope.launch {
            hideKeyBoard()
            showDeletePop()
        }
    }

    fun requestExit() {
        exitRequestLiveData.postValue(Event(Unit))
    }

    fun deleteDraftsFromDB(queryDraftParams: QueryDraftParams) {
        // Posts Loading, then the repository's result unchanged.
        viewModelScope.launch(Dispatchers.IO) {
            deleteDraftResultLiveData.postValue(Resource.Loading)
            val result = publisherRepository.deleteDrafts(queryDraftParams)
            deleteDraftResultLiveData.postValue(result)
        }
    }

    fun updateCover(cover: Cover?) {
        coverLiveData.value = cover
    }

    fun showSelectCircleDialog(show: Boolean, circle: ArticleAuthor?) {
        viewModelScope.launch {
            // emit is a suspend function, so it runs inside viewModelScope.
            circleDialogEventFlow.emit(Event(show to circle))
        }
    }

    fun clearContent() {
        contentClearedLiveData.value = Unit
    }

    fun updateAllowComment(allow: Boolean) {
        allowCommentLiveData.value = Event(allow)
    }

    fun showPop(hideKeyBoard: () -> Unit, showPop: () -> Unit) {
        viewModelScope.launch {
            hideKeyBoard()
            showPop()
        }
    }

    fun requestSaveDraft() {
        saveDraftRequestLiveData.postValue(Event(Unit))
    }

    fun isEditMode(): Boolean {
        val draft = articleDraft
        // True only with a draft that has isEdit set; the three publish methods use this to choose
        // between publish and edit calls.
        return draft != null && draft.isEdit
    }

    fun hasNoPollAndMediaDraft(): Boolean {
        return pollDraft == null && mediaDraft == null
    }

    fun hasAttachments(): Boolean {
        val attachments = articleDraft?.attachments
        // False for both a null and an empty attachment list.
        return !(attachments == null || attachments.isEmpty())
    }

    fun isRichItemExpanded(): Boolean {
        val item = richItem
        return item != null && item.isExpanded()
    }

    fun goToGalleryPage(viewHolder: RecyclerView.ViewHolder) {
        LiveDataBus.get("event_go_to_gallery_page").post(GalleryEvent(viewHolder))
    }

    fun queryVisibility() {
        visibilityTrigger.value = Unit
    }

    fun requestPublish() {
        publishRequestLiveData.postValue(Event(Unit))
    }

    /**
     * Builds the params from the type and items, with true as the third argument, then adds the
     * current userId before saving.
     */
    fun savedArticleToDB(type: Int, items: List<MediaEntry>) {
        viewModelScope.launch(Dispatchers.IO) {
            saveDraftResultLiveData.postValue(Resource.Loading)
            val postParams = PostParamsBuilder.build(type, items, true)
            postParams.userId = userId
            val result = publisherRepository.saveDraft(postParams)
            saveDraftResultLiveData.postValue(result)
        }
    }

    fun requestDiscard() {
        discardRequestLiveData.postValue(Event(Unit))
    }

    /**
     * Saves the params as given; unlike savedArticleToDB, it does not add userId here.
     */
    fun savedMomentToDB(postParams: PostParams) {
        viewModelScope.launch(Dispatchers.IO) {
            saveDraftResultLiveData.postValue(Resource.Loading)
            val result = publisherRepository.saveDraft(postParams)
            saveDraftResultLiveData.postValue(result)
        }
    }

    /**
     * Example: calling it with false before queryArticleDrafts makes that query skip cachedItems
     * and call the repository, which sets the flag to true again.
     */
    fun setDraftRestored(restored: Boolean) {
        // Set directly so the flags are already changed when a draft query is triggered right
        // after this call.
        hasRestoredDraft = restored
        hasRestoredEditDraft = restored
    }

    fun finishPage() {
        finishLiveData.value = Event(Unit)
    }

    fun insertLink(url: String) {
        linkUrlLiveData.value = Event(url)
    }

    /**
     * Only negates isSubmitted, which callers set through its public setter.
     */
    fun canSubmit(): Boolean = !isSubmitted

    fun getUserInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            val user = UserManager.getUserInfo()
            // When no user is returned, userId keeps its earlier value; the write happens on an IO
            // thread.
            if (user != null) {
                userId = user.id
            }
        }
    }

    fun addPollOption(addPollOption: () -> Int, scrollToPosition: (Int) -> Unit) {
        viewModelScope.launch {
            // The position returned by addPollOption is passed directly to scrollToPosition, so
            // the scroll targets the option that was just added.
            val position = addPollOption()
            scrollToPosition(position)
        }
    }
}
