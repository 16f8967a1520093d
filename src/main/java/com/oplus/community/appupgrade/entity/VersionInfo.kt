/*
 * Describes one app version offered by the server and handles downloading, verifying and tracking
 * that version's APK. Gson fills it from JSON through the @SerializedName fields, and it also
 * travels as a Parcelable. The companion reads the last stored JSON from DataStore to decide
 * whether to post a show-dialog event or a check-again event on LiveDataBus, and it clears cached
 * APKs older than the installed build. downloadTo writes the APK into the cache directory while
 * hashing it, and reports progress, success, cancellation or error through one DownloadProgress.
 * cancelDownload sets a flag that the copy loop polls, and resumeDownload clears it.
 */
package com.oplus.community.appupgrade.entity

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalreren.perftest.AccountManager
import com.dalreren.perftest.ApkInstaller
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.DownloadProgress
import com.dalreren.perftest.AppUpdateApi
import com.dalreren.perftest.JsonUtils
import com.dalreren.perftest.Logger5
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.net.error.CommonApiException
import com.oplus.community.common.utils.verifySHA256
import com.oplus.community.common.utils.versionCode
import com.oplus.community.datastore.DataStore
import com.oplus.community.resources.R
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import okio.Buffer
import okio.HashingSource
import okio.buffer
import okio.sink
import java.io.File
import java.util.concurrent.CancellationException

