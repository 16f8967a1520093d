package com.oplus.community.sticker.core.util

import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.DownloadInfo
import com.dalreren.perftest.JsonUtils2
import com.oplus.community.sticker.entity.StickerInfo
import com.oplus.community.sticker.entity.StickerPackInfo
import kotlinx.coroutines.withContext
import okio.ByteString.Companion.encodeUtf8
import java.io.File

/**
 * @param stickers The stickers should be written into the config file.
 * @return A new [StickerPackInfo] with the given [stickers] but retaining other properties of this instance.
 */
internal fun StickerPackInfo.withStickers(stickers: List<StickerInfo>): StickerPackInfo {
    // Every field except stickers is copied from this instance; a property added to
    // StickerPackInfo must also be passed here or it is lost from the written config.
    return StickerPackInfo(
        id = id,
        version = version,
        sort = sort,
        name = name,
        icon = icon,
        zipUrl = zipUrl,
        zipSha256 = zipSha256,
        stickers = stickers
    )
}

/**
 * Generates a unique cache file name for the sticker pack download.
 *
 * @return A cache file name based on the SHA-256 hash of sticker pack details.
 */
internal fun DownloadInfo.cacheName(): String {
    // The '#' separators keep field boundaries distinct, so pack "1" version "23" and pack "12"
    // version "3" hash differently; any change to id, version or checksum yields a new cache file
    // instead of reusing a stale one.
    val hash = "#$packId#$version#$zipSha256".encodeUtf8().sha256()
    return "${hash.hex()}.zip"
}

/**
 * Computes the directory name for the sticker pack.
 *
 * @return A directory name based on the SHA-256 hash of sticker pack details.
 */
internal fun StickerPackInfo.directoryName(): String {
    // Same key fields and format as cacheName but with no ".zip" suffix, so a new version or
    // checksum lands in a fresh directory.
    val hash = "#$id#$version#$zipSha256".encodeUtf8().sha256()
    return hash.hex()
}

/**
 * Writes the sticker pack configuration to a file.
 *
 * @param configFile The file where the configuration should be written.
 * @param stickers The list of stickers to be included in the configuration.
 */
internal suspend fun StickerPackInfo.writeConfig(configFile: File, stickers: List<StickerInfo>) {
    withContext(DispatcherProvider.io()) {
        // A null serialization result is turned into an exception so the caller never writes an
        // empty or partial config.
        val content = JsonUtils2.toJson(withStickers(stickers)) ?: throw IllegalArgumentException(
            "Write sticker pack config file error."
        )
        // writeText replaces any existing content rather than appending.
        configFile.writeText(content)
    }
}
