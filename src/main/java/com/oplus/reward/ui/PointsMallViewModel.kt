/*
 * Loads the points mall screen by fetching the user's points and the task groups in parallel, then
 * publishing one combined state through results. Each refresh posts Loading, then either Success
 * with both parts or Error. Task groups come from a two-step lookup: categories sorted by
 * sortOrder, then one task query for all their joined ids. The country code and URL are backed by
 * SavedStateHandle. The task-name list is held only in memory for the life of this instance.
 */
package com.oplus.reward.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.CategoryIds
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.PointsRepository
import com.dalreren.perftest.CategoryInfo as TaskCategory
import com.dalreren.perftest.TaskGroupInfo
import com.dalreren.perftest.TaskInfo as TaskItem
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.PointsInfo as UserPointsInfo
import com.oplus.community.analytics.AnalyticsHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@HiltViewModel
class PointsMallViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: PointsRepository,
) :
        ViewModel() {

    // 用户的国家码
    val countryCode: MutableLiveData<String> =
            savedStateHandle.getLiveData("key_country_code")

    /**
     * 用户兑换红币的 Url
     */
    val redCoinsUrl = savedStateHandle.getLiveData<String>("key_red_coins_url")

    private val addedTaskNames = mutableListOf<String>()

    /**
     * Returns true only the first time a name is passed, for example "a" then "a" gives true then
     * false. The lookup is a linear scan of the list.
     */
    fun addTaskNameIfAbsent(taskName: String): Boolean {
        if (!addedTaskNames.contains(taskName)) {
            addedTaskNames.add(taskName)
            return true
        }
        return false
    }

    private class CategoryComparator : Comparator<TaskCategory> {
        /**
         * sortedWith is stable, so categories with equal sortOrder keep the order the repository
         * returned.
         */
        override fun compare(o1: TaskCategory, o2: TaskCategory) = compareValues(o1.sortOrder, o2.sortOrder)
    }

    private class TaskComparator : Comparator<TaskItem> {
        override fun compare(o1: TaskItem, o2: TaskItem) = compareValues(o1.sortOrder, o2.sortOrder)
    }

    /**
     * A failed category fetch, or categories that join to an empty id string, yield an empty list
     * rather than an error.
     */
    private suspend fun fetchTaskGroupInfoList(): List<TaskGroupInfo> {
        val taskGroupInfoList = mutableListOf<TaskGroupInfo>()

        val taskCategoryResult = repository.getTaskCategoryList()
        if (taskCategoryResult !is UiState2.Success) return taskGroupInfoList

        val categoryInfoList = taskCategoryResult.data.sortedWith(CategoryComparator())

        // find task info list by category id
        val categoryIds = CategoryIds.join(categoryInfoList)
        if (categoryIds.isEmpty()) return taskGroupInfoList

        processTaskCategories(categoryInfoList, categoryIds, taskGroupInfoList)

        return taskGroupInfoList
    }

    /**
     * When the task query fails, every category is still added with an empty task list, so the
     * groups keep category order either way. Tasks whose categoryId matches no category are
     * dropped.
     */
    private suspend fun processTaskCategories(categoryInfoList: List<TaskCategory>, categoryIds: String, taskGroupInfoList: MutableList<TaskGroupInfo>) {
        val taskInfoResult = repository.getTaskInfoListForCategoryId(categoryIds)
        if (taskInfoResult is UiState2.Success){
            // iterate categories
            for (category in categoryInfoList) {
                val itemList = taskInfoResult.data.filter { it.categoryId == category.id }
                    .sortedWith(TaskComparator())
                taskGroupInfoList.add(TaskGroupInfo(category, itemList))
            }
        } else {
            // iterate categories
            for (category in categoryInfoList) {
                taskGroupInfoList.add(TaskGroupInfo(category, mutableListOf()))
            }
        }
    }

    // ----------------------------------------------------------------------------------
    // UI 状态机
    // ----------------------------------------------------------------------------------

    private val mutableResult = MutableLiveData<UiState2<Pair<UserPointsInfo, List<TaskGroupInfo>>>>()
    val results: LiveData<UiState2<Pair<UserPointsInfo, List<TaskGroupInfo>>>> = mutableResult

    // 初始化的时候就执行
    init {
        // Because this runs on construction, results already holds Loading before any observer
        // attaches.
        refreshContents()
    }

    fun refreshContents() {
        // postValue lets this be called from any thread.
        mutableResult.postValue(UiState2.Loading)
        viewModelScope.launch(DispatcherProvider.io()) {
            // These async blocks are children of viewModelScope, not of the launched coroutine, so
            // they do not inherit the IO dispatcher. Both start before either is awaited, so they
            // run concurrently.
            val pointsDeferred = viewModelScope.async { repository.getUserPointsInfo() }
            val tasksDeferred = viewModelScope.async { fetchTaskGroupInfoList() }
            try {
                val pointsResult = pointsDeferred.await()
                // A task failure is recorded and replaced with an empty list, so only a points
                // failure reaches the Error branch.
                val tasks = try {
                    tasksDeferred.await()
                } catch (e: Exception) {
                    AnalyticsHelper.recordException(e)
                    emptyList<TaskGroupInfo>()
                }

                mutableResult.postValue(UiState2.Success(Pair(pointsResult, tasks)))
            } catch (e: Exception) {
                mutableResult.postValue(UiState2.Error(e))
            }
        }
    }
}
