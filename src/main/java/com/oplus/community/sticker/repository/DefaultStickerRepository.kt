/*
 * Fetches sticker pack lists and downloads files through a StickerService provider, and keeps the
 * recently sent emojis as a JSON array of StickerEntity in DataStore under one key.
 * addRecentlySentEmoji reads that JSON, drops any entry with the same emojiStickerId, appends the
 * new emoji, sorts by id descending, keeps 16 entries and writes the array back.
 * getRecentlySentEmojis and getRecentlySentEmojisLatest read the same key, and both use
 * parseEmojiJson to turn it into EmojiSticker values.
 */
package com.oplus.community.sticker.repository

import androidx.annotation.WorkerThread
import com.google.gson.reflect.TypeToken
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.JsonUtils
import com.dalreren.perftest.Result2 as Result
import com.dalreren.perftest.ServiceFactory
import com.dalreren.perftest.ServiceProvider
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.StickerEntity
import com.dalreren.perftest.StickerRepository
import com.dalreren.perftest.toStickerEntity
import com.oplus.community.datastore.DataStore
import com.oplus.community.sticker.entity.StickerPackInfo
import com.oplus.community.sticker.ui.entity.EmojiSticker
import com.oplus.community.sticker.ui.entity.Sticker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response

private const val KEY_RECENTLY_SENT_EMOJIS = "key_recently_sent_emojis"

/**
 * The default implementation of the sticker repository.
 */
class DefaultStickerRepository : StickerRepository {
    private val stickerService: ServiceProvider<StickerService> =
        ServiceFactory.create(
            mode = Singleton,
            cls = StickerService::class.java,
        )

    /**
     * Gets the list of sticker packs.
     *
     * @return the result holding the list of sticker packs.
     */
    override suspend fun getStickerPacks(): Result<List<StickerPackInfo>> = stickerService.get().getStickerPacks()

    /**
     * Downloads a file from the given URL.
     *
     * @param url The URL of the file to download.
     * @return The response from the server.
     */
    @WorkerThread
    override suspend fun downloadFile(url: String): Response<ResponseBody> = stickerService.get().downloadFile(fileUrl = url).execute()

    override fun getRecentlySentEmojis(): Flow<List<Sticker>?> {
        // Each stored string goes through parseEmojiJson, so a blank value maps to null rather
        // than to an empty list.
        return DataStore.getFlow(key = KEY_RECENTLY_SENT_EMOJIS, defValue = "")
            .map(::parseEmojiJson)
    }

    override suspend fun getRecentlySentEmojisLatest(): List<Sticker>? =
        withContext(DispatcherProvider.io) {
            try {
                // Unlike the flow version, a parse failure here gives null instead of an
                // exception.
                parseEmojiJson(DataStore.getPreference(KEY_RECENTLY_SENT_EMOJIS, ""))
            } catch (e: Exception) {
                null
            }
        }

    override fun addRecentlySentEmoji(emoji: EmojiSticker) {
        // A blank preference means no emoji has been saved yet, so the list starts empty.
        val preference = DataStore.getPreference(KEY_RECENTLY_SENT_EMOJIS, "")
        val currentEmojis: List<StickerEntity> =
            if (preference.isBlank()) {
                emptyList()
            } else {
                JsonUtils.gson.fromJson<List<StickerEntity>>(preference, object : TypeToken<List<StickerEntity>>() {}.type).orEmpty()
            }
        // check if the sticker already exists, if it does, remove it
        val cacheCount = 16
        // Removing by emojiStickerId before appending keeps at most one entry per emoji; with 16
        // stored and a new emoji added, 17 entries are sorted and the one with the lowest id is
        // dropped.
        val removed = currentEmojis.toMutableList()
        removed.removeIf { isSameSticker(emoji, it) }
        removed += emoji.toStickerEntity()
        // sort by index in descending order, take a maximum of [cacheCount]
        val filtered = removed.sortedWith(EmojiDescendingComparator()).take(cacheCount)
        // If toJson returns null, nothing is written and the stored list stays as it was.
        JsonUtils.toJson(filtered)?.let {
            DataStore.setValueWithCallback(key = KEY_RECENTLY_SENT_EMOJIS, value = it)
        }
    }

    /**
     * The same key is read here, so this parse must match the JSON format that
     * addRecentlySentEmoji writes.
     */
    private fun parseEmojiJson(preference: String): List<EmojiSticker>? {
        val entities: List<StickerEntity>? =
            if (preference.isBlank()) {
                null
            } else {
                JsonUtils.gson.fromJson<List<StickerEntity>>(preference, object : TypeToken<List<StickerEntity>>() {}.type)
            }
        return entities
            ?.sortedWith(StickerDescendingComparator())
            ?.map { EmojiSticker(it.emojiStickerId, it.name, it.categoryAssetUrl.orEmpty()) }
    }

    private fun isSameSticker(
        list: EmojiSticker,
        other: StickerEntity,
    ) = list.id == other.emojiStickerId

    /**
     * Larger ids sort first, so ids 3, 9, 5 come out as 9, 5, 3.
     */
    class StickerDescendingComparator : Comparator<StickerEntity> {
        override fun compare(
            left: StickerEntity,
            right: StickerEntity,
        ) = compareValues(right.id, left.id)
    }

    /**
     * Orders the same way as StickerDescendingComparator and is used when trimming the list before
     * saving.
     */
    class EmojiDescendingComparator : Comparator<StickerEntity> {
        override fun compare(
            left: StickerEntity,
            right: StickerEntity,
        ) = compareValues(right.id, left.id)
    }
}
