/*
 * Declares update operations: a suspending check that yields VersionInfo wrapped in UiState2, and
 * a blocking APK download that returns the raw HTTP response.
 */
package com.dalreren.perftest

import com.oplus.community.appupgrade.entity.VersionInfo

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Response

interface AppUpdateApi {
    /**
     * 检测更新
     */
    suspend fun checkForUpdates(): UiState2<VersionInfo>

    /**
     * 通过 retrofit 下载 APK 文件
     */
    @Throws(IOException::class)
    fun downloadApkFile(url: String): Response<ResponseBody>
}
