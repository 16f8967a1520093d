/*
 * Loads the joined circles and saves a new circle order, each exposed as a LiveData of UiState2
 * that switchMap builds from a trigger LiveData. refresh starts a load, and a successful result is
 * cached in circleList. onCircleListLoaded pushes a list that starts a save of its ids. Both flows
 * emit Loading first and stop at NoNetwork when offline.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.CircleJoinedListRepository
import com.dalreren.perftest.CircleParams as CircleListRequest
import com.dalreren.perftest.UiState2
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.utils.NetworkStateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CircleJoinedAllListModel(
    private val repository: CircleJoinedListRepository
) : ViewModel() {

    /**
     * Every value set here, even an equal request, makes switchMap drop the previous load and
     * start a new one.
     */
    private val requestTrigger = MutableLiveData<CircleListRequest>()
    val circleJoinedListLiveData: LiveData<UiState2<List<CircleInfoDTO>>> =
        requestTrigger.switchMap { request -> loadJoinedCircles(request) }

    private val editSortCircles = MutableLiveData<List<CircleInfoDTO>>()
    val circleListEditSortLiveData: LiveData<UiState2<Boolean>> =
        editSortCircles.switchMap { circles -> saveCircleSort(circles) }

    var circleList: List<CircleInfoDTO>? = null
    /**
     * Only onCircleListLoaded sets this, and nothing here resets it.
     */
    var listLoaded = false

    fun refresh() {
        requestTrigger.value = CircleListRequest()
    }

    fun onCircleListLoaded(circleList: List<CircleInfoDTO>?) {
        // A null list skips the save but still marks the list as loaded.
        circleList?.let { editSortCircles.value = it }
        listLoaded = true
    }

    fun updateUIForReorder(
        isShowReorderFlag: Boolean,
        updateUI: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // This does nothing until a load succeeds, because circleList stays null until then.
            circleList?.forEach { it.setReordering(isShowReorderFlag) }
            withContext(Dispatchers.Main) { updateUI() }
        }
    }

    private fun loadJoinedCircles(
        request: CircleListRequest
    ): LiveData<UiState2<List<CircleInfoDTO>>> = liveData(Dispatchers.IO) {
        emit(UiState2.Loading)
        // When offline, the repository is not called and the stream ends at NoNetwork.
        if (!NetworkStateManager.isAvailable) {
            emit(UiState2.NoNetwork)
            return@liveData
        }

        val result = repository.getCircleJoinedList(request)
        if (result is UiState2.Success) {
            // A failed load keeps the earlier cached list.
            circleList = result.data
        }
        emit(result)
    }

    private fun saveCircleSort(
        circles: List<CircleInfoDTO>
    ): LiveData<UiState2<Boolean>> = liveData(Dispatchers.IO) {
        emit(UiState2.Loading)
        if (!NetworkStateManager.isAvailable) {
            emit(UiState2.NoNetwork)
            return@liveData
        }

        val ids = circles.map { it.id }
        val result = repository.setCircleJoinedListSort(ids)
        // The event is posted only when the data is true; a Success carrying false is still
        // emitted but posts nothing.
        if (result is UiState2.Success && result.data == true) {
            LiveDataBus.getLiveEvent("event_circle_sort_success")
                .post(ids)
        }
        emit(result)
    }

}
