/*
 * Declares the Retrofit endpoints for the upgrade feature: a suspending version check that returns
 * a wrapped VersionInfo, and a raw file download by absolute URL.
 */
package com.oplus.community.appupgrade.repository

import com.dalreren.perftest.Result2
import com.oplus.community.appupgrade.entity.VersionInfo
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * app upgrade service
 */
interface AppUpgadeService {
    /**
     * check for updates
     */
    @GET("/operate/api/apk/v2/get")
    suspend fun checkForUpdates(
    ): Result2<VersionInfo>

    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Call<ResponseBody>
}
