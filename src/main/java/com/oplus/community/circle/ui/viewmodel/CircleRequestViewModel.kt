/*
 * Loads circle join requests from the repository on a background dispatcher and publishes the
 * results through LiveData: a single request's detail, a paged list, and the outcome of approving
 * or rejecting a request. The paged list also keeps an in-memory list of mapped items, which
 * callers read as a copy and shrink by index.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.CircleRepository
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.PageData
import com.dalreren.perftest.ResolvedItem
import com.dalreren.perftest.ResolvedItemMapper
import com.dalreren.perftest.UiState2
import com.oplus.community.circle.entity.CircleRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CircleRequestViewModel(
    private val repository: CircleRepository,
) : ViewModel() {

    private val handleResult = MutableLiveData<UiState2<Boolean>>()

    fun getHandleResultLive(): LiveData<UiState2<Boolean>> {
        return handleResult
    }

    private val requestDetail = MutableLiveData<UiState2<CircleRequest>>()

    fun getRequestDetail(applyId: Long) {
        viewModelScope.launch(DispatcherProvider.io()) {
            val result = repository.getUserRequestDetail(applyId)
            requestDetail.postValue(result)
        }
    }

    fun getRequestDetailLive(): LiveData<UiState2<CircleRequest>> {
        return requestDetail
    }


    /**
     * The first value is the isRefresh flag of the call that produced this result.
     */
    private val requestList = MutableLiveData<Pair<Boolean, UiState2<PageData<CircleRequest>>>>()


    // next page to request, starts at 1
    private var page = 1

    private var requests = mutableListOf<ResolvedItem>()

    fun getRequests(): List<ResolvedItem> {
        // Returns a copy, so later loads or removals don't change a list already handed out.
        return requests.toList()
    }

    /**
     * The page counter advances only on success, so a failed load retries the same page on the
     * next call. A refresh resets the page to 1 but clears requests only after its fetch succeeds.
     * For example, after pages 1 and 2 load, page is 3; a successful refresh then sets it to 2.
     */
    fun getRequestList(circleId: Long, isRefresh: Boolean = false) {
        viewModelScope.launch {
            if (isRefresh) {
                page = 1
            }
            // The page number is copied before the fetch suspends, because another call could
            // change page while the fetch runs.
            val requestPage = page
            val result = withContext(DispatcherProvider.io()) {
                repository.getUserRequestList(circleId, requestPage)
            }
            if (result is UiState2.Success) {
                page++
                if (isRefresh) {
                    requests.clear()
                }
                requests.addAll(ResolvedItemMapper.map(result.data))
            }
            requestList.postValue(Pair(isRefresh, result))
        }
    }

    fun getRequestListLive(): LiveData<Pair<Boolean, UiState2<PageData<CircleRequest>>>> {
        return requestList
    }

    /**
     * handle circle request
     *
     * @param approveResult true is agree, false is reject
     */
    fun handleCircleRequest(circleApplyId: Long, approveResult: Boolean) {
        viewModelScope.launch(DispatcherProvider.io()) {
            val result = repository.handleCircleRequest(circleApplyId, approveResult)
            handleResult.postValue(result)
        }
    }

    /**
     * remove the request item and update ui
     */
    fun removeRequest(index: Int, updateUi: (() -> Unit)?) {
        // The index must lie within requests, or removeAt throws. A null updateUi is skipped.
        requests.removeAt(index)
        updateUi?.invoke()
    }
}
