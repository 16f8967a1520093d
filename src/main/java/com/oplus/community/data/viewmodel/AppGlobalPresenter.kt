/*
 * Holds app-wide account and content state for the community client: unread message counts, global
 * and user settings, task list, credit config, global notices, check-in reminders, push switches,
 * user agreement consent, logout and attachment uploads. Almost every request is launched in the
 * injected scope on the IO dispatcher, calls UserService2 or ImageRepository, and posts the
 * outcome into a private MutableLiveData that is exposed read-only, or emits it on logoutFlow.
 * Some results are also written to DataStore or broadcast as LiveDataBus events for screens that
 * do not observe this object directly. Uploads go from uploadAttachment to startUploadAttachment
 * to getAttachmentIdByOssAttachment, and their jobs are kept so cancelUploadAttachment can stop
 * them. Logout goes through logout, handleLogout and clearLoginCache.
 */
package com.oplus.community.data.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.ArticleEventParams
import com.dalreren.perftest.AttachmentPresenter
import com.dalreren.perftest.ConsumableEvent
import com.dalreren.perftest.CreditConfig
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.DownloadInfo
import com.dalreren.perftest.GlobalNoticeStore
import com.dalreren.perftest.GlobalSettings
import com.dalreren.perftest.ImageRepository
import com.dalreren.perftest.JsonUtils3
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.LoginCache2
import com.dalreren.perftest.MessageCount
import com.dalreren.perftest.OssAttachment
import com.dalreren.perftest.OssAttachmentFactory
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.UserService2
import com.dalreren.perftest.UserTaskDto
import com.dalreren.perftest.VideoOssAttachmentFactory
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.GlobalNoticeInfo
import com.oplus.community.common.entity.UserAgreementInfo
import com.oplus.community.common.entity.UserSettings
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.common.utils.messageF
import com.oplus.community.motion.view.util.clearMotionCaches as clearCache
import com.oplus.community.datastore.DataStore
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.ocs.ImageResult
import com.oplus.community.model.entity.ocs.VideoResult
import com.oplus.gallery.olive_decoder_android.AndroidOliveDecode
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Implements AttachmentPresenter; the caller supplies the scope, so the owner of that scope
 * decides how long the launched requests may run.
 */
