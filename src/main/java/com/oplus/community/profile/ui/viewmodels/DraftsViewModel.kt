package com.oplus.community.profile.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.DraftDTO
import com.dalreren.perftest.DraftFilter
import com.dalreren.perftest.DraftDeleteRequest as DraftIdParam
import com.dalreren.perftest.DraftItems
import com.dalreren.perftest.DraftUiModel
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.PageData
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.UserApi2
import com.oplus.community.common.utils.NetworkStateManager

internal class DraftsViewModel(private val profileRepository: UserApi2) : ViewModel() {
    private var page = 1

    /**
     * Cached list of loaded drafts.
     *
     * This list aggregates all data loaded across pages and is cleared on refresh.
     */
    private val _drafts = mutableListOf<DraftUiModel>()

    /** Returns a snapshot of the current drafts list. */
    val drafts: List<DraftUiModel> get() = synchronized(_drafts) { _drafts.toList() }

    private val pageTrigger = MutableLiveData<Int>()
    val draftsLiveData =
        pageTrigger.switchMap { currentPage -> createDraftsLiveData(currentPage) }

    var keyword: String? = null

    var isRefreshing: Boolean = false
        private set

    var draftCount: Int = 0
        private set

    fun loadNextPage() {
        isRefreshing = false
        pageTrigger.value = page
    }

    fun refreshDrafts() {
        isRefreshing = true
        page = 1
        // Setting the trigger makes switchMap drop the previous load's LiveData, so its later
        // emissions no longer reach draftsLiveData.
        pageTrigger.value = page
    }

    /**
     * Creates a LiveData stream that loads the next page of drafts.
     *
     * If network is not available, it emits [UiState.NoNetwork].
     * Otherwise, it emits [UiState.Loading], reloads the draft count,
     * fetches the draft list for the current page and emits the result.
     *
     * @param currentPage The triggering page value; the stored page index is used for the request.
     * @return LiveData emitting [UiState] containing [PageData] of [DraftDTO]
     */
    private fun createDraftsLiveData(currentPage: Int?) = liveData(DispatcherProvider.background()) {
        if (!NetworkStateManager.isAvailable) {
            emit(UiState.NoNetwork)
            return@liveData
        }

        emit(UiState.Loading)
        loadCurrentDraftsCount()

        // The request reads the stored page, not currentPage; the trigger value only starts a new
        // load, so the page number must be kept in step with page.
        val result = profileRepository.getDraftList(page, DRAFTS_PAGE_SIZE)

        if (result is UiState.Success) {
            // The page advances only on success, so a failed or empty-state result makes the next
            // loadNextPage request the same page again.
            page++
            updateDrafts(result.data)
        }
        emit(result)
    }

    /**
     * Loads the current total draft count and updates [draftCount].
     *
     * Logs on failure but does not propagate the exception.
     */
    private suspend fun loadCurrentDraftsCount() {
        try {
            val result = profileRepository.getCurrentDraftsCount()
            if (result is UiState.Success) {
                // A failed or thrown count request keeps the previous draftCount, so the page load
                // goes ahead either way.
                draftCount = result.data
            }
        } catch (e: Exception) {
            Logger2.d("", "loadCurrentDraftsCount error", e)
        }
    }

    /**
     * Updates the in-memory drafts list with newly loaded data.
     *
     * If this is a refresh, it clears the previous list.
     *
     * Filters the page by [keyword] and drops drafts whose ID repeats within the page.
     */
    private fun updateDrafts(data: PageData<DraftDTO>) {
        synchronized(_drafts) {
            // The clear happens only once the new page has succeeded, so a failed refresh keeps the
            // old list.
            if (isRefreshing) {
                _drafts.clear()
            }

            val filtered = DraftFilter.filter(data, keyword)
            // Duplicates are dropped only within this page; an ID already held from an earlier page is
            // still appended. Drafts with a null draft share one null key, so only the first of them
            // is kept.
            val deduplicated = filtered
                .distinctBy { it.draft?.getId() }

            // The header item is added only on a refresh with at least one surviving draft, so a
            // refresh that filters to nothing leaves the list empty.
            if (isRefreshing && deduplicated.isNotEmpty()) {
                // A refreshed, non-empty list starts with the item supplied by DraftItems
                _drafts.add(DraftItems.create())
            }

            _drafts.addAll(deduplicated)
        }
    }

    private val deleteRequest = MutableLiveData<DraftUiModel>()

    /**
     * Emits delete result when [requestDeleteDraft] is triggered.
     */
    val deleteResult = deleteRequest.switchMap { model ->
        createDeleteDraftLiveData(model)
    }

    /**
     * Initiates draft delete operation by triggering [deleteRequest].
     */
    fun requestDeleteDraft(draftUiModel: DraftUiModel) {
        deleteRequest.value = draftUiModel
    }

    /**
     * Creates a LiveData that deletes a draft from remote and emits result.
     *
     * Emits [UiState.NoNetwork] if offline.
     * Emits [UiState.Loading] during deletion.
     *
     * @param model The draft model to delete
     * @return LiveData emitting [UiState] with deletion outcome
     */
    private fun createDeleteDraftLiveData(model: DraftUiModel) = liveData(DispatcherProvider.background()) {
        if (!NetworkStateManager.isAvailable) {
            emit(UiState.NoNetwork)
            return@liveData
        }

        emit(UiState.Loading)
        // A draft without an ID is still sent for deletion, using ID_DEFAULT.
        val draftId = model.draft?.getId() ?: ID_DEFAULT
        val result = profileRepository.deleteDraft(DraftIdParam(draftId))
        val finalResult = when (result) {
            is UiState.Success -> {
                // A success carrying false is reported as an error, so a successful result always
                // carries the model that was deleted.
                if (result.data) {
                    UiState.Success(model)
                } else {
                    UiState.Error(Exception())
                }
            }

            is UiState.Error -> {
                UiState.Error(result.exception)
            }

            else -> {
                UiState.Error(Exception())
            }
        }
        emit(finalResult)
    }

    /**
     * Deletes a draft from local list if it's present.
     *
     * @param draftUiModel The draft model to remove
     * @param updateUi Optional callback invoked after the removal
     */
    fun removeDraft(draftUiModel: DraftUiModel, updateUi: (() -> Unit)?) {
        // Removal goes by equality, so it does nothing when no equal model is held; updateUi is
        // invoked either way.
        synchronized(_drafts) { _drafts.remove(draftUiModel) }
        updateUi?.invoke()
    }

    /**
     * Checks if a draft with the given ID exists in local list.
     *
     * @param draftId ID of the draft to be searched.
     * @param loadData Optional callback invoked when draft is found.
     */
    fun checkDraftExists(draftId: Long?, loadData: (() -> Unit)?) {
        var hasDraft: DraftUiModel? = null
        // A null ID never matches and never invokes loadData.
        draftId?.let { id ->
            drafts.forEach { draftItem ->
                val draftIdToCompare = draftItem.draft?.getId()
                if (draftIdToCompare == id) {
                    hasDraft = draftItem
                    // This return leaves only the current lambda call, so the scan goes on; with
                    // repeated IDs the last match is kept, though the callback runs once either
                    // way.
                    return@forEach
                }
            }
            hasDraft?.let {
                loadData?.invoke()
            }
        }
    }

    /**
     * Decreases [draftCount] by one.
     */
    fun decreaseDraftCount() {
        // The count is not bounded below, so repeated calls can take it below zero.
        draftCount--
    }

    private companion object {
        private const val DRAFTS_PAGE_SIZE = 20
        private const val ID_DEFAULT = -1L
    }
}
