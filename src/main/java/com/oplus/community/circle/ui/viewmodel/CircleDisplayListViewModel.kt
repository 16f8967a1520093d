/*
 * Loads circle categories whenever refresh is called and exposes the result as observable UI
 * state. Each refresh signal starts a fresh liveData block on the IO dispatcher, which checks the
 * network, fetches, rebuilds the shared categories and allCircles lists on the main dispatcher,
 * then emits the flattened circle list. getCategoryCircles reads those rebuilt categories by
 * position.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.ExploreRepositoryApi as ExploreRepository
import com.dalreren.perftest.UiState2
import com.oplus.community.common.entity.CircleCategoryDTO
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.utils.NetworkStateManager
import kotlinx.coroutines.withContext

class CircleDisplayListViewModel(private val exploreRepository: ExploreRepository) : ViewModel() {

    var selectedIndex = 0
    val categories = mutableListOf<CircleCategoryDTO>()
    private val allCircles = mutableListOf<CircleInfoDTO>()
    private val refreshSignal = MutableLiveData<Unit>()
    /**
     * switchMap drops the previous source on each new signal, so observers only see the latest
     * load.
     */
    val circleDisplayResult: LiveData<UiState2<List<CircleInfoDTO>>> = refreshSignal.switchMap {
        liveData(DispatcherProvider.io()) {
            // When offline, emits NoNetwork and leaves the lists from the last load unchanged.
            if (!NetworkStateManager.instance.isAvailable) {
                emit(UiState2.NoNetwork)
                return@liveData
            }
            val result = exploreRepository.getCircleDisplayListResult()
            when (result) {
                is UiState2.Success -> {
                    val list = mutableListOf<CircleInfoDTO>()
                    // The shared lists are rebuilt on the main thread, where the screens read them.
                    withContext(DispatcherProvider.main()) {
                        categories.clear()
                        // Example: A with 2 circles and B with null gives a list of 2, and
                        // categories becomes [all(2), A, B].
                        result.data.forEach {
                            categories.add(it)
                            val circles = it.circleItemList
                            if (!circles.isNullOrEmpty()) {
                                list.addAll(circles)
                            }
                        }
                        allCircles.clear()
                        allCircles.addAll(list)
                        // Prepend a category that holds every circle
                        categories.add(0, CircleCategoryDTO(0, categoryName, allCircles, true))
                    }
                    emit(UiState2.Success(list))
                }
                else -> {
                    // Any non-Success result becomes a generic error, and the lists keep their
                    // previous contents.
                    emit(UiState2.Error(Exception("getCircleDisplayListResult error")))
                }
            }
        }
    }
    /**
     * Read only when a load runs, so set it before refresh to name the prepended category.
     */
    internal var categoryName = ""

    fun refresh() {
        this.refreshSignal.value = Unit
    }

    fun getCategoryCircles(position: Int): MutableList<CircleInfoDTO>? {
        // Returns null before the first successful load; after one, index 0 is the all-circles
        // category.
        if (position in 0 until categories.size) {
            return categories[position].circleItemList
        }
        return null
    }
}
