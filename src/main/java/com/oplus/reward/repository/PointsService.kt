/*
 * Declares the Retrofit endpoints for points and tasks. Each suspend function maps to one GET path
 * and returns the body wrapped in Result2, whose data DefaultPointsRepository unwraps.
 */
package com.oplus.reward.repository

import com.dalreren.perftest.PointsInfo
import com.dalreren.perftest.PointsPagingData
import com.dalreren.perftest.Result2
import com.dalreren.perftest.CategoryInfo as TaskCategory
import com.dalreren.perftest.TaskGroupInfo
import com.dalreren.perftest.TaskInfo
import retrofit2.http.GET
import retrofit2.http.Query

internal interface PointsService{

    @GET("/user/api/credit/v1/info")
    suspend fun getUserPointsInfo(): Result2<PointsInfo>

    @GET("/user/api/credit/v1/record")
    suspend fun getPointsHistory(@Query("lastRecordTimeStamp") timestamp: Long? = null, @Query("size") limit: Int): Result2<PointsPagingData>

    @GET("/task/api/task/list")
    suspend fun getTasksInfo(): Result2<List<TaskGroupInfo>>

    @GET("/task/api/category/v1/list")
    suspend fun getTaskCategoryList(): Result2<List<TaskCategory>>

    @GET("/task/api/task/v1/list")
    suspend fun getTaskInfoListForCategoryId(@Query("cids") cIds: String): Result2<List<TaskInfo>>
}
