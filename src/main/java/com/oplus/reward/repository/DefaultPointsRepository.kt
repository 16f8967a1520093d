/*
 * Implements PointsRepository by forwarding each call to the Retrofit PointsService obtained from
 * ServiceFactory. Three methods switch to DispatcherProvider.io and return the response's data
 * field cast straight to the result type. The other two run inside resultFrom, pass any non-200
 * code with its message to ErrorHandler, and wrap the data in UiState2.Success.
 */
package com.oplus.reward.repository

import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.ErrorHandler
import com.dalreren.perftest.PointsInfo
import com.dalreren.perftest.PointsPagingData
import com.dalreren.perftest.PointsRepository
import com.dalreren.perftest.ServiceFactory
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.CategoryInfo as TaskCategory
import com.dalreren.perftest.TaskGroupInfo
import com.dalreren.perftest.TaskInfo
import com.dalreren.perftest.UiState2
import kotlinx.coroutines.withContext

internal class DefaultPointsRepository : PointsRepository {
    /**
     * Created once per repository instance; each method calls service() on it at call time.
     */
    private val serviceHolder = ServiceFactory.create(Singleton, PointsService::class.java)

    override suspend fun getPointsHistory(
        timestamp: Long?,
        limit: Int
    ): PointsPagingData = withContext(DispatcherProvider.io) {
        // The response code is not checked on this path, and a null data field makes the cast
        // throw.
        serviceHolder.service().getPointsHistory(timestamp, limit).data as PointsPagingData
    }

    override suspend fun getTaskCategoryList(): UiState2<List<TaskCategory>> = resultFrom {
        val result = serviceHolder.service().getTaskCategoryList()
        // 200 is the only code taken as success; ErrorHandler gets the code and message before
        // data is unwrapped with !!, which throws when data is null.
        if(result.code != 200) {
            ErrorHandler.handle(code = result.code, errorMsg = result.message)
        }
        UiState2.Success(result.data!!)
    }

    override suspend fun getTasksInfo(): List<TaskGroupInfo> = withContext(DispatcherProvider.io) {
        serviceHolder.service().getTasksInfo().data as List<TaskGroupInfo>
    }

    override suspend fun getUserPointsInfo(): PointsInfo = withContext(DispatcherProvider.io) {
        serviceHolder.service().getUserPointsInfo().data as PointsInfo
    }

    override suspend fun getTaskInfoListForCategoryId(cIds: String): UiState2<List<TaskInfo>> = resultFrom {
        val result = serviceHolder.service().getTaskInfoListForCategoryId(cIds)
        if(result.code != 200) {
            ErrorHandler.handle(code = result.code, errorMsg = result.message)
        }
        UiState2.Success(result.data!!)
    }

}
