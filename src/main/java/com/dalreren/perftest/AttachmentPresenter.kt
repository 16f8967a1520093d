package com.dalreren.perftest

import android.content.Context
import androidx.lifecycle.LiveData
import com.oplus.community.common.entity.GlobalNoticeInfo
import com.oplus.community.common.entity.UserSettings
import kotlinx.coroutines.flow.Flow

/**
 * The app-wide presenter (AppGlobalPresenter): global settings and notices, message counts, the
 * user's settings and tasks, the agreement reports, check-in reminders, logout and attachment
 * upload, each with the state its screens observe.
 */
interface AttachmentPresenter {
    val globalNoticeList: MutableList<GlobalNoticeInfo>
    val newMessageCountResult: LiveData<MessageCount?>
    val globalSettingInfo: LiveData<GlobalSettings?>
    val userTaskList: LiveData<List<UserTaskDto>>
    val reminderLiveData: LiveData<UiState2<Boolean>>
    val cancelReminderLiveData: LiveData<UiState2<Boolean>>
    val userSettings: LiveData<UiState2<UserSettings>?>
    val pushSwitchLiveData: LiveData<ConsumableEvent<Pair<String, Any>>>
    val logout: Flow<UiState2<Int>>
    val creditConfig: LiveData<CreditConfig?>

    fun getGlobalSettings(): GlobalSettings?

    fun getNewMessageCount()

    fun cancelUploadAttachment()

    fun queryGlobalNotices()

    fun clearGlobalNotices()

    fun openPush(key: String, open: Boolean)

    fun fetchUserTaskList()

    fun fetchGlobalSettings()

    fun setNewMessageCount(normal: Int?, like: Int?, chat: Int?, followed: Int?, system: Int?)

    fun agreeUserAgreement()

    fun agreeBasicUserAgreement()

    fun deleteCache(context: Context)

    fun downloadVideoFile(context: Context, downloadInfo: DownloadInfo)

    fun reminderForCheckIn()

    fun cancelReminderForCheckIn()

    /** Loads the logged-in user's settings into userSettings. */
    fun refreshUserSettings()

    fun queryUserCountryCode()

    fun logout(type: Int)

    fun uploadAttachment(attachmentUiModel: Any)
}
