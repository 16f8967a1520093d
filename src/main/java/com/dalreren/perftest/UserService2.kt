/*
 * Declares the user-account operations: check-in reminders, user agreements, push settings,
 * message counts, credit and global settings, and logout. Most calls suspend and wrap their result
 * in UiState2; message counts instead come back as a nullable MessageCount.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.GlobalNoticeInfo
import com.oplus.community.common.entity.UserAgreementInfo
import com.oplus.community.common.entity.UserSettings
import okhttp3.ResponseBody
import retrofit2.Response

interface UserService2 {

    suspend fun reminderForCheckIn(): UiState2<Boolean>

    /**
     * Cancel reminder to sign in.
     * @return result of cancel
     */
    suspend fun cancelReminderForCheckIn(): UiState2<Boolean>

    suspend fun agreeUserAgreement(): UiState2<Long>

    /**
     * This call does not suspend and returns the raw Retrofit response; an OkHttp ResponseBody
     * must be closed by whoever reads it.
     */
    fun downloadFile(url: String): Response<ResponseBody>

    /**
     * The success state can carry a null list.
     */
    suspend fun getUserTaskList(): UiState2<List<UserTaskDto>?>

    suspend fun getLatestUserAgreement(): UiState2<UserAgreementInfo>

    suspend fun openPush(key: String, open: Boolean): UiState2<Boolean>

    /**
     * Overloaded below with nullable offset ids, one for each message category.
     */
    suspend fun getNewMessageCount(): MessageCount?

    suspend fun getNewMessageCount(
        normalOffsetId: Long?,
        systemOffsetId: Long?,
        officialOffsetId: Long?,
    ): MessageCount?

    suspend fun getUserCreditConfig(): UiState2<CreditConfig>

    suspend fun getGlobalNotices(): UiState2<List<GlobalNoticeInfo>>

    suspend fun getUserSettings(uid: Long): UiState2<UserSettings>

    /**
     * 查询用户国家码
     * @return result
     */
    suspend fun queryUserCountryCode(): UiState2<Boolean>

    /**
     * query [GlobalSettings]
     * @return result
     */
    suspend fun getGlobalSetting(): UiState2<GlobalSettings>

    /**
     * 撤回同意用户协议
     */
    suspend fun undoAgreeUserAgreement(): UiState2<Unit>

    /**
     * 同意基础用户协议
     */
    suspend fun agreeBasicUserAgreement(): UiState2<Long>

    /**
     * Takes the eid as its only argument.
     */
    suspend fun logout(eid: String): UiState2<Boolean>
}
