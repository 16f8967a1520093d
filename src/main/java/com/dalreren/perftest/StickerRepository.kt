package com.dalreren.perftest

import com.oplus.community.sticker.entity.StickerPackInfo
import com.oplus.community.sticker.ui.entity.EmojiSticker
import com.oplus.community.sticker.ui.entity.Sticker
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The sticker data the sticker panel and its downloads use: the server's sticker packs, pack
 * downloads, and the recently sent emojis kept on the device.
 */
interface StickerRepository {
    suspend fun getStickerPacks(): Result2<List<StickerPackInfo>>

    suspend fun downloadFile(url: String): Response<ResponseBody>

    fun getRecentlySentEmojis(): Flow<List<Sticker>?>

    suspend fun getRecentlySentEmojisLatest(): List<Sticker>?

    fun addRecentlySentEmoji(emoji: EmojiSticker)
}