class AppGlobalPresenter(
    private val scope: CoroutineScope,
    internal val globalRepository: UserService2,
    private val imageRepository: ImageRepository
) : AttachmentPresenter {

    /**
     * Returns the backing CopyOnWriteArrayList itself, not a copy, so callers see and can change
     * the same list that queryGlobalNotices refills from an IO thread.
     */
    override val globalNoticeList: MutableList<GlobalNoticeInfo>
        get() = noticeList

    private val newMessageCountLiveData = MutableLiveData<MessageCount?>()

    override val newMessageCountResult: LiveData<MessageCount?>
        get() = newMessageCountLiveData

    private val globalSettingInfoLiveData = MutableLiveData<GlobalSettings?>()

    override val globalSettingInfo: LiveData<GlobalSettings?>
        get() = globalSettingInfoLiveData

    /**
     * Returns the in-memory settings, or falls back to the JSON that fetchGlobalSettings saved in
     * DataStore. postValue is applied later on the main thread, so the LiveData value is
     * re-checked before posting, and a value stored in the meantime is not replaced by the cached
     * copy. The result can still be null when nothing is cached or parsing fails.
     */
    override fun getGlobalSettings(): GlobalSettings? {
        var result = globalSettingInfo.value
        if (result == null) {
            result = loadGlobalSettingsFromStore()
            if (globalSettingInfoLiveData.value == null) {
                globalSettingInfoLiveData.postValue(result)
            }
        }
        return result
    }

    private val userTaskListLiveData = MutableLiveData<List<UserTaskDto>>()

    override val userTaskList: LiveData<List<UserTaskDto>>
        get() = userTaskListLiveData

    /**
     * Stays null until fetchUserTaskList has posted a successful response.
     */
    fun getUserTaskList(): List<UserTaskDto>? = userTaskList.value

    // 提醒签到结果
    private val reminderMutableLiveData = MutableLiveData<UiState2<Boolean>>()

    override val reminderLiveData: LiveData<UiState2<Boolean>>
        get() = reminderMutableLiveData

    // 取消签到提醒结果
    private val cancelReminderMutableLiveData = MutableLiveData<UiState2<Boolean>>()

    override val cancelReminderLiveData: LiveData<UiState2<Boolean>>
        get() = cancelReminderMutableLiveData

    private val userSettingsMutableLiveData =
        MutableLiveData<UiState2<UserSettings>?>()

    private val userSettingsLiveData: LiveData<UiState2<UserSettings>?> =
        userSettingsMutableLiveData
    override val userSettings: LiveData<UiState2<UserSettings>?>
        get() = userSettingsLiveData

    /**
     * Holds the last (key, open) pair requested through openPush; each new value triggers one
     * server call in pushSwitchLiveData.
     */
    private val pushSwitchMutableLiveData = MutableLiveData<Pair<String, Boolean>>()

    /**
     * Each switch value is sent to the server and its result wrapped in a new ConsumableEvent so
     * an observer that resubscribes can tell an already handled toggle from a new one. Success
     * echoes the requested pair; an error keeps the key with the exception.
     */
    override val pushSwitchLiveData: LiveData<ConsumableEvent<Pair<String, Any>>>
        = pushSwitchMutableLiveData.switchMap { value ->
            liveData {
                // Because of switchMap, only the block for the latest pair feeds observers. Any
                // state other than Success or Error emits nothing, so that toggle produces no
                // event.
                when (val result = globalRepository.openPush(value.first, value.second)) {
                    is UiState2.Success -> emit(ConsumableEvent<Pair<String, Any>>(value))
                    is UiState2.Error -> emit(ConsumableEvent<Pair<String, Any>>(value.first to result.exception))
                    else -> {}
                }
            }
        }

    /**
     * Has no replay or buffer, so a state emitted while nothing is collecting logout is dropped.
     */
    private val logoutFlow = MutableSharedFlow<UiState2<Int>>()
    override val logout: Flow<UiState2<Int>>
        get() = logoutFlow

    /**
     * Null means no config has been loaded yet. clearLoginCache resets it to null so the next
     * loadCreditConfig requests it again.
     */
    private var creditConfigLiveData = MutableLiveData<CreditConfig?>()
    override val creditConfig: LiveData<CreditConfig?>
        get() = creditConfigLiveData

    /**
     * Set while a message-count request is in flight, so that getNewMessageCount never runs two
     * requests at once.
     */
    private var newMessageCountRunning = AtomicBoolean(false)

    /**
     * Does nothing when logged out. An overlapping call is dropped rather than queued, because
     * compareAndSet fails while the flag is true. The finally block clears the flag after success,
     * an exception or cancellation. A null response keeps the previous count.
     */
    override fun getNewMessageCount() {
        if (!AccountManager2.getInstance().isLoggedIn()) return
        scope.launch(DispatcherProvider.io()) {
            // 同一时间只允许一个请求
            if (!newMessageCountRunning.compareAndSet(false, true)) return@launch
            try {
                val response = globalRepository.getNewMessageCount()
                response?.apply {
                    newMessageCountLiveData.postValue(this)
                }
            } catch (it: Exception) {
                Logger5.d("AppGlobalPresenter", "getNewMessageCount error", it)
            } finally {
                newMessageCountRunning.set(false)
            }
        }
    }

    /**
     * Requests the config only when none is held. After a logout the value is null, so the request
     * is made again.
     */
    private fun loadCreditConfig() {
        scope.launch(DispatcherProvider.io()) {
            if (creditConfigLiveData.value == null) {
                getCreditConfigFromServer()
            }
        }
    }

    /**
     * A non-success response leaves the current config unchanged.
     */
    private suspend fun getCreditConfigFromServer() {
        val response = globalRepository.getUserCreditConfig()
        if (response is UiState2.Success) {
            val config = response.data
            creditConfigLiveData.postValue(config)
        }
    }

    /**
     * Each upload job is added in uploadAttachment. cancelUploadAttachment cancels and clears them
     * all, so jobs that have already finished are also held until then.
     */
    private var uploadJobs: MutableList<Job?> = mutableListOf()

    override fun cancelUploadAttachment() {
        uploadJobs.forEach {
            it?.cancel()
        }
        uploadJobs.clear()
    }

    private val noticeList: MutableList<GlobalNoticeInfo> = CopyOnWriteArrayList()
    /**
     * Skipped entirely when GlobalNoticeStore says notices should not show. On success the shared
     * list is replaced and the bus gets true or false according to whether any notices arrived. On
     * failure the old list is kept and no event is posted.
     */
    override fun queryGlobalNotices() {
        if (!GlobalNoticeStore.shouldShowGlobalNotice()) {
            return
        }
        scope.launch(DispatcherProvider.io()) {
            val result = globalRepository.getGlobalNotices()
            if (result is UiState2.Success) {
                val noticesList = result.data
                globalNoticeList.clear()
                if (noticesList.isNotEmpty()) {
                    globalNoticeList.addAll(noticesList)
                }
                LiveDataBus.getLiveEvent("event_display_global_notices")
                    .post(noticesList.isNotEmpty())
            }
        }
    }

    /**
     * Empties the same list that globalNoticeList exposes to callers.
     */
    override fun clearGlobalNotices() {
        globalNoticeList.clear()
    }

    /**
     * Uses setValue rather than postValue, so it must be called on the main thread. The change
     * starts the server call in pushSwitchLiveData.
     */
    override fun openPush(key: String, open: Boolean) {
        pushSwitchMutableLiveData.value = key to open
    }

    /**
     * Only a Success is posted, so failures leave the previous list and observers get nothing.
     */
    override fun fetchUserTaskList() {
        scope.launch(DispatcherProvider.io()) {
            val response = globalRepository.getUserTaskList()
            if (response is UiState2.Success) {
                try {
                    userTaskListLiveData.postValue(response.data)
                } catch (it: Exception) {
                    Logger5.d("AppGlobalPresenter", "fetchUserTaskList error", it)
                }
            }
        }
    }

    /**
     * On success the settings are first posted, then saved as JSON under the key that
     * loadGlobalSettingsFromStore reads, then broadcast for the explore sort helper. Because the
     * post comes first, a serialization exception still leaves the live value updated; the
     * exception is only logged.
     */
    override fun fetchGlobalSettings() {
        scope.launch(DispatcherProvider.io()) {
            val response = globalRepository.getGlobalSetting()
            if (response is UiState2.Success) {
                try {
                    globalSettingInfoLiveData.postValue(response.data)
                    JsonUtils3.toJson(response.data)?.let {
                        DataStore.instance.setValue("global_setting_info", it)
                    }
                    LiveDataBus.getLiveEvent("event_home_explore_sort_helper")
                        .post(response.data)
                } catch (e: Exception) {
                    Logger5.d("AppGlobalPresenter", "getGlobalSetting error", e)
                }
            }
        }
    }

    /**
     * With no current value, a new MessageCount is built and null arguments become 0. For example,
     * (3, null, null, null, null) gives a report count of 3 and all other counts 0. With an
     * existing value, the nullable arguments go to that object's update, and the same instance is
     * posted again.
     */
    override fun setNewMessageCount(
        normal: Int?,
        like: Int?,
        chat: Int?,
        followed: Int?,
        system: Int?
    ) {
        var result = newMessageCountLiveData.value
        if (result == null) {
            result = MessageCount(
                unreadReportCount = normal ?: 0,
                unreadLikeCount = like ?: 0,
                unreadChatCount = chat ?: 0,
                unreadFollowedCount = followed ?: 0,
                unreadSystemMessageCount = system ?: 0
            )
        } else {
            result.update(
                unreadReportCount = normal,
                unreadLikeCount = like,
                unreadChatCount = chat,
                unreadFollowedCount = followed,
                unreadSystemMessageCount = system
            )
        }
        newMessageCountLiveData.postValue(result)
    }

    /**
     * Only ever raises the stored version, and the default is -1 when none is saved. With 3 saved,
     * version 2 leaves 3 in place, while version 5 is stored.
     */
    private fun saveAgreedUserAgreementVersion(version: Long) {
        DataStore.instance.apply {
            val saved = getPreference("key_agreed_user_agreement_version", -1)
            if (version > saved) {
                setValue("key_agreed_user_agreement_version", version)
            }
        }
    }

    //同意用户协议
    override fun agreeUserAgreement() {
        // On a Success with data, records which agreement was reported, then stores the returned
        // version if it is newer.
        scope.launch(DispatcherProvider.io()) {
            val response = globalRepository.agreeUserAgreement()
            if (response is UiState2.Success && response.data != null) {
                DataStore.instance.apply {
                    setValue("key_agreement_reported_type", "key_agreed_user_agreement_v2")
                }
                saveAgreedUserAgreementVersion(response.data)
            }
        }
    }

    //同意基础功能用户协议
    override fun agreeBasicUserAgreement() {
        // Same flow as agreeUserAgreement but calls the basic-function endpoint and records a
        // different reported type. The returned version goes to the same version key.
        scope.launch(DispatcherProvider.io()) {
            val response = globalRepository.agreeBasicUserAgreement()
            if (response is UiState2.Success && response.data != null) {
                DataStore.instance.apply {
                    setValue("key_agreement_reported_type", "key_agreed_basic_function_v2")
                }
                saveAgreedUserAgreementVersion(response.data)
            }
        }
    }

    override fun deleteCache(context: Context) {
        // Runs clearCache off the main thread on the IO dispatcher.
        scope.launch(DispatcherProvider.io()) {
            clearCache(context)
        }
    }

    override fun downloadVideoFile(context: Context, downloadInfo: DownloadInfo) {
        scope.launch(DispatcherProvider.io()) {
            // Delegates to the three-argument downloadVideoFile on the IO dispatcher, passing this
            // presenter.
            downloadVideoFile(context, downloadInfo, this@AppGlobalPresenter)
        }
    }

    /**
     * Removes only the reported agreement type, and only on a Success with data. The stored agreed
     * version is left as it is.
     */
    private suspend fun undoAgreeUserAgreement() {
        val response = globalRepository.undoAgreeUserAgreement()
        if (response is UiState2.Success && response.data != null) {
            DataStore.instance.apply {
                removeString("key_agreement_reported_type")
            }
        }
    }

    /**
     * Posts whatever state the repository returns, errors included, so observers must handle every
     * UiState2 case.
     */
    override fun reminderForCheckIn() {
        scope.launch(DispatcherProvider.io()) {
            val response = globalRepository.reminderForCheckIn()
            reminderMutableLiveData.postValue(response)
        }
    }

    override fun cancelReminderForCheckIn() {
        scope.launch(DispatcherProvider.io()) {
            val response = globalRepository.cancelReminderForCheckIn()
            cancelReminderMutableLiveData.postValue(response)
        }
    }

    /**
     * Runs in the caller's coroutine context, not the shared scope, and returns null for any state
     * that is not Success.
     */
    suspend fun getLatestUserAgreement(): UserAgreementInfo? {
        val response = globalRepository.getLatestUserAgreement()
        return if (response is UiState2.Success) {
            response.data
        } else null
    }

    /**
     * Has three outcomes: NoNetwork is posted at once when offline, a request is made for the
     * logged-in user's id, or null is posted when there is no user id. The return inside let stops
     * null from overwriting the pending request's result.
     */
    override fun refreshUserSettings() {
        if (!NetworkStateManager.instance.isAvailable) {
            userSettingsMutableLiveData.postValue(UiState2.NoNetwork)
            return
        }
        AccountManager2.getInstance().loginUser?.id?.let {
            scope.launch(DispatcherProvider.io()) {
                val response = globalRepository.getUserSettings(it)
                userSettingsMutableLiveData.postValue(response)
            }
            return
        }
        userSettingsMutableLiveData.postValue(null)
    }

    override fun queryUserCountryCode() {
        scope.launch(DispatcherProvider.io()) {
            // The response data is not used. A Success only starts loadCreditConfig, which fetches
            // the config if none is held.
            val response = globalRepository.queryUserCountryCode()
            if (response is UiState2.Success) {
                loadCreditConfig()
            }
        }
    }

    /**
     * Resets per-user state. Counts and settings are posted as null, and collectors see Loading
     * before the caches are cleared. Type 2 runs clearSuspend but skips LoginCache2.clear(). The
     * credit config is nulled last.
     */
    private suspend fun clearLoginCache(type: Int) {
        newMessageCountLiveData.postValue(null)
        logoutFlow.emit(UiState2.Loading)
        userSettingsMutableLiveData.postValue(null)
        LoginCache2.clearSuspend()
        if (type != 2) {
            LoginCache2.clear()
        }
        creditConfigLiveData.postValue(null)
    }

    /**
     * The analytics event is logged before the network check, so it is recorded even when the
     * logout stops with NoNetwork. Type 0 withdraws agreement consent before logging out.
     */
    override fun logout(type: Int) {
        Analytics.logEvent(
            "logEventLogOut",
            "screen_name" to "Profile_ProfileDetails",
            "action" to "confirm"
        )
        scope.launch(DispatcherProvider.io()) {
            if (!NetworkStateManager.instance.isAvailable) {
                logoutFlow.emit(UiState2.NoNetwork)
                return@launch
            }
            if (type == 0) {
                undoAgreeUserAgreement()
            }
            handleLogout(type)
        }
    }

    /**
     * Logged in: the server logout is called with the stored key_e_id. A Success clears local
     * state and emits Success(type). An Error emits the error and clears local state only for type
     * 3. Any other state emits nothing. Logged out: local state is cleared and Success(type) is
     * emitted without a request.
     */
    private suspend fun handleLogout(type: Int) {
        if (AccountManager2.getInstance().isLoggedIn()) {
            val eId: String = DataStore.instance.getPreference("key_e_id", "")
            val response = globalRepository.logout(eId)
            if (response is UiState2.Success) {
                clearLoginCache(type)
                logoutFlow.emit(UiState2.Success(type))
            } else if (response is UiState2.Error) {
                if (type == 3) {
                    clearLoginCache(type)
                }
                logoutFlow.emit(response)
                Logger5.d("AppGlobalPresenter", null, response.exception)
            }
        } else {
            clearLoginCache(type)
            logoutFlow.emit(UiState2.Success(type))
        }
    }

    /**
     * Returns null when nothing is stored or when parsing fails. Any Throwable from JsonUtils3 is
     * caught and logged instead of being thrown to getGlobalSettings.
     */
    private fun loadGlobalSettingsFromStore(): GlobalSettings? {
        var globalSettings: GlobalSettings? = null
        DataStore.instance.getPreference("global_setting_info", "").run {
            if (isNotEmpty()) {
                val logError: (Throwable) -> Unit = {
                    Logger5.d("AppGlobalPresenter", "error", it)
                }
                try {
                    globalSettings = JsonUtils3.fromJson(this)
                } catch (e: Throwable) {
                    logError(e)
                }
            }
        }
        return globalSettings
    }

    /**
     * 上传图片视频，创建附件
     */
    override fun uploadAttachment(attachmentUiModel: Any) {
        // Anything that is not an AttachmentUiModel is ignored. The model is marked as uploading
        // before the job starts.
        if (attachmentUiModel is AttachmentUiModel) {
            attachmentUiModel.markUploading()
            val localAttachmentInfo = attachmentUiModel.localAttachmentInfo
            val uploadAttachmentJob = scope.launch(DispatcherProvider.io()) {
                // The value of isLocalMedia() is passed as isImage: true selects the image upload
                // and false the video upload. Each progress value is forwarded to
                // uploadAttachmentJob for this model.
                startUploadAttachment(
                    localAttachmentInfo.isLocalMedia(),
                    localAttachmentInfo.displayUri,
                    attachmentUiModel,
                    { progress: Double ->
                        uploadAttachmentJob(attachmentUiModel, progress)
                    },
                    { pair: Pair<Boolean, String?> ->
                        if (pair.first) {
                            // The success event is skipped when the model is already marked as
                            // completed.
                            if (!attachmentUiModel.isUploadCompleted) {
                                LiveDataBus.getLiveEvent(
                                    "event_upload_attachment_success"
                                ).post(attachmentUiModel)
                            }
                        } else {
                            // A failure leaves the model paused and flagged for manual upload.
                            attachmentUiModel.markUploadPaused()
                            attachmentUiModel.setNeedManualUpload()
                            attachmentUiModel.uploadProgressForAttachment = 0.0
                            // For the same reason, no failure event is posted for a model already
                            // marked as completed, although its state above has still been reset.
                            if (!attachmentUiModel.isUploadCompleted) {
                                LiveDataBus.getLiveEvent(
                                    "event_upload_attachment_fail"
                                ).post(pair.second to attachmentUiModel)
                            }
                        }
                    }
                )
            }
            // Recorded so that cancelUploadAttachment can stop this upload.
            uploadJobs.add(uploadAttachmentJob)
        }
    }

    /**
     * Uploads the file first, then registers it as an attachment. Each path ends with exactly one
     * call to uploadAttachmentResultCallback, if it is present.
     */
    private suspend fun startUploadAttachment(
        isImage: Boolean,
        uri: Uri,
        attachmentUiModel: AttachmentUiModel,
        uploadAttachmentProgressCallback: suspend (Double) -> Unit,
        uploadAttachmentResultCallback: ((Pair<Boolean, String?>) -> Unit)?
    ) {
        val response = if (!isImage) imageRepository.uploadVideoForThread(
            uri,
            uploadAttachmentProgressCallback
        ) else imageRepository.uploadImageForThread(uri, uploadAttachmentProgressCallback)
        // An image result is filled from the local info. The uri is decoded with
        // AndroidOliveDecode using the application context, and the parsed olive data goes into
        // the OssAttachment. The id callback then stores the result on the model as imageResult.
        if (response is UiState2.Success && response.data != null) {
            val data = response.data
            if (data is ImageResult) {
                data.fillFromLocalAttachment(
                    attachmentUiModel.localAttachmentInfo
                )
                val olive =
                    AndroidOliveDecode.create(AccountManager2.getInstance().realApplication, uri)
                val ossAttachment = OssAttachmentFactory.create(
                    imageResult = data,
                    article = ArticleEventParams.parseOlive(olive)
                )
                getAttachmentIdByOssAttachment(
                    ossAttachment,
                    { attachmentId: Long?, size: Int ->
                        Logger5.info("", "image attachmentIdList size = $size")
                        attachmentId?.let {
                            data.attachId = it
                        }
                        attachmentUiModel.imageResult = data
                    },
                    uploadAttachmentResultCallback
                )
            } else if (data is VideoResult) {
                // A video result takes the same path without olive decoding, and is stored on the
                // model as videoResult.
                data.fillFromLocalAttachment(attachmentUiModel.localAttachmentInfo)
                val ossAttachment = VideoOssAttachmentFactory.create(data)
                getAttachmentIdByOssAttachment(
                    ossAttachment,
                    { attachmentId: Long?, size: Int ->
                        Logger5.info("", "video attachmentIdList size = $size")
                        attachmentId?.let {
                            data.attachId = it
                        }
                        attachmentUiModel.videoResult = data
                    },
                    uploadAttachmentResultCallback
                )
            } else {
                // Success data that is neither an ImageResult nor a VideoResult counts as a
                // failure with a fixed message.
                uploadAttachmentResultCallback?.invoke(false to "startUploadAttachment error")
            }
        } else {
            // Anything that is not a Success with data fails, with the message of an Error only.
            val errorMessage = (response as? UiState2.Error)?.exception?.messageF()
            uploadAttachmentResultCallback?.invoke(false to errorMessage)
        }
    }

    /**
     * 根据 OSS 附件创建附件，获取附件 id
     */
    private suspend fun getAttachmentIdByOssAttachment(
        ossAttachment: OssAttachment,
        getAttachmentIdCallback: ((Long?, Int) -> Unit)?,
        uploadAttachmentResultCallback: ((Pair<Boolean, String?>) -> Unit)?
    ) {
        // Sends a one-element array, so only the first returned id is used. For example, a list
        // holding 42 sets attachId to 42 and logs size 1.
        val response = imageRepository.createFileAttachments(
            arrayOf(ossAttachment)
        )
        if (response is UiState2.Success && response.data != null) {
            val attachmentIdList = response.data
            val attachmentId = if (attachmentIdList.isNotEmpty()) {
                attachmentIdList[0].toLong()
            } else {
                // An empty id list still counts as success: attachId stays unchanged, but the
                // result is still stored on the model.
                null
            }
            // Runs before the result callback, so the model already holds its imageResult or
            // videoResult when the success event is posted.
            getAttachmentIdCallback?.invoke(attachmentId, attachmentIdList.size)
            uploadAttachmentResultCallback?.invoke(true to null)
        } else {
            // The failure message is the exception message only for an Error; any other
            // non-success state sends null.
            uploadAttachmentResultCallback?.apply {
                invoke(
                    false to (response as? UiState2.Error)?.exception?.messageF()
                )
            }
        }
    }

    companion object
}
