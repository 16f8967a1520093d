/*
 * Runs two separate server flows for the user's joined circles. `requestLoad()` fetches the list
 * with a default `SortRequest` and keeps a successful result in `joinedCircles`. `submitCircles()`
 * sends the ids of a reordered list to `sortCircles`, and when the server answers true it posts
 * those ids on the `event_circle_sort_success` bus event. Both flows emit `Loading` first and stop
 * with `NoNetwork` when offline. `updateUIForSort` works only on the cached `joinedCircles`, so it
 * has effect only after a load has succeeded.
 */
package com.ixlalor.community.circle.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixlalor.community.bus.LiveDataBus
import ef.AppConfig
import lf.ArticleAuthor
import lf.SortRequest
import sf.Resource
import yf.CircleJoinedListRepository
import zg.NetworkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CircleJoinedAllListModel(
    private val circleJoinedListRepository: CircleJoinedListRepository
) : ViewModel() {

    companion object

    var isLoaded = false

    private val actionLiveData = MutableLiveData<SortRequest>()

    val joinedCirclesLiveData: LiveData<Resource<List<ArticleAuthor>>> = actionLiveData.switchMap { request ->
        liveData(Dispatchers.IO) {
            emit(Resource.Loading)
            val isNetworkAvailable = NetworkUtil.isNetworkAvailable(AppConfig.instance)
            if (!isNetworkAvailable) {
                emit(Resource.NoNetwork)
                return@liveData
            }
            val circlesResultResource = circleJoinedListRepository.fetchJoinedCircles(request)
            if (circlesResultResource is Resource.Success) {
                // Only a success replaces the cache; a failure leaves the previous list in place,
                // or null before the first success.
                joinedCircles = circlesResultResource.data
            }
            emit(circlesResultResource)
        }
    }

    private val sortLiveData = MutableLiveData<List<ArticleAuthor>>()

    val sortResultLiveData: LiveData<Resource<Boolean>> = sortLiveData.switchMap { list ->
        liveData(Dispatchers.IO) {
            emit(Resource.Loading)
            val isNetworkAvailable = NetworkUtil.isNetworkAvailable(AppConfig.instance)
            if (!isNetworkAvailable) {
                emit(Resource.NoNetwork)
                return@liveData
            }
            // Ids keep the order of the submitted list, e.g. circles a, b, c are sent as ids a, b,
            // c; that order is what the server is asked to store.
            val ids = list.map { it.id }
            val sortCircleResult = circleJoinedListRepository.sortCircles(ids)
            if (sortCircleResult is Resource.Success) {
                // The bus event fires only for a success whose data is true; a false result or a
                // failure is emitted to observers and nothing more.
                if (sortCircleResult.data) {
                    LiveDataBus.get("event_circle_sort_success").post(ids)
                }
            }
            emit(sortCircleResult)
        }
    }
    var joinedCircles: List<ArticleAuthor>? = null

    /**
     * A null list sends no sort request but still sets `isLoaded` to true.
     */
    fun submitCircles(list: List<ArticleAuthor>?) {
        list?.let {
            sortLiveData.value = it
        }
        isLoaded = true
    }

    fun requestLoad() {
        actionLiveData.value = SortRequest()
    }

    fun updateUIForSort(
        selected: Boolean,
        updateUI: () -> Unit
    ) {
        // `setSelected` changes the cached circle objects on the IO thread; the callback then runs
        // on the main thread only after every circle has been updated.
        viewModelScope.launch(Dispatchers.IO) {
            joinedCircles?.forEach {
                it.setSelected(selected)
            }
            withContext(Dispatchers.Main) {
                updateUI()
            }
        }
    }
}
