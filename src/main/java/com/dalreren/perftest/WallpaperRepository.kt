package com.dalreren.perftest

import com.oplus.community.wallpaper.ui.entity.WallpaperEvent
import okhttp3.ResponseBody
import retrofit2.Response

/** The wallpaper maker's data: its sample settings and the files they name. */
interface WallpaperRepository {
    suspend fun getWallpaperSampleConfig(): UiState2<WallpaperEvent?>

    suspend fun downloadFile(url: String): Response<ResponseBody>
}
