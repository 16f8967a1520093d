package com.dalreren.perftest

/**
 * 积分任务仓库接口，定义积分任务数据获取的基本操作。
 */
interface PointsRepository {

    suspend fun getTasksInfo(): List<TaskGroupInfo> // 获取所有积分任务信息

    suspend fun getUserPointsInfo(): PointsInfo // 获取用户积分信息

    suspend fun getPointsHistory(timestamp: Long?, limit: Int): PointsPagingData // 获取用户积分历史记录

    /**
     * Unlike the first three calls, these results come wrapped in UiState2.
     */
    suspend fun getTaskCategoryList(): UiState2<List<CategoryInfo>> // 获取所有任务分类列表

    suspend fun getTaskInfoListForCategoryId(cIds: String): UiState2<List<TaskInfo>> // 根据分类ID获取任务信息列表
}
