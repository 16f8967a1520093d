/*
 * Holds the profile screen's state and the app-update flow. The signed-in user from the DAO flow
 * and the profile passed to setProfileState are both added as sources in applyAddHeaderDataSource.
 * Each source rebuilds the current value with buildUiModel, passing only the part it changed.
 * checkForUpdates fetches the latest version on the IO dispatcher and, only when the user asked,
 * sends the result on to showUpdate or an error message. downloadAndInstall then posts download
 * progress, the finished file or the error, each wrapped in an Event.
 */
package com.ixlalor.community.profile.ui.viewmodels

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixlalor.community.profile.R
import com.oplus.community.common.BaseApp
import jf.CommentDao
import jh.DownloadResult
import jh.VersionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lf.Profile
import mh.ProfileRepository
import qk.Event
import sf.Resource
import zg.StringUtils
import java.io.File

class ProfileViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: ProfileRepository,
    userDao: CommentDao
) :
    BaseProfileViewModel(savedStateHandle, repository) {
    companion object

    /**
     * Tracks the running download so downloadAndInstall starts at most one at a time; it is null
     * before the first call.
     */
    private var updateJob: Job? = null

    val userLiveData = userDao.getUserFlow().asLiveData()
    private val profileState = MutableLiveData<Profile>()

    private val _updateState = MutableLiveData<Resource<VersionInfo>>()
    val updateState: LiveData<Resource<VersionInfo>>
        get() = _updateState

    private val _newVersionEvent = MutableLiveData<Event<VersionInfo>>()
    val newVersionEvent: LiveData<Event<VersionInfo>>
        get() = _newVersionEvent

    private val _downloadProgress = MutableLiveData<Event<DownloadResult<File>>>()
    val downloadProgress: LiveData<Event<DownloadResult<File>>>
        get() = _downloadProgress

    var userName: String? = null

    /**
     * Each source passes only its own part, so the other part is kept from the current value.
     */
    init {
        applyAddHeaderDataSource {
            addSource(userLiveData) { user ->
                value = value.buildUiModel(author = user)
            }
            addSource(profileState) { profile ->
                value = value.buildUiModel(profile = profile)
            }
        }
    }

    /**
     * Read from the second element of uiModel, so this is null until a model with that part has
     * been built.
     */
    val nickname: String?
        get() = uiModel.value?.second?.nickname

    val signature: String?
        get() = uiModel.value?.second?.signature

    fun downloadAndInstall(versionInfo: VersionInfo) {
        // A new download starts only if none has started or the last one has completed; a call
        // made while one is running is ignored.
        if (updateJob == null || updateJob?.isCompleted == true) {
            updateJob = viewModelScope.launch(Dispatchers.IO) {
                versionInfo.download(repository) {
                    onProgress {
                        // postValue is used because these callbacks run on the IO dispatcher, not
                        // the main thread.
                        _downloadProgress.postValue(Event(DownloadResult.Progress(it)))
                    }
                    onFileDownloaded { apkFile ->
                        _downloadProgress.postValue(Event(DownloadResult.Success(apkFile)))
                    }
                    onError { error ->
                        _downloadProgress.postValue(Event(DownloadResult.Error(error)))
                    }
                }
            }
        }
    }

    /**
     * A null version shows the installed-latest-version message instead of posting an event.
     */
    fun showUpdate(versionInfo: VersionInfo?) {
        if (versionInfo != null) {
            _newVersionEvent.postValue(Event(versionInfo))
        } else {
            showMessage(BaseApp.instance.getString(R.string.nova_community_installed_latest_version))
        }
    }

    fun checkForUpdates(userRequested: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            // A user-requested check shows loading; a background check instead calls
            // VersionInfo.reset first.
            if (userRequested) {
                _updateState.postValue(Resource.Loading)
            } else {
                VersionInfo.reset()
            }
            val state = repository.getLatestVersion()
            // Stamps the result with elapsed real time, which keeps counting through sleep and
            // ignores wall-clock changes; this is skipped when the result carries no data.
            state.data?.checkedAt = SystemClock.elapsedRealtime()

            if (userRequested && state is Resource.Success) {
                showUpdate(state.data)
            }
            if (userRequested && state is Resource.Failure) {
                showMessage(StringUtils.getErrorMessage(state.throwable))
            }

            // Posted for every outcome, after any event or message above.
            _updateState.postValue(state)
        }
    }

    /**
     * Assigns value directly, so this must be called on the main thread.
     */
    fun setProfileState(profile: Profile) {
        profileState.value = profile
    }
}