data class VersionInfo(
    // 文件大小
    @SerializedName("fileSize")
    val fileSize: Long,

    // 更新包下载地址
    @SerializedName("url")
    val url: String,

    // 更新内部版本号
    @SerializedName("versionCode")
    val versionCode: Long,

    // 更新版本号
    @SerializedName("versionName")
    val versionName: String,

    // 更新包校验码
    @SerializedName("hashCode")
    val apkHashCode: String,

    // 是否强制更新，0=否，1=是
    @SerializedName("forceUpdate")
    val upgradeType: Int,

    // 更新日志
    @SerializedName("releaseNote")
    val releaseNote: String,

    @SerializedName("type")
    val urlType: Int,

    // 市场包名
    @SerializedName("marketPackageName")
    val marketPkg: String?
) : Parcelable {
    /**
     * It is declared outside the constructor, so equals, hashCode, copy and the parcel leave it
     * out, while Gson still writes and reads it.
     */
    var downloadedSize = 0L

    /**
     * Gson skips transient fields and the parcel omits it, so a restored instance always starts
     * uncancelled.
     */
    @Transient
    private var downloadCancelled = false

    companion object CREATOR : Parcelable.Creator<VersionInfo> {
        const val KEY_APP_VERSION_INFO = "key_app_version_info"

        /** The newer version the last upgrade check found this run; null until one is found. */
        @JvmStatic
        var latestVersion: VersionInfo? = null

        /**
         * apply returns its non-null receiver, so the elvis branch runs only when
         * getStoredVersionInfo returns null, and listeners are then asked to check again.
         */
        private fun postUpgradeEvent(isBackground: Boolean) {
            getStoredVersionInfo()?.apply {
                LiveDataBus.getLiveEvent<Pair<VersionInfo, Boolean>>(
                    "event_show_upgrade_dialog",
                ).post(this to isBackground)
            } ?: LiveDataBus.getLiveEvent<Boolean>(
                "event_check_app_upgrade",
            ).post(isBackground)
        }

        fun notifyUpgradeInBackground() {
            postUpgradeEvent(true)
        }

        fun notifyUpgradeForeground() {
            postUpgradeEvent(false)
        }

        /**
         * Deletes cached files named <package>_<number>.apk whose number is below the installed
         * versionCode; at version 120, p_110.apk is deleted and p_120.apk is kept.
         */
        fun deleteOldApks() {
            val app = AccountManager.getInstance().realApplication
            val cacheDir = app.cacheDir
            val files = cacheDir.listFiles { _, name ->
                val prefix = "${app.packageName}_"
                val regex = Regex("${prefix}(\\d+).apk")
                // A digit run too long for a Long fails toLongOrNull and falls through to the
                // full-name match, so such a file is deleted.
                regex.find(name)?.let { result ->
                    result.groupValues.getOrNull(1)?.toLongOrNull()?.let { version ->
                        val curVersion = app.versionCode()
                        return@listFiles version < curVersion
                    }
                }
                regex.matches(name)
            }?.filter {
                it.isFile
            } ?: return
            files.forEach {
                try {
                    it.absoluteFile.delete()
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Reads happen in exactly the order writeToParcel writes, and each !! read expects a
         * non-null string there.
         */
        override fun createFromParcel(parcel: Parcel): VersionInfo {
            return VersionInfo(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<VersionInfo?> {
            return arrayOfNulls(size)
        }

        fun getStoredVersionInfo(): VersionInfo? {
            val json = DataStore.getPreference(KEY_APP_VERSION_INFO, "")
            // A blank preference or JSON that Gson cannot parse yields null.
            if (json.isBlank()) {
                return null
            }
            val info = try {
                JsonUtils.fromJson(json, VersionInfo::class.java)
            } catch (e: Exception) {
                return null
            }

            // 已缓存但仍未安装的版本，不再检查更新
            val diff = System.currentTimeMillis() - info.downloadedSize
            // The version must also still be above the installed code, so a stored package that is
            // already installed is ignored.
            if (diff < 600000L && info.isNewerThanInstalled()) {
                return info
            }
            return null
        }

        fun installApk(activity: Activity, file: File) {
            ApkInstaller.install(activity, file)
        }
    }

    fun resumeDownload() {
        downloadCancelled = false
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(fileSize)
        dest.writeString(url)
        dest.writeLong(versionCode)
        dest.writeString(versionName)
        dest.writeString(apkHashCode)
        dest.writeInt(upgradeType)
        dest.writeString(releaseNote)
        dest.writeInt(urlType)
        dest.writeString(marketPkg)
    }

    private fun buildFileNamePrefix(): String {
        return "${AccountManager.getInstance().realApplication.packageName}_${versionCode}"
    }

    private fun matchesApkHash(sha256: String): Boolean {
        return sha256.equals(apkHashCode, true)
    }

    /**
     * Runs on the IO dispatcher and reports download failures only through progress, which block
     * receives before any work starts.
     */
    suspend fun downloadTo(repository: AppUpdateApi, block: ((DownloadProgress) -> Unit)) =
        withContext(DispatcherProvider.io()) {
            val progress = DownloadProgress().also(block)
            var apkFile: File? = null
            var hashString: String? = null
            try {
                val cacheFileName = buildFileNamePrefix()
                val outFile = File(AccountManager.getInstance().realApplication.cacheDir, "$cacheFileName.apk")
                apkFile = outFile
                // A cached file whose SHA-256 matches apkHashCode is reused with no network call.
                if (outFile.exists() && outFile.verifySHA256(apkHashCode)) {
                    progress.progress = 1.0
                    progress.setSuccess(outFile)
                    return@withContext
                }
                outFile.parentFile?.mkdirs()
                val downloadResponse = repository.downloadApkFile(url)
                hashString = downloadResponse.body()?.let { body ->
                    body.writeBody(outFile, progress)
                }
                // A missing body means an HTTP error; the exception thrown here is caught below,
                // which deletes the file and records the error.
                if (hashString == null) {
                    val errorBody = downloadResponse.errorBody()?.string()
                    throw CommonApiException(downloadResponse.code(), errorBody)
                }
            } catch (e: CancellationException) {
                progress.setCancelled()
            } catch (e: Throwable) {
                Logger5.e("VersionInfo", "downloadTo: $e")
                apkFile?.delete()
                progress.setError(e)
            }
            // hashString is set only when writeBody finished; the comparison ignores case, so an
            // upper-case server hash still matches okio's lower-case hex.
            if (hashString != null) {
                if (matchesApkHash(hashString)) {
                    progress.setSuccess(apkFile!!)
                } else {
                    // The mismatched file is removed so the cache check above cannot reuse it.
                    apkFile?.delete()
                    val validationFailedMsg = AccountManager.getInstance()
                        .getNormalString(R.string.nova_community_verification_failed)
                    val exception = CommonApiException(message = validationFailedMsg)
                    progress.setError(exception)
                }
            }
        }

    private fun ResponseBody.writeBody(
        apkFile: File,
        progress: DownloadProgress,
    ): String? {
        // When the server sends no length, the declared fileSize is used as the total.
        val contentLength = if (contentLength() != -1L) {
            contentLength()
        } else {
            fileSize
        }
        use { body ->
            HashingSource.sha256(body.source()).use { bufferedSource ->
                apkFile.sink().buffer().use { bufferedSink ->
                    val buffer = Buffer()
                    var offset = 0L
                    var bytesRead: Long
                    // Each pass reads up to 8192 bytes through the hashing source, so the hash
                    // covers exactly the bytes written; a 20000-byte total gives passes of 8192,
                    // 8192 and 3616 and progress 0.4096, 0.8192 and 1.0.
                    while (bufferedSource.read(buffer, 8192).also { bytesRead = it } != -1L) {
                        bufferedSink.write(buffer, bytesRead)
                        offset += bytesRead
                        progress.progress = offset / contentLength.toDouble()

                        // The flag is checked after each chunk is written, and the exception
                        // unwinds through the use blocks, closing the sink, the source and the
                        // body.
                        if (downloadCancelled) {
                            throw CancellationException()
                        }
                    }
                }
                // The sink's use block has already closed, so the file is flushed before the hash
                // is returned.
                return bufferedSource.hash.hex()
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "VersionInfo(" +
            "fileSize=$fileSize, " +
            "url=$url, " +
            "versionCode=$versionCode, " +
            "versionName=$versionName, " +
            "apkHashCode=$apkHashCode, " +
            "upgradeType=$upgradeType, " +
            "releaseNote=$releaseNote, " +
            "urlType=$urlType, " +
            "marketPkg=$marketPkg)"
    }

    fun cancelDownload() {
        downloadCancelled = true
    }

    /**
     * Any value of 1 or more counts as forced.
     */
    fun isForceUpdate(): Boolean {
        return upgradeType >= 1
    }

    fun isDirectDownload(): Boolean {
        return urlType == 0
    }

    /**
     * An equal versionCode does not count as newer.
     */
    fun isNewerThanInstalled(): Boolean {
        val app = AccountManager.getInstance().realApplication
        val installedVersion = app.versionCode()
        return versionCode > installedVersion
    }
}
