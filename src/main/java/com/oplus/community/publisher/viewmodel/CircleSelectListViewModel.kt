/*
 * Builds the category list for a circle picker and searches it by keyword. A call to
 * triggerRefresh pushes a value into refreshTrigger, and switchMap turns it into a liveData block
 * that checks the network, emits Loading, builds the categories if none are held yet, and emits
 * Success. Building the list runs three repository requests at once: joined circles, recommended
 * circles and circle categories. It merges them into a "my circles" category followed by the
 * server categories. The categories list is shared state. It is filled once and reused by later
 * refreshes, and filterCircles reads it, so a search finds nothing before the first refresh.
 */
package com.oplus.community.publisher.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.CircleJoinedListRepository
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.CircleParams
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.UiState2
import com.oplus.community.common.entity.CircleCategoryDTO
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.publisher.ui.fragment.circle.CircleListState
import com.oplus.community.resources.R
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for managing user's joined circle list for selection.
 *
 * @param circleJoinedListRepository Repository for accessing circle joined list data.
 */
class CircleSelectListViewModel constructor(
    private val circleJoinedListRepository: CircleJoinedListRepository
) : ViewModel() {

    companion object {
        /**
         * Passed as the type or source to all three repository requests.
         */
        const val SOURCE_CIRCLE_SELECT_PAGE = 1
    }

    /**
     * Read only while the joined list is built, so it must be set before the first refresh to have
     * any effect.
     */
    private var includeJoined: Boolean = true
    private val mutableState = MutableStateFlow<CircleListState>(CircleListState.CircleCategoryListState)
    val state: StateFlow<CircleListState> = mutableState

    private val filteredCircles = mutableListOf<CircleInfoDTO>()
    /**
     * This is the same list object as filteredCircles, so it reflects every later clear and
     * addAll.
     */
    val filteredCirclesView: List<CircleInfoDTO> = filteredCircles

    var selectedCircle: CircleInfoDTO? = null

    private val categories = mutableListOf<CircleCategoryDTO>()
    val categoryList: List<CircleCategoryDTO> = categories

    private val refreshTrigger = MutableLiveData<Unit>()
    /**
     * Each trigger value makes switchMap drop the previous source and start a fresh liveData
     * block.
     */
    val circleListResult: LiveData<UiState2<Unit>> = refreshTrigger.switchMap {
        createCircleListLiveData(this, it)
    }

    fun clearFilteredCircles() {
        filteredCircles.clear()
    }

    fun triggerRefresh() {
        // setValue must run on the main thread.
        refreshTrigger.value = Unit
    }

    /**
     * Categories are scanned in order, and matchesKeyWord checks against matches from earlier
     * categories. A circle with id 7 under both "my circles" and a later category is therefore
     * returned once, from the first.
     */
    fun filterCircles(keyWord: String) {
        val tempList = mutableListOf<CircleInfoDTO>()
        categoryList.forEach { category ->
            category.circleItemList?.filter { circle ->
                matchesKeyWord(keyWord, circle, tempList)
            }?.takeIf { it.isNotEmpty() }?.let {
                tempList.addAll(it)
            }
        }
        // The previous result is always replaced. An empty keyword matches every eligible circle,
        // because contains("") is true.
        filteredCircles.clear()
        if (tempList.isNotEmpty()) {
            filteredCircles.addAll(tempList)
        }
    }

    fun setIncludeJoined(value: Boolean) {
        this.includeJoined = value
    }

    fun setState(state: CircleListState) {
        // The emission is launched, so state changes after this call returns.
        viewModelScope.launch(DispatcherProvider.main()) {
            mutableState.emit(state)
        }
    }

    private suspend fun generateCircleList() {
        // If any request throws, coroutineScope cancels the other two and rethrows. A non-success
        // result from the recommend or category request becomes null instead.
        coroutineScope {
            val joinedCircleListDeferred = async {
                getCircleListForWeb()
            }

            val recommendCircleListDeferred = async {
                circleJoinedListRepository.getCircleRecommendList(CircleParams(type = SOURCE_CIRCLE_SELECT_PAGE))
                    .let { if (it is UiState2.Success) it.data else null }
            }

            val circleCategoryListDeferred = async {
                circleJoinedListRepository.getCircleCategoryList(SOURCE_CIRCLE_SELECT_PAGE)
                    .let { if (it is UiState2.Success) it.data else null }
            }

            val tempJoinedCircleList = joinedCircleListDeferred.await().toMutableList()
            val tempRecommendCircleList = recommendCircleListDeferred.await()?.toMutableList()
            val circleCategoryList = circleCategoryListDeferred.await()

            // Clearing happens only after all three awaits succeed, so a failed request leaves the
            // old categories untouched.
            categories.clear()

            val joinedCircles = mutableListOf<CircleInfoDTO>()

            // joined list
            tempJoinedCircleList.takeIf { it.isNotEmpty() }?.let {
                joinedCircles.addAll(it)
            }

            // recommended circles
            tempRecommendCircleList?.takeIf { it.isNotEmpty() }?.let {
                // The empty entry comes between joined and recommended circles, and is added only
                // when there are recommendations.
                joinedCircles.add(CircleInfoDTO.createEmpty())
                joinedCircles.addAll(it)
            }

            //add joinedCategory
            if (joinedCircles.isNotEmpty()) {
                // This synthetic category uses id -1. It is added first, so it leads the list
                // whenever joined or recommended entries exist.
                CircleCategoryDTO(
                    -1L,
                    name = AccountManager2.getInstance().getNormalString(R.string.nova_community_my_circles_title),
                    circleItemList = joinedCircles,
                ).apply { categories.add(this) }
            }

            // category
            if (!circleCategoryList.isNullOrEmpty()) {
                val categoryList = mutableListOf<CircleCategoryDTO>()
                circleCategoryList.forEach { category ->
                    category.circleItemList?.apply {
                        // Only isOpenHeader circles are kept. Those whose id is not in the joined
                        // list are switched to edit mode. For example, with joined ids {3}, open
                        // circle 3 stays as is, open circle 5 gets setEditMode, and a closed
                        // circle is dropped.
                        val validCircles = filter { circle ->
                            if (circle.isOpenHeader && !tempJoinedCircleList.containsCircleId(circle)) {
                                circle.setEditMode()
                            }
                            circle.isOpenHeader
                        }
                        if (validCircles.isNotEmpty()) {
                            // The category object is changed in place. Categories left with no
                            // open circles are omitted.
                            category.circleItemList = validCircles.toMutableList()
                            categoryList.add(category)
                        }
                    }
                }

                if (categoryList.isNotEmpty()) {
                    categories.addAll(categoryList)
                }
            }
        }
    }

    private suspend fun getCircleListForWeb(): List<CircleInfoDTO> {
        val params = CircleParams(
            type = SOURCE_CIRCLE_SELECT_PAGE,
            hint = AccountManager2.getInstance().getNormalString(R.string.publisher_select_profile_circle_hint)
        )

        val name = AccountManager2.getInstance().getNormalString(R.string.personal_space_name)

        // On success, an entry built from the personal-space name and the hint is appended when no
        // entry has isNewCircle. An empty list takes the same path. On any other result the list
        // holds only that entry.
        return when (val rs = circleJoinedListRepository.getCircleJoinedList(params)) {
            is UiState2.Success -> {
                rs.data.toMutableList().apply {
                    if (this.isEmpty()) {
                        add(CircleInfoDTO.createByName(name, params.hint))
                    } else if (any { it.isNewCircle }.not()) {
                        add(CircleInfoDTO.createByName(name, params.hint))
                    }
                }
            }

            else -> mutableListOf<CircleInfoDTO>().apply {
                add(CircleInfoDTO.createByName(name, params.hint))
            }
        }.run {
            if (includeJoined.not()) {
                // Every isNewCircle entry is removed here, including any added just above.
                filterNot { it.isNewCircle }.toMutableList()
            } else {
                this
            }
        }
    }

    private fun List<CircleInfoDTO>.containsCircleId(circle: CircleInfoDTO): Boolean {
        return any { it.id == circle.id }
    }

    // A circle matches when it is a regular circle not yet collected and its name contains the key word.
    private fun matchesKeyWord(keyWord: String, circle: CircleInfoDTO, circleList: List<CircleInfoDTO>): Boolean {
        if (circle.isNewCircle.not() && circle.isSpecialType.not() && circleList.containsCircleId(circle).not()) {
            // A null name never matches. The check ignores case, so "ab" matches "AB".
            return circle.name?.contains(keyWord, ignoreCase = true) == true
        }
        return false
    }

    private fun createCircleListLiveData(
        model: CircleSelectListViewModel,
        unit: Unit
    ): LiveData<UiState2<Unit>> = liveData(context = DispatcherProvider.io()) {
        // With no network, the block emits only NoNetwork. It emits no Loading and does not report
        // any categories already held.
        if (!NetworkStateManager.instance.isAvailable) {
            emit(UiState2.NoNetwork)
            return@liveData
        }

        emit(UiState2.Loading)

        // Once categories exist, a refresh only emits Loading and then Success. An exception from
        // the requests ends the block before Success is emitted.
        if (model.categories.isEmpty()) {
            model.generateCircleList()
        }

        emit(UiState2.Success(Unit))
    }
}
