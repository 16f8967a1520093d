package com.oplus.community.common.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.oplus.community.common.BaseApp
import com.oplus.community.common.datastore.DataStore
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.common.entity.CheckInConfig
import com.oplus.community.common.entity.NewMessageCount
import com.oplus.community.common.entity.UserAgreementInfo
import com.oplus.community.common.entity.UserSettings
import com.oplus.community.common.net.entity.ImageResult
import com.oplus.community.common.net.entity.VideoResult
import com.oplus.community.common.repository.GlobalRepository
import com.oplus.community.common.repository.ImageRepository
import com.dalreren.perftest.Analytics
import com.oplus.community.common.utils.CacheManager
import com.oplus.community.common.utils.JsonUtils
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.common.utils.errorMessage
import com.dalreren.perftest.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import com.dalreren.perftest.Logger
import model.GlobalSettings
import model.toAddFileModel
import model.toSaveFileModel
import result.Result
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds app-wide state such as message counts, settings, credit configuration and upload jobs.
 */
class GlobalPresenter(
    val globalRepository: GlobalRepository,
    private val imageRepository: ImageRepository
) {
    private val _messageCount = MutableLiveData<NewMessageCount?>()

    /** Exposed immutable message count stream. */
    val messageCount: LiveData<NewMessageCount?> = _messageCount

    private val _globalSettings = MutableLiveData<GlobalSettings>()

    /** Exposed immutable global settings stream. */
    val globalSettingsLiveData: LiveData<GlobalSettings> = _globalSettings

    private val _userSettings = MutableLiveData<Result<UserSettings>>()

    /** Exposed immutable user settings stream. */
    val userSettings: LiveData<Result<UserSettings>> = _userSettings

    private val _pushSwitchState = MutableLiveData<Pair<String, Boolean>>()

    /** One-time consumed push switch events keyed by push key. */
    var pushSwitchLiveData: LiveData<Event<Pair<String, Any>>> =
        _pushSwitchState.switchMap { pair ->
            liveData {
                val result = globalRepository.updatePushSwitch(pair.first, pair.second)
                emit(Event(pair.first to result))
            }
        }
        private set

    private val _authEvents = MutableSharedFlow<Result<Int>>()

    /** Logout related events for the current user session. */
    val authEvents: SharedFlow<Result<Int>> = _authEvents

    private var _creditConfig = MutableLiveData<CheckInConfig>()

    /** Exposed immutable credit configuration stream. */
    var creditConfig: LiveData<CheckInConfig> = _creditConfig
        private set

    private var isFetchingMessageCount = AtomicBoolean(false)
    private var pendingJobs: MutableList<Job> = ArrayList()

    /**
     * Fetches the credit configuration on the IO dispatcher if it is not already loaded.
     */
    private fun loadCreditConfig() {
        BaseApp.instance.mainScope.launch(Dispatchers.IO) {
            // Only fetches when nothing is loaded yet; after logout the value is null again, so a
            // new fetch happens.
            if (_creditConfig.value == null) {
                getCreditConfigFromServer()
            }
        }
    }

    /**
     * Performs a logout flow based on [type]:
     * - Sends a logout analytics event.
     * - If not connected, emits [Result.NoNetwork] and exits.
     * - For type=0, revokes the user agreement.
     * - If not logged in, clears local caches and emits [Result.Success].
     * - Otherwise, calls the logout API and clears caches upon success, emitting [Result.Success]
     *   or emits the remote failure when unsuccessful.
     */
    fun logout(type: Int = -1) {
        Analytics.logEvent(
            "logEventLogOut",
            "screen_name" to "Profile_ProfileDetails",
            "action" to "confirm",
        )
        BaseApp.instance.mainScope.launch(Dispatchers.IO) {
            // Connectivity is checked before anything else, so when offline neither the agreement
            // revocation nor any cache clearing happens.
            if (!NetworkStateManager.isConnected()) {
                _authEvents.emit(Result.NoNetwork)
                return@launch
            }
            if (type == 0) {
                // Revocation runs before the login check, so type 0 revokes the agreement for
                // logged-out sessions too.
                undoAgreeUserAgreement()
            }
            // A session that is not logged in needs no server logout; local state is cleared and
            // success is reported directly.
            if (!BaseApp.instance.isLoggedIn) {
                clearLoginCache(type)
                _authEvents.emit(Result.Success(data = type))
                return@launch
            }
            // The stored eid is sent as is; when none is stored the empty default is passed.
            val eid = DataStore.getValue("key_e_id", "")
            when (val logoutResult = globalRepository.logout(eid)) {
                is Result.Success -> {
                    clearLoginCache(type)
                    _authEvents.emit(Result.Success(data = type))
                }

                is Result.Error -> {
                    // On a remote failure the caches stay untouched and observers get the error
                    // itself.
                    _authEvents.emit(logoutResult)
                    Logger.e(TAG, null, logoutResult.error)
                }

                else -> {}
            }
        }
    }

    /**
     * Updates the local push switch state and notifies observers keyed by [key].
     */
    fun updatePushSwitch(key: String, on: Boolean) {
        // This uses setValue, so it must be called on the main thread, and it triggers the
        // switchMap request above.
        _pushSwitchState.value = key to on
    }

    /**
     * Queries the user's country code; on success, refreshes credit configuration.
     */
    fun queryUserCountryCode() {

        BaseApp.instance.mainScope.launch(Dispatchers.IO) {
            val result = globalRepository.queryUserCountryCode()
            if (result is Result.Success) {
                loadCreditConfig()
            }
        }
    }

    /**
     * Marks Red Coins terms as accepted and updates the cached credit config upon success.
     */
    fun setAcceptedRedCoinsTerms() {
        BaseApp.instance.mainScope.launch(Dispatchers.IO) {
            // Only a success carrying non-null data counts as accepted.
            val accepted = (globalRepository.setAcceptedRedCoinsTerms() as? Result.Success)?.data
            if (accepted != null) {
                val oldValue = _creditConfig.value
                if (oldValue != null) {
                    // The cached instance is changed in place and reposted, so observers receive
                    // the same object with the new status; nothing happens when no config is
                    // loaded.
                    oldValue.redCoinsStatus = 1
                    _creditConfig.postValue(oldValue)
                }
            }
        }
    }

    /**
     * Updates message count buckets. Unspecified values default to 0.
     * If cache is empty, seeds a new [NewMessageCount]; otherwise applies the given values and posts it.
     */
    fun updateMessageCount(
        newCommentCount: Int? = null,
        newLikeCount: Int? = null,
        newNoticeCount: Int? = null,
        newMyPostCommentCount: Int? = null,
        newFollowCount: Int? = null
    ) {
        val messageCationCount = _messageCount.value
        if (messageCationCount == null) {
            // Missing buckets start at 0 only when no count exists yet.
            _messageCount.postValue(
                NewMessageCount(
                    newCommentCount = newCommentCount ?: 0,
                    newLikeCount = newLikeCount ?: 0,
                    newNoticeCount = newNoticeCount ?: 0,
                    newMyPostCommentCount = newMyPostCommentCount ?: 0,
                    newFollowCount = newFollowCount ?: 0
                )
            )
        } else {
            // update changes the existing instance, and the same object is posted again; values
            // passed as null are handed to update as null.
            messageCationCount.update(
                newCommentCount = newCommentCount,
                newLikeCount = newLikeCount,
                newNoticeCount = newNoticeCount,
                newMyPostCommentCount = newMyPostCommentCount,
                newFollowCount = newFollowCount
            )
            _messageCount.postValue(messageCationCount)
        }
    }

    /**
     * Uploads a single attachment for posting. The returned LiveData exposes the
     * same [AttachmentUiModel] passed in with progress and final status.
     */
    fun uploadAttachment(attachmentUiModel: AttachmentUiModel): LiveData<AttachmentUiModel> {
        val mutableLiveData = MutableLiveData<AttachmentUiModel>()
        val localImageInfo = attachmentUiModel.localAttachmentInfo
        // The upload state is set before the job starts so the item shows as uploading right away.
        attachmentUiModel.showUpload.set(true)
        attachmentUiModel.showRefresh.set(false)
        val uploadAttachmentJob = BaseApp.instance.mainScope.launch(Dispatchers.IO) {
            val result = startUploadAttachment(
                localImageInfo.isLocal,
                localImageInfo.displayUri,
                attachmentUiModel,
                onProgressChanged = { progress ->
                    reportProgress(attachmentUiModel, progress)
                }
            )
            // Progress goes back to 0 before the failure state is set, so a retry starts from an
            // empty bar.
            if (!result.first) {
                attachmentUiModel.uploadProgress.set(0.0)
                setUploadFail(attachmentUiModel, result.second)
            }
            // The same model is posted on success and on failure; observers read its flags to tell
            // the outcome.
            mutableLiveData.postValue(attachmentUiModel)
        }
        // Tracking the job lets cancelJobs stop it; entries stay in the list until cancelJobs
        // clears it.
        pendingJobs.add(uploadAttachmentJob)
        return mutableLiveData
    }

    /**
     * Agrees to the basic user agreement; on success stores the reported type
     * and persists the agreed version.
     */
    fun agreeBasicUserAgreement() {
        BaseApp.instance.mainScope.launch(Dispatchers.IO) {
            val result = globalRepository.agreeBasicUserAgreement()
            if (result is Result.Success && result.data != null) {
                DataStore.putValueAsync(
                    "key_agreement_reported_type",
                    "key_agreed_basic_function_v2"
                )
                // The null check just above makes this non-null assertion hold.
                saveUserAgreementVersion(result.data!!)
            }
        }
    }

    /**
     * Agrees to the full user agreement; on success stores the reported type
     * and persists the agreed version.
     */
    fun agreeUserAgreement() {
        BaseApp.instance.mainScope.launch(Dispatchers.IO) {
            val result = globalRepository.agreeUserAgreement()
            if (result is Result.Success && result.data != null) {
                DataStore.putValueAsync(
                    "key_agreement_reported_type",
                    "key_agreed_user_agreement_v2"
                )
                saveUserAgreementVersion(result.data!!)
            }
        }
    }

    /**
     * Cancels all jobs tracked by this presenter and clears the internal list.
     */
    fun cancelJobs() {
        for (job in pendingJobs) {
            job?.cancel()
        }
        pendingJobs.clear()
    }

    /**
     * Deletes app caches on the IO dispatcher.
     */
    fun deleteCache() {
        BaseApp.instance.mainScope.launch(Dispatchers.IO) {
            deleteCacheFiles()
        }
    }

    /**
     * Fetches global settings from the server, updates the LiveData, and caches the JSON string.
     */
    fun fetchGlobalSettings() {
        BaseApp.instance.mainScope.launch(Dispatchers.IO) {
            val result = globalRepository.getGlobalSetting()
            if (result is Result.Success) {
                try {
                    // The settings are posted before serializing, so a JSON failure is logged but
                    // does not stop observers from getting the new value.
                    _globalSettings.postValue(result.data)
                    val json = JsonUtils.toJson(result.data)
                    // Nothing is persisted when serialization gives null, so the previous cached
                    // JSON remains.
                    if (json != null) {
                        DataStore.putValueAsync("global_setting_info", json)
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, "getGlobalSetting error", e)
                }
            }
        }
    }

    /**
     * Returns global settings, preferring in-memory cache; falls back to persisted cache if missing.
     */
    fun getGlobalSettings(): GlobalSettings? =
        globalSettingsLiveData.value ?: getGlobalSettingsFromCache().apply {
            //reloaded if needed
            if (_globalSettings.value == null) {
                // The cached value is posted only while memory is empty. The function still
                // returns the cached value, which may be null, even before the post lands.
                _globalSettings.postValue(this)
            }
        }

    /**
     * Fetches user settings for the current login user and exposes the result via LiveData.
     * Network connectivity is verified first; without a login user null is posted.
     */
    fun fetchUserSettings() {
        // The no-network result is posted at once, before any coroutine is launched.
        if (!NetworkStateManager.isConnected()) {
            _userSettings.postValue(Result.NoNetwork)
            return
        }
        val userId = BaseApp.instance.loginUser?.id
        if (userId != null) {
            BaseApp.instance.mainScope.launch(Dispatchers.IO) {
                val result = globalRepository.getUserSettings(userId)
                _userSettings.postValue(result)
            }
        } else {
            // Posting null tells observers that there is no login user, which is different from a
            // failed request.
            _userSettings.postValue(null)
        }
    }

    /**
     * Loads new message buckets if logged in and not already loading.
     * Guarded by an [AtomicBoolean]; updates LiveData upon success.
     */
    fun loadNewMessageCount() {
        if (BaseApp.instance.isLoggedIn) {
            BaseApp.instance.mainScope.launch(Dispatchers.IO) {
                // The guard is taken inside the IO coroutine, so overlapping calls each launch,
                // but only the first one that flips the flag does the request; the rest return
                // without fetching.
                if (isFetchingMessageCount.compareAndSet(false, true).not()) {
                    return@launch
                }
                try {
                    val newMessageCount = globalRepository.getNewMessageCount()
                    if (newMessageCount != null) {
                        _messageCount.postValue(newMessageCount)
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, "getNewMessageCount error", e)
                } finally {
                    // Resetting in finally lets a later call fetch again even when the request
                    // threw; otherwise one failure would block all future message count loads.
                    isFetchingMessageCount.set(false)
                }
            }
        }
    }

    /**
     * Fetches the latest user agreement; returns null when the request does not succeed.
     */
    suspend fun getLatestUserAgreement(): UserAgreementInfo? {
        return globalRepository.getLatestUserAgreement().let {
            (it as? Result.Success)?.data
        }
    }

    /**
     * Persists the latest user agreement version if it is newer than the stored value.
     */
    private fun saveUserAgreementVersion(agreeVersionId: Long) {
        val ds = DataStore
        val keyAgreeVersion = "key_agreed_user_agreement_version"
        // The stored version defaults to -1, so the first agreed version is always written. For
        // example, stored 3 and new 5 writes 5; new 3 writes nothing.
        val hasAgreedVersion = ds.getValue(keyAgreeVersion, -1).toInt()
        if (agreeVersionId > hasAgreedVersion) {
            ds.putValueAsync(keyAgreeVersion, agreeVersionId)
        }
    }

    /**
     * Sets the upload failure state on the attachment and handles the failure reason on the main dispatcher.
     */
    private suspend fun setUploadFail(uiModel: AttachmentUiModel, reason: String?) {
        uiModel.uploadFailed.set(true)
        uiModel.showUpload.set(false)
        uiModel.showRefresh.set(true)
        // The failure reason is handled on the main dispatcher, after the flags are set from the
        // IO thread.
        withContext(Dispatchers.Main) {
            reportUploadFailure(reason)
        }
    }

    /**
     * Uploads an image or video attachment and composes the file attachment model.
     * Handles result aggregation, sizing fallbacks, progress propagation, and error mapping.
     */
    private suspend fun startUploadAttachment(
        isLocal: Boolean,
        rawUrl: Uri,
        uiModel: AttachmentUiModel,
        onProgressChanged: suspend (progress: Double) -> Unit
    ): Pair<Boolean, String?> {
        // isLocal picks the image upload; every other attachment goes through the video upload.
        val result = if (isLocal) {
            imageRepository.uploadImageForThread(rawUrl, onProgressChanged)
        } else {
            imageRepository.uploadVideoForThread(rawUrl, onProgressChanged)
        }
        if (result !is Result.Success || result.data == null) {
            return false to (result as? Result.Error)?.error?.errorMessage()
        }
        val uploadResult = result.data
        if (uploadResult is ImageResult) {
            // Server dimensions of 0 or less are replaced by the local source size when that is
            // known. For example, a returned width of 0 with a source width of 1080 becomes 1080.
            if (uploadResult.imgWidth <= 0 && uiModel.localAttachmentInfo.sourceWidth > 0) {
                uploadResult.imgWidth = uiModel.localAttachmentInfo.sourceWidth
            }
            if (uploadResult.imgHeight <= 0 && uiModel.localAttachmentInfo.sourceHeight > 0) {
                uploadResult.imgHeight = uiModel.localAttachmentInfo.sourceHeight
            }
            val existResult =
                imageRepository.createFileAttachments(arrayOf(uploadResult.toSaveFileModel()))
            if (existResult !is Result.Success || existResult.data == null) {
                return false to (existResult as? Result.Error)?.error?.errorMessage()
            }
            val allAttachmentIds = existResult.data
            Logger.i("", "image attachmentIdList size = ${allAttachmentIds?.size}")
            if (allAttachmentIds?.isNotEmpty() == true) {
                // Only the first returned id is used, because exactly one file model is sent.
                uploadResult.attachId = allAttachmentIds[0].toLong()
            }
            // completeUpload runs on the main dispatcher.
            withContext(Dispatchers.Main) {
                completeUpload(uiModel, uploadResult)
            }
        } else if (uploadResult is VideoResult) {
            if (uploadResult.videoWidth <= 0 && uiModel.localAttachmentInfo.sourceWidth > 0) {
                uploadResult.videoWidth = uiModel.localAttachmentInfo.sourceWidth
            }
            if (uploadResult.videoHeight <= 0 && uiModel.localAttachmentInfo.sourceHeight > 0) {
                uploadResult.videoHeight = uiModel.localAttachmentInfo.sourceHeight
            }
            val existResult = imageRepository.createFileAttachments(
                arrayOf(uploadResult.toAddFileModel())
            )
            if (existResult !is Result.Success || existResult.data == null) {
                return false to (existResult as? Result.Error)?.error?.errorMessage()
            }
            val allAttachmentIds = existResult.data
            Logger.i("", "video attachmentIdList size = ${allAttachmentIds?.size}")
            if (allAttachmentIds?.isNotEmpty() == true) {
                uploadResult.attachId = allAttachmentIds[0].toLong()
            }
            withContext(Dispatchers.Main) {
                completeUpload(uiModel, uploadResult)
            }
        } else {
            // A result that is neither an image nor a video counts as a failed upload.
            return false to "startUploadAttachment error"
        }
        return true to null
    }

    /**
     * Revokes the user agreement and removes the stored reported type when completed.
     */
    private suspend fun undoAgreeUserAgreement() {
        val result = globalRepository.undoAgreeUserAgreement()
        if (result is Result.Success && result.data != null) {
            DataStore.removeString("key_agreement_reported_type")
        }
    }

    /**
     * Clears cached data and session-related state on logout, including user settings and credit config.
     * When [type] is 2, the memory cache is kept.
     */
    private suspend fun clearLoginCache(type: Int) {
        _messageCount.postValue(null)
        // Observers of authEvents see Cleared before the Success that logout emits afterwards.
        _authEvents.emit(Result.Cleared)
        _userSettings.postValue(null)
        CacheManager.clearAllCache()
        // Type 2 keeps the in-memory cache; every other type clears it as well as the full cache.
        if (type != 2) {
            CacheManager.clearMemoryCache()
        }
        // Clearing the config lets loadCreditConfig fetch it again on the next country code query.
        _creditConfig.postValue(null)
    }

    /**
     * Fetches credit configuration from server and posts success data to LiveData.
     */
    private suspend fun getCreditConfigFromServer() {
        val creditConfigResult = globalRepository.getUserCreditConfig()
        if (creditConfigResult is Result.Success) {
            _creditConfig.postValue(creditConfigResult.data)
        }
    }

    /**
     * Reads [GlobalSettings] from persisted cache and deserializes the JSON.
     * Parsing failures are passed to an error callback and give null.
     */
    private fun getGlobalSettingsFromCache(): GlobalSettings? {
        val globalSettingJson = DataStore.getValue("global_setting_info", "")
        // An empty stored string means nothing was cached, so null is returned without parsing.
        return if (globalSettingJson.isNotEmpty()) {
            // A parse failure goes to cacheReadFailure, and the result is null.
            JsonUtils.fromJson<GlobalSettings>(globalSettingJson) {
                cacheReadFailure(it)
            }
        } else {
            null
        }
    }

    companion object {
        private const val TAG = "GlobalPresenter"
    }
}
