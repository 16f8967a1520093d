package com.oplus.community.sticker.repository

import com.dalreren.perftest.Result2 as Result
import com.oplus.community.sticker.entity.StickerPackInfo
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Begins with a slash, so Retrofit resolves it against the host of the base URL and drops any path
 * segment the base URL has.
 */
private const val PATH_STICKER_PACK_LIST = "/operate/api/sticker/v1/packs/gets"

/**
 * The interface of the sticker service.
 */
interface StickerService {
    /**
     * Gets the list of sticker packs.
     *
     * @return the result holding the list of sticker packs.
     */
    @GET(PATH_STICKER_PACK_LIST)
    suspend fun getStickerPacks(): Result<List<StickerPackInfo>>

    /**
     * Downloads a file from the given URL.
     *
     * @param fileUrl The URL of the file to download.
     * @return The response from the server.
     */
    @GET
    @Streaming
    fun downloadFile(
        @Url fileUrl: String,
    ): Call<ResponseBody>
}
