/*
 * Holds the state of one thread editor and drives loading, draft saving and publishing through
 * LiveData chains whose content work is left to subclasses. Calling requestLocalDraftLoad sets
 * loadLocalDraftLiveData, which re-runs the item load on Dispatchers.IO: the server drafts count
 * is refreshed first, then snapshot or cached items are reused, and only otherwise is the abstract
 * loadPublishItems called. triggerPostThread runs buildPostParams and then submitThreadUpdate or
 * submitThread, and setSavedData feeds savedDataToDb. publishItems is the shared list that
 * posting, drafts, previews, attachment collection and poll lookup all read. threadLoadType must
 * be assigned before any of these run, because nearly every getter reads its params.
 */
package com.oplus.community.publisher.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.ArticleDraftDao
import com.dalreren.perftest.BaseArticleItem
import com.dalreren.perftest.AttachmentItem
import com.dalreren.perftest.AttachmentListener
import com.dalreren.perftest.RichTextEditorBinder
import com.dalreren.perftest.CircleItem
import com.dalreren.perftest.CircleJoinedListRepository
import com.dalreren.perftest.CircleParams
import com.dalreren.perftest.ReplyDraftItem
import com.dalreren.perftest.CommunityPublishApi
import com.dalreren.perftest.ContentLimitTipsHelper
import com.dalreren.perftest.DraftBody
import com.dalreren.perftest.EmojiState
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.MentionState
import com.dalreren.perftest.PollItem
import com.dalreren.perftest.PostParams
import com.dalreren.perftest.PublishExtendCallback
import com.dalreren.perftest.PublisherDeleteHelper
import com.dalreren.perftest.PublisherFocusInfoHelper
import com.dalreren.perftest.QueryDraftParams
import com.dalreren.perftest.RichEditFocusController
import com.dalreren.perftest.ThreadResultInfo
import com.dalreren.perftest.SoftInputFocusHandler
import com.dalreren.perftest.ThreadInfoSet
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.containsTopic
import com.dalreren.perftest.copyFrom
import com.dalreren.perftest.findCircleItem
import com.dalreren.perftest.toContentList
import com.oplus.community.common.db.bean.ArticleDraftsBean
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.model.entity.ThreadLoadState
import com.oplus.community.model.entity.invokeByType
import com.oplus.community.publisher.ui.entry.DraftResultDTO
import com.oplus.community.publisher.ui.entry.ThreadsCoverInfo
import com.oplus.community.publisher.ui.entry.ThreadsCoverInfoSet
import com.oplus.community.publisher.ui.utils.PublisherDataLocalUtils
import com.oplus.community.publisher.ui.utils.PublisherDataRemoteUtils
import com.oplus.community.resources.R
import com.oplus.community.sticker.core.StickerManager
import com.oplus.community.sticker.ui.entity.Sticker
import com.oplus.community.sticker.ui.entity.StickerPack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base class for publisher editor ViewModels.
 *
 * Defines the flow for creating, editing and publishing threads.
 */
