/*
 * Retrofit interface for the check-in endpoints: create a check-in, read the records for a week,
 * and switch the reminder on or off. Each call suspends and returns the server's Result wrapper,
 * which carries a code, message and data.
 */
package com.oplus.reward.repository

import com.dalreren.perftest.Result2 as Result
import com.dalreren.perftest.UserCheckInDto
import com.oplus.reward.entity.RecordSetDTO
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CheckInService {
    /**
     * Posts with no body or query; the reply's data is a UserCheckInDto.
     */
    @POST("/task/api/sign/v1/create")
    suspend fun checkIn(): Result<UserCheckInDto>

    /**
     * 获取签到记录
     *
     * @param weekNum 周
     * @return [Result]<[RecordSetDTO]>
     */
    @GET("/task/api/sign/v1/record")
    suspend fun getRecordForCheckIn(@Query("weekNum") weekNum: Int): Result<RecordSetDTO>

    /**
     * 签到提醒
     *
     * @return [Result]<[Boolean]>
     */
    @POST("/task/api/sign/v1/reminder")
    suspend fun reminderForCheckIn(): Result<Boolean>

    /**
     * Counterpart of reminderForCheckIn, with the same Boolean reply shape.
     */
    @POST("/task/api/sign/v1/reminder/cancel")
    suspend fun cancelReminderForCheckIn(): Result<Boolean>
}
