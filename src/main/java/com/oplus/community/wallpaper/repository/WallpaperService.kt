/*
 * Declares the HTTP endpoints the repository calls: a settings page query filtered by tag, and a
 * download from an arbitrary full URL.
 */
package com.oplus.community.wallpaper.repository

import com.dalreren.perftest.Result2 as Result
import com.oplus.community.wallpaper.ui.entity.WallpaperEvent
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface WallpaperService {
    @GET("/operate/api/settings/v2/page")
    suspend fun getWallpaperSampleConfig(@Query("tag") tag: String): Result<WallpaperEvent?>

    /**
     * Streaming leaves the body unbuffered, so a large file is read as it arrives instead of being
     * held in memory.
     */
    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Call<ResponseBody>
}