abstract class PublishArticleViewModel(
    protected open val dao: ArticleDraftDao,
    val publisherRepository: CommunityPublishApi,
    private val circleJoinedListRepository: CircleJoinedListRepository
) : ViewModel() {

    companion object

    var currentUiModeFlag: Int = -1

    /**
     * These three properties are initialized in declaration order and each one is passed into the
     * next, so reordering them would hand a not-yet-initialized (null) value to a constructor.
     */
    val deleteTaskManager = PublisherFocusInfoHelper()
    val pendingDeleteQueue = RichEditFocusController(deleteTaskManager)
    val publisherDeleteHelper = PublisherDeleteHelper(pendingDeleteQueue, object : PublisherDeleteHelper.DeleteCallback {

        // Finds a poll row by its ReplyDraftItem index by delegating to the view model's own
        // method, which scans publishItems.
        override fun findPollItemByIndex(index: Int): BaseArticleItem? {
            return this@PublishArticleViewModel.findPollItemByIndex(index)
        }

        // Forwards list replacements to onItemsChanged, which does nothing unless a subclass
        // overrides it.
        override fun updateItemList(list: List<BaseArticleItem>) {
            onItemsChanged(list)
        }

    })

    val pollState = ContentLimitTipsHelper()

    val emojiState: EmojiState = EmojiState()

    /**
     * Circles the user has joined; unselectCircle inserts a circle back into this list after a
     * successful post.
     */
    private var joinedCircles: MutableList<CircleInfoDTO> = ArrayList()

    /**
     * Circles currently picked; unselectCircle removes the posted one and empties the whole list
     * once only a single entry is left.
     */
    private var selectedCircles: MutableList<CircleInfoDTO> = ArrayList()

    var selectedCircleLiveData = MutableLiveData<CircleInfoDTO>()
        private set

    /**
     * A copy of publishItems taken by syncSnapshotItems while isSnapshotEnabled is true;
     * getDisplayItems and getSelectedCircle prefer it whenever it is non-empty.
     */
    private val snapshotItems = mutableListOf<BaseArticleItem>()

    /**
     * The live editor content. This val is never reassigned, only cleared or mutated in place, so
     * every reader sees the same list.
     */
    val publishItems = mutableListOf<BaseArticleItem>()

    val topicItemsLiveData: MutableLiveData<MutableList<TopicItem>> = MutableLiveData()

    val mentionState: MentionState = MentionState()

    /**
     * Exposes StickerManager's sticker pack flow as LiveData, which is collected only while it is
     * being observed.
     */
    val stickerPacksLiveData: LiveData<List<StickerPack>> = StickerManager.stickerPacks().asLiveData()

    private var loadLocalDraftLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * switchMap starts a new run on Dispatchers.IO for each new value and drops the previous run's
     * LiveData; the Boolean is passed on to loadPublishInfo as the local-draft flag.
     */
    val loadThreadItemListLiveData: LiveData<UiState2<List<BaseArticleItem>>> =
        loadLocalDraftLiveData.switchMap { isLoadLocalDraft ->
            liveData<UiState2<List<BaseArticleItem>>>(Dispatchers.IO) {
                // loadCurrentDraftsCount logs any exception and does not rethrow it, so the item
                // load below still runs.
                loadCurrentDraftsCount()
                // Reuse the items already in the editor when possible.
                val cachedItems = getDisplayItems()
                // Null means there is neither a snapshot nor reusable content; in that case
                // getCachedPublishItems has already cleared publishItems.
                if (cachedItems != null) {
                    emit(cachedItems)
                } else {
                    // This is the only path that reaches the subclass's loadPublishItems, and this
                    // block emits only Success values.
                    emit(UiState2.Success(loadPublishInfo(isLoadLocalDraft)))
                }
            }
        }

    private var postTriggerLiveData = MutableLiveData<Unit>()
    /**
     * Each triggerPostThread call starts one post. Only a Success result emits a value, and that
     * value carries the circle id from unselectCircle; any other result leaves this LiveData
     * without a new value.
     */
    var postThreadLiveData: LiveData<UiState2<ThreadResultInfo>> = postTriggerLiveData.switchMap {
        liveData<UiState2<ThreadResultInfo>>(Dispatchers.IO) {
            val postParams = buildPostParams()
            // isEditingThread selects the update path for TopicState, and for EventState when a
            // loaded thread id is present.
            val result = if (isEditingThread()) submitThreadUpdate(postParams) else submitThread(postParams)
            if (result is UiState2.Success) {
                // getSelectedCircle reads snapshotItems or publishItems, so the circle used is the
                // one in the editor content at the moment of posting.
                emit(UiState2.Success(unselectCircle(getSelectedCircle())))
            }
        }
    }
        private set

    /**
     * Input for savedDataToDBLiveData; each setSavedData call starts a new save run.
     */
    private val savedDataLiveData: MutableLiveData<DraftBody> = MutableLiveData()

    /** Each draft body set as saved data is saved on the server (savedDataToDb), loading then the result. */
    val savedDataToDBLiveData: LiveData<UiState2<DraftResultDTO>> = savedDataLiveData.switchMap {
        liveData<UiState2<DraftResultDTO>>(Dispatchers.IO) {
            savedDataToDb(this@PublishArticleViewModel, it)
        }
    }

    var pageIndex: Int = 0

    var displayMode: Int = 0

    /**
     * Body recorded through setOriginalBody; isBodyChanged compares incoming bodies against it.
     */
    private var originalBody: DraftBody? = null

    /**
     * Must be assigned before loading, posting or any getter that goes through getLoadParams,
     * otherwise reading it throws an uninitialized-property error.
     */
    lateinit var threadLoadType: ThreadLoadState

    lateinit var callbackManager: RichTextEditorBinder
    lateinit var softInputHandler: SoftInputFocusHandler
    lateinit var attachmentHandler: AttachmentListener

    var isDraftRestored: Boolean = false
    var isPublishing: Boolean = false
    /**
     * Makes showRestoreLocalDraftDialog look for a local draft at most once per view model; later
     * calls go straight to loading.
     */
    private var isRestoreChecked: Boolean = false

    /**
     * The last draft written by saveDraftToLocal, used to skip writing content identical to it.
     */
    private var currentDraft: ArticleDraftsBean? = null

    var isSnapshotEnabled: Boolean = false

    /**
     * handleThreadInfoSet stores separate copies in both fields; only coverInfo is read by
     * posting, draft building and buildThreadsCoverInfoSet.
     */
    private var coverInfoDraft: ThreadsCoverInfo? = null
    var coverInfo: ThreadsCoverInfo? = null

    /**
     * Refreshed from the server at the start of each item load, and kept at its last value when
     * the request fails or throws.
     */
    var currentDraftsCount: Int = 0
        private set

    /**
     * Cached items are reused only when the state is not RestrictedState (isNewPost) and there is
     * content; otherwise publishItems is cleared so the new load starts empty. The items are
     * returned as a copy, so later edits do not change the emitted list.
     */
    private fun getCachedPublishItems(): UiState2<List<BaseArticleItem>>? {
        return if (!isNewPost() && publishItems.isNotEmpty()) {
            UiState2.Success(ArrayList(publishItems))
        } else {
            publishItems.clear()
            null
        }
    }

    /**
     * Resets the circle, removes it from the selection and puts it back into joinedCircles. The
     * result is built from the circle's id, or from -1 when no circle was selected.
     */
    private fun unselectCircle(circleInfoDTO: CircleInfoDTO?): ThreadResultInfo {
        if (circleInfoDTO != null) {
            circleInfoDTO.resetState()

            selectedCircles.remove(circleInfoDTO)
            if (selectedCircles.size == 1) {
                selectedCircles.clear()
            }

            // The circle is inserted before the last element: with 4 joined circles it goes to
            // index 3, and with none it goes to index 0.
            val addIndex = if (joinedCircles.size - 1 < 0) 0 else joinedCircles.size - 1
            joinedCircles.add(addIndex, circleInfoDTO)
        }
        return ThreadResultInfo.fromCircleId(circleInfoDTO?.id ?: -1L)
    }

    /**
     * Builds the request from the thread category, the content of publishItems, the current topics
     * and the cover.
     */
    private fun buildPostParams(): PostParams {
        return PublisherDataRemoteUtils.convertToPostParams(
            getThreadCategory(),
            publishItems.toContentList(),
            topicItemsLiveData.value,
            coverInfo
        ).apply {
            // Both ids come from the same params.threadId, so they are either set together or both
            // left out when the id is -1.
            getThreadIdOrNull()?.let {
                setThreadId(it)
            }
            getLoadedThreadId().takeIf { it != -1L }?.let {
                setLoadedThreadId(it)
            }
        }
    }

    /**
     * A non-empty topic list replaces the topics through postValue, so the change reaches
     * observers on the main thread later. A cover is copied separately into both cover fields, so
     * edits to coverInfo leave coverInfoDraft untouched.
     */
    internal fun handleThreadInfoSet(threadInfoSet: ThreadInfoSet?) {
        threadInfoSet?.let { threadInfoSet ->
            threadInfoSet.topicList?.takeIf { it.isNotEmpty() }?.let { topicItems ->
                setTopicItemsFromList(topicItems.toMutableList())
            }
            threadInfoSet.threadsCoverInfo?.let { coverInfo ->
                this.coverInfoDraft = coverInfo.copy()
                this.coverInfo = coverInfo.copy()
            }
        }
    }

    /**
     * Special load params skip the draft check. Otherwise the lookup runs on IO, and then exactly
     * one of the two callbacks is called on the main thread.
     */
    private fun showRestoreLocalDraftDialog(
        transferParams: ThreadLoadParams,
        showRestoreDialog: (() -> Unit)?,
        loadThreadData: (() -> Unit)?
    ) {
        if (!isRestoreChecked) {
            // The flag is set before the asynchronous check starts, so a repeated call cannot
            // launch a second lookup.
            isRestoreChecked = true
            if (!transferParams.isSpecialType()) {
                viewModelScope.launch(Dispatchers.IO) {
                    val isLocalDraft = checkLocalDraftExists()

                    if (isLocalDraft) {
                        withContext(Dispatchers.Main) {
                            showRestoreDialog?.invoke()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            loadThreadData?.invoke()
                        }
                    }
                }
            } else {
                loadThreadData?.invoke()
            }
        } else {
            loadThreadData?.invoke()
        }
    }

    /**
     * The local-draft flag defaults to off, and deleteDraftForLocal relies on that default.
     */
    private fun generateQueryDraftParams(isLoadLocalDraft: Boolean = false): QueryDraftParams {
        return QueryDraftParams(
            getDraftOwnerId(),
            getThreadCategory(),
            getThreadTitle(),
            isLoadLocalDraft
        )
    }

    private suspend fun checkLocalDraftExists(): Boolean {
        return PublisherDataLocalUtils.hasDrafts(
            dao,
            getDraftOwnerId(),
            getThreadCategory()
        )
    }

    /**
     * Snapshot items win when snapshots are enabled and the snapshot is non-empty; every other
     * case falls back to getCachedPublishItems.
     */
    private fun getDisplayItems(): UiState2<List<BaseArticleItem>>? {
        if (isSnapshotEnabled) {
            if (snapshotItems.isNotEmpty()) {
                return UiState2.Success(ArrayList(snapshotItems))
            } else {
                return getCachedPublishItems()
            }
        } else {
            return getCachedPublishItems()
        }
    }

    /**
     * The circle the editor opens with, fetched afresh; when it can't be had the passed info is kept.
     */
    internal suspend fun loadCircleInfo(circleInfoDTO: CircleInfoDTO): CircleInfoDTO {
        return getCircleInfo(circleInfoDTO) ?: circleInfoDTO
    }

    /**
     * The id selects one of three cases. -1 gives null. A non-zero id fetches the circle from the
     * server, copies fields over from the passed info and marks it according to the load type. Id
     * 0 with no name requests the type-1 joined list and returns its first profile-mode circle.
     * Any failed request returns null, so loadCircleInfo keeps the passed info.
     */
    private suspend fun getCircleInfo(circleInfoDTO: CircleInfoDTO?): CircleInfoDTO? {
        if (circleInfoDTO == null) return null

        when {
            circleInfoDTO.id == -1L -> return null

            circleInfoDTO.id != 0L -> {
                val result = publisherRepository.getCircleInfo(circleInfoDTO.id)
                if (result !is UiState2.Success) return null

                val circleInfo = result.data
                circleInfo.copyFrom(circleInfoDTO)

                // The checks run in order: ArticleState gets edit mode, QuestionState gets
                // archived, and every other state leaves the circle as fetched.
                when {
                    isEditingThreadDraft() -> circleInfo.setEditMode()
                    isDraftEditing() -> circleInfo.setArchived()
                }

                return circleInfo
            }

            else -> {
                if (circleInfoDTO.name.isNullOrEmpty()) {
                    val params = CircleParams(
                        type = 1,
                        hint = AccountManager2.getInstance().getNormalString(
                            R.string.publisher_select_profile_circle_hint
                        )
                    )
                    val result = circleJoinedListRepository.getCircleJoinedList(params)
                    if (result !is UiState2.Success) return null

                    return result.data.toMutableList().firstOrNull { it.isProfileMode }
                }
                // Id 0 with a name already set returns null here, so loadCircleInfo keeps the
                // passed info unchanged.
                return null
            }
        }
    }

    private fun findCircleFromItems(items: List<BaseArticleItem>): CircleInfoDTO? {
        // The circle is stored as a CircleItem row in the content; the result is null when there
        // is no circle row or its draft item has another type.
        return items.findCircleItem()?.draftItem?.let { ct ->
            (ct as? CircleItem)?.circle
        }
    }

    private fun isEditingThreadDraft(): Boolean {
        return threadLoadType is ThreadLoadState.ArticleState
    }

    private fun getThreadCreateTime(): Long {
        return getLoadParams().createTimeForThread
    }

    private suspend fun loadCurrentDraftsCount() {
        try {
            val result = publisherRepository.getCurrentDraftsCount()
            // Only a Success result updates the count. Other results leave it unchanged, and
            // exceptions are only logged.
            if (result is UiState2.Success) {
                currentDraftsCount = result.data
            }
        } catch (e: Exception) {
            Logger5.d("PublishArticleViewModel", "loadCurrentDraftsCount error", e)
        }
    }

    private suspend fun loadPublishInfo(isLoadLocalDraft: Boolean): List<BaseArticleItem> {
        val loadType = threadLoadType
        // The load type is marked with the local-draft flag before it is handed to the subclass.
        loadType.setLoadLocalDraft(isLoadLocalDraft)

        // The callback delegates to LoadPublishInfoHandler, except for resetLoadLocalDraft, which
        // requests a new load with the flag off and so re-runs loadThreadItemListLiveData.
        return loadPublishItems(loadType, object : PublishExtendCallback by LoadPublishInfoHandler(this) {
            override fun resetLoadLocalDraft() {
                this@PublishArticleViewModel.requestLocalDraftLoad(false)
            }
        })
    }

    private fun logRichEditorAction(eventType: String) {
        // Every rich-editor event carries the key screen name, the category name and the action
        // text.
        Analytics.logEvent(
            "logEventRichEditorPublishNewThreads",
            "screen_name" to getScreenName(true),
            "thread_category" to getScreenName(false),
            "action" to eventType
        )
    }

    internal fun getThreadDraftId(): Long? {
        return getLoadParams().draftId
    }

    /**
     * Submits an update for an existing thread.
     */
    abstract suspend fun submitThreadUpdate(postParams: PostParams): UiState2<String>

    /**
     * Loads publish items based on the current editor state.
     */
    abstract suspend fun loadPublishItems(
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem>

    /**
     * Submits a new thread.
     */
    abstract suspend fun submitThread(postParams: PostParams): UiState2<String>

    /**
     * Called when the list contents are replaced.
     */
    open fun onItemsChanged(items: List<BaseArticleItem>) {
        // No-op by default.
    }

    /**
     * Adds a new poll option.
     *
     * @param scrollToPosition Scrolls the list to the given position.
     */
    fun handleAddPollOption(
        addPollOption: () -> Int,
        scrollToPosition: (Int) -> Unit
    ) {
        // viewModelScope runs on the main dispatcher, so both lambdas run on the main thread and
        // in this order.
        viewModelScope.launch {
            val position = addPollOption()
            scrollToPosition(position)
        }
    }

    /**
     * Hides the keyboard and shows the prompt for deleting a poll option.
     */
    fun handleDeletePollOption(hideKeyBoard: () -> Unit, showDeletePop: () -> Unit) {
        viewModelScope.launch {
            hideKeyBoard()
            showDeletePop()
        }
    }

    fun findPollItemByIndex(index: Int): BaseArticleItem? {
        // A linear scan that returns the first row whose ReplyDraftItem has a matching index, or
        // null if none does.
        for (articleItem in publishItems) {
            val ct = articleItem.draftItem
            if (ct is ReplyDraftItem && ct.index == index) {
                return articleItem
            }
        }
        return null
    }

    fun buildCurrentDraft(): ArticleDraftsBean {
        // Built from the owner id, the category and the current content; saveDraftToLocal compares
        // the result with currentDraft.
        return PublisherDataLocalUtils.createDraftBean(
            getDraftOwnerId(),
            getThreadCategory(),
            publishItems.toContentList(),
            topicItemsLiveData.value,
            coverInfo
        )
    }

    fun triggerPostThread() {
        // Setting Unit again still counts as a new value, so switchMap starts a new post on each
        // call. setValue must be called from the main thread.
        postTriggerLiveData.value = Unit
    }

    fun setSavedData(body: DraftBody) {
        savedDataLiveData.value = body
    }

    private fun syncSnapshotItems() {
        // Runs before each load request, so a reload can show the latest content when snapshots
        // are enabled.
        if (isSnapshotEnabled) {
            snapshotItems.clear()
            snapshotItems.addAll(publishItems)
        }
    }

    fun isThreadLocked(): Boolean {
        return getLoadParams().isTypeOne()
    }

    fun hasThreadId(): Boolean {
        val threadId = getThreadIdOrNull()
        return threadId != null && threadId != -1L
    }

    fun isEditingThread(): Boolean {
        // TopicState always counts as editing, EventState counts only when a loaded thread id is
        // present, and every other state does not.
        return when {
            (threadLoadType is ThreadLoadState.TopicState) -> true
            (threadLoadType is ThreadLoadState.EventState && getLoadedThreadId() != -1L) -> {
                true
            }

            else -> {
                false
            }
        }
    }

    fun isPublishType(): Boolean {
        // Each of these checks tests exactly one ThreadLoadState subtype: PollState here, then
        // EventState, RepostState, VideoState, QuestionState and RestrictedState in the methods
        // that follow.
        if (threadLoadType is ThreadLoadState.PollState) {
            return true
        }
        return false
    }

    fun isEditType(): Boolean {
        if (threadLoadType is ThreadLoadState.EventState) {
            return true
        }
        return false
    }

    fun isCreateType(): Boolean {
        if (threadLoadType is ThreadLoadState.RepostState) {
            return true
        }
        return false
    }

    fun isRepostType(): Boolean {
        if (threadLoadType is ThreadLoadState.VideoState) {
            return true
        }
        return false
    }

    fun isDraftEditing(): Boolean {
        if (threadLoadType is ThreadLoadState.QuestionState) {
            return true
        }
        return false
    }

    fun isNewPost(): Boolean {
        if (threadLoadType is ThreadLoadState.RestrictedState) {
            return true
        }
        return false
    }

    fun isThreadLocal(): Boolean {
        return getLoadParams().isTypeFour()
    }

    /**
     * Shows the restore prompt when unsent local data exists.
     */
    fun showRestoreDialog(showRestoreDialog: (() -> Unit)?) {
        // The fallback, used whenever no prompt is shown, loads items with the local-draft flag
        // off.
        showRestoreLocalDraftDialog(getLoadParams(), showRestoreDialog) {
            requestLocalDraftLoad(false)
        }
    }

    fun isBodyChanged(body: DraftBody?): Boolean {
        // True only for VideoState (isRepostType) with a non-null body that differs from the body
        // stored through setOriginalBody.
        return body != null && isRepostType() && body.isChangedFrom(originalBody)
    }

    fun getScreenName(isKey: Boolean): String {
        var screenName: String? = null
        // If invokeByType runs none of the lambdas, screenName stays null and an empty string is
        // returned.
        getLoadParams().invokeByType({
            screenName = if (isKey) "Publish_MomentPublish" else "Moment"
        }, {
            screenName = if (isKey) "Publish_ArticlePublish" else "Article"
        }, {
            screenName = if (isKey) "Publish_PollPublish" else "Poll"
        })
        return screenName ?: ""
    }

    fun logDeleteImages() {
        logRichEditorAction("delete images")
    }

    fun logDeletePollOption() {
        logRichEditorAction("delete poll option")
    }

    fun logAddGallery() {
        logRichEditorAction("add gallery")
    }

    fun logInsertSticker(sticker: Sticker) {
        // While editing, a separate event is logged that includes the loaded thread id; in both
        // branches the button name joins the pack name and the sticker name with a plus sign.
        when {
            isEditingThread() -> {
                Analytics.logEvent(
                    "logEventInsertStickerIntoThreadEdit",
                    "screen_name" to getScreenName(true),
                    "thread_category" to getScreenName(false),
                    "thread_id" to getLoadedThreadId(),
                    "button_name" to "${sticker.stickerPackName}+${sticker.name}"
                )
            }

            else -> {
                Analytics.logEvent(
                    "logEventInsertStickerIntoThread",
                    "screen_name" to getScreenName(true),
                    "thread_category" to getScreenName(false),
                    "button_name" to "${sticker.stickerPackName}+${sticker.name}"
                )
            }
        }
    }

    fun logAddGalleryFrom(selectName: String?) {
        logRichEditorAction("add gallery from $selectName")
    }

    fun logAddEmojis() {
        // While editing, a dedicated event that includes the thread id replaces the generic
        // rich-editor action.
        when {
            isEditingThread() -> {
                Analytics.logEvent(
                    "logEventEditThreadStickerButton",
                    "screen_name" to getScreenName(true),
                    "thread_category" to getScreenName(false),
                    "thread_id" to getLoadedThreadId(),
                )
            }

            else -> {
                logRichEditorAction("add emojis")
            }
        }
    }

    fun logUploadGalleryAgain() {
        logRichEditorAction("upload gallery again")
    }

    /**
     * Marks the first poll item in the list as first and clears the flag on the others.
     */
    fun markFirstPollItem(itemList: List<BaseArticleItem>) {
        // Example: for rows [text, poll A, image, poll B], A is marked first and B is not; rows
        // that are not polls are skipped.
        var isFirstMarked = false
        for (item in itemList) {
            val pollItem = item.draftItem as? ReplyDraftItem ?: continue
            if (!isFirstMarked) {
                pollItem.isFirst = true
                isFirstMarked = true
            } else {
                pollItem.isFirst = false
            }
        }
    }

    fun getThreadCategory(): Int {
        return getLoadParams().threadType
    }

    private fun getThreadUserId(): Long {
        return getLoadParams().threadUserId
    }

    /**
     * Uses the thread's user id, or the logged-in user's id when the thread has none.
     */
    private fun getDraftOwnerId(): Long {
        val userId = getThreadUserId()
        // Example: a threadUserId of 42 gives 42; -1 gives the logged-in user's id, or -1 when
        // nobody is logged in.
        if (userId == -1L) {
            return AccountManager2.getInstance().getLoginUser()?.id ?: -1L
        }
        return userId
    }

    /** The key of the draft being edited: its owner and its kind (article, moment, poll). */
    val draftKey: String
        get() = "${getDraftOwnerId()}_${getThreadCategory()}"

    fun getThreadSource(): String {
        return getLoadParams().getEntryTypeName()
    }

    fun getThreadTitle(): String {
        return getLoadParams().contentHints ?: ""
    }

    private fun getLoadParams(): ThreadLoadParams {
        return threadLoadType.params
    }

    fun getThreadIdOrNull(): Long? {
        // A thread id of -1 is treated as no thread and mapped to null.
        return getLoadParams().threadId.takeIf { it != -1L }
    }

    fun getPrefillId(): Long? {
        return getLoadParams().prefillId
    }

    fun getLoadedThreadId(): Long {
        // Returns the raw id, -1 included; callers compare against -1 themselves.
        return getLoadParams().threadId
    }

    fun hasLocalDraftFlag(): Boolean {
        return getLoadParams().isTypeTwo()
    }

    /**
     * Opens the preview editor for the current thread.
     *
     * @param callBack Receives the preview [CircleArticle] on the main thread.
     */
    fun gotoPreviewArticle(
        callBack: (CircleArticle) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // A create time of 0 counts as unset: the current time becomes the create time and the
            // update time stays 0. Otherwise the current time becomes the update time.
            var contentPicCreatTimestamp = getThreadCreateTime()
            var contentPicLastUpdateTimestamp = 0L
            if (contentPicCreatTimestamp == 0L) {
                contentPicCreatTimestamp = System.currentTimeMillis()
            } else {
                contentPicLastUpdateTimestamp = System.currentTimeMillis()
            }
            val previewCircleArticle = PublisherDataLocalUtils.buildArticle(
                getLoadedThreadId(),
                getThreadCategory(),
                contentPicCreatTimestamp,
                contentPicLastUpdateTimestamp,
                AccountManager2.getInstance().getLoginUser(),
                publishItems.toContentList(),
                topicItemsLiveData.value,
            )
            withContext(Dispatchers.Main) {
                callBack(previewCircleArticle)
            }
        }
    }

    /**
     * Saves the current content as a local draft unless it matches the last saved one.
     */
    fun saveDraftToLocal(tips: (() -> Unit)?, nextTips: (() -> Unit)?) {
        // The draft is built before launching, from the content as it is at the time of the call.
        val tempDraft = buildCurrentDraft()
        viewModelScope.launch(Dispatchers.IO) {
            // If the content matches the last saved draft, nextTips is shown and nothing is
            // written. Otherwise tips is shown, the draft is saved, and it becomes the new
            // comparison base.
            if (currentDraft?.isContentEqual(tempDraft) == true) {
                withContext(Dispatchers.Main) {
                    nextTips?.invoke()
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                tips?.invoke()
            }
            PublisherDataLocalUtils.saveDrafts(dao, tempDraft)
            currentDraft = tempDraft
        }
    }

    fun deleteDraftForLocal(action: (() -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the default query params, with the local-draft flag off.
            PublisherDataLocalUtils.deleteDraftsByUserId(dao, generateQueryDraftParams())
            withContext(Dispatchers.Main) {
                action?.invoke()
            }
        }
    }

    protected fun setOriginalBody(body: DraftBody?) {
        this.originalBody = body
    }

    fun getSelectedCircle(): CircleInfoDTO? {
        // The same source choice as getDisplayItems: a non-empty snapshot wins when snapshots are
        // enabled.
        val items = if (isSnapshotEnabled && snapshotItems.isNotEmpty()) snapshotItems else publishItems
        return findCircleFromItems(items)
    }

    fun hasTopicItems(): Boolean {
        return !topicItemsLiveData.value.isNullOrEmpty()
    }

    private fun setTopicItemsFromList(items: MutableList<TopicItem>) {
        topicItemsLiveData.postValue(items)
    }

    fun getTopicsText(): String {
        // Joins topic titles with '+': titles A, B and C give "A+B+C", and no topics value gives
        // an empty string.
        val topicItems = topicItemsLiveData.value
        return if (topicItems != null) {
            buildString {
                var tempIndex = 0
                val tempSize = topicItems.size
                for (topic in topicItems) {
                    append("${topic.title}${if (tempIndex == tempSize - 1) "" else "+"}")
                    tempIndex += 1
                }
            }
        } else {
            ""
        }
    }

    /**
     * Adds a topic, keeping at most three by dropping the oldest one.
     */
    fun addTopic(topicItem: TopicItem) {
        // Mutates the list held by the LiveData in place and then posts it again. Example: with A,
        // B and C present, adding D gives B, C, D. Topics already present according to
        // containsTopic are ignored.
        val mutableList = topicItemsLiveData.value ?: ArrayList()
        if (!mutableList.containsTopic(topicItem)) {
            mutableList.add(topicItem)
            if (mutableList.size > 3) {
                mutableList.removeAt(0)
            }
            setTopicItemsFromList(mutableList)
        }
    }

    fun removeTopic(topicItem: TopicItem) {
        val topicItems = topicItemsLiveData.value
        // Removes the topic in place; when no list exists yet, an empty list is posted.
        topicItems?.remove(topicItem)
        setTopicItemsFromList(topicItems ?: ArrayList())
    }

    private fun collectAttachments(): MutableList<AttachmentUiModel> {
        val expectedAttachments: MutableList<AttachmentUiModel> = ArrayList()
        // Collects the attachment models of AttachmentItem rows in content order, skipping rows
        // whose model is null.
        for (item in publishItems) {
            val ct = item.draftItem
            ct.takeIf {
                it is AttachmentItem
            }?.let {
                (it as AttachmentItem).attachmentUiModel
            }?.let {
                expectedAttachments.add(it)
            }
        }
        return expectedAttachments
    }

    fun buildThreadsCoverInfoSet(): ThreadsCoverInfoSet? {
        val expectedAttachments = collectAttachments()

        // Null only when there is neither a cover nor any attachment.
        return if (coverInfo == null && expectedAttachments.isEmpty()) {
            null
        } else {
            ThreadsCoverInfoSet(coverInfo, expectedAttachments)
        }
    }

    fun requestLocalDraftLoad(isLoadLocalDraft: Boolean) {
        // The snapshot is synced before the value is set, because setting it starts a load that
        // reads snapshotItems. setValue must be called from the main thread.
        syncSnapshotItems()
        loadLocalDraftLiveData.value = isLoadLocalDraft
    }

}
