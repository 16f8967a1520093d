/*
 * Declares suspending check-in operations, each wrapped in UiState2: check in, fetch a week's
 * records, and set or cancel the reminder.
 */
package com.dalreren.perftest

import com.oplus.reward.entity.RecordSetDTO

interface CheckInService {

    suspend fun checkIn(): UiState2<UserCheckInDto>

    suspend fun getRecordForCheckIn(weekNum: Int): UiState2<RecordSetDTO>

    suspend fun reminderForCheckIn(): UiState2<Boolean>

    suspend fun cancelReminderForCheckIn(): UiState2<Boolean>

}
