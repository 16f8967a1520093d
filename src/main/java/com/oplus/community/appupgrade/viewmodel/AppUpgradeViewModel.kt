/*
 * Checks for an app upgrade and downloads the new APK on IO coroutines, publishing each result as
 * a one-shot ConsumableEvent through LiveData. checkForUpgrade may post a loading event, then
 * posts the repository result and saves a successful VersionInfo as JSON in DataStore.
 * startDownload and cancelDownload share currentJob. A new download is ignored while that job is
 * unfinished, and cancelling stops both the coroutine and the VersionInfo download.
 */
package com.oplus.community.appupgrade.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.AppUpdateApi
import com.dalreren.perftest.ConsumableEvent
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.DownloadState
import com.dalreren.perftest.JsonUtils2
import com.dalreren.perftest.UiState2
import com.oplus.community.appupgrade.entity.VersionInfo
import com.oplus.community.datastore.DataStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

class AppUpgradeViewModel(private val repository: AppUpdateApi) : ViewModel() {

    /**
     * The Boolean is true on the loading event and equals the background flag on the result event.
     */
    private val _upgradeCheckResult = MutableLiveData<ConsumableEvent<Pair<Boolean, UiState2<VersionInfo>>>>()
    val upgradeCheckResult: LiveData<ConsumableEvent<Pair<Boolean, UiState2<VersionInfo>>>> get() = _upgradeCheckResult

    private val _downloadState = MutableLiveData<ConsumableEvent<DownloadState>>()
    val downloadState: LiveData<ConsumableEvent<DownloadState>> get() = _downloadState

    private var currentJob: Job? = null

    /**
     * 检查更新
     */
    fun checkForUpgrade(background: Boolean) {
        // Work runs off the main thread, so every update uses postValue rather than setValue.
        viewModelScope.launch(DispatcherProvider.io()) {
            if (!background) {
                // 前台请求，通知任务正在进行中
                _upgradeCheckResult.postValue(ConsumableEvent(Pair(true, UiState2.Loading)))
            }
            // 2、请求接口，返回版本信息
            val result = repository.checkForUpdates()
            _upgradeCheckResult.postValue(ConsumableEvent(Pair(background, result)))

            // 3、记录请求结果
            (result as? UiState2.Success)?.data?.let {
                // 记录新版本检查时间
                it.downloadedSize = System.currentTimeMillis()
                // If serialization returns null, an empty string is stored under the key.
                DataStore.setValue("key_app_version_info", JsonUtils2.toJson(it) ?: "")
            }
        }
    }

    fun startDownload(versionInfo: VersionInfo) {
        // A null or completed job lets a new download start; an active or still-cancelling job
        // makes the call a no-op.
        if (currentJob?.isCompleted == false) return
        currentJob = viewModelScope.launch(DispatcherProvider.io()) {
            // Older APK files are removed before each new download begins.
            VersionInfo.deleteOldApks()
            versionInfo.downloadTo(repository) { callbacks ->
                callbacks.onProgress {
                    _downloadState.postValue(ConsumableEvent(DownloadState.Progress(it)))
                }
                callbacks.onSuccess {
                    _downloadState.postValue(ConsumableEvent(DownloadState.Completed(it)))
                }
                callbacks.onError {
                    _downloadState.postValue(ConsumableEvent(DownloadState.Failed(it)))
                }
                // onComplete posts Idle, which returns observers to the idle download state.
                callbacks.onComplete {
                    _downloadState.postValue(ConsumableEvent(DownloadState.Idle))
                }
            }
        }
    }

    fun cancelDownload(versionInfo: VersionInfo) {
        // The coroutine and the VersionInfo's own transfer are cancelled separately, and both
        // calls are needed.
        currentJob?.cancel()
        versionInfo.cancelDownload()
    }

    companion object {
    }
}
