/*
 * Loads sticker pack descriptions from disk. Each subdirectory of the sticker root with a readable
 * `stickerPack.json` becomes a `StickerPackInfo`, tagged with its directory name. Packs that fail
 * to read or parse are logged and skipped.
 */
package com.oplus.community.sticker.core

import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.JsonUtils
import com.dalreren.perftest.Logger
import com.oplus.community.sticker.entity.StickerPackInfo
import java.io.File
import kotlinx.coroutines.withContext

object StickerParser {

    /**
     * The list is filled inside `withContext` and returned once the IO work finishes. If
     * `listFiles` returns null, the result is empty.
     */
    suspend fun loadLocalStickerPacks(): List<StickerPackInfo> = mutableListOf<StickerPackInfo>().also { result ->
        withContext(DispatcherProvider.io()) {
            StickerManager.stickerRootDir(AccountManager2.getInstance().realApplication).listFiles { f -> f.isDirectory }?.forEach { dir ->
                try {
                    val json = File(dir, "stickerPack.json").readText()
                    result += JsonUtils.fromJson(json, StickerPackInfo::class.java).apply {
                        // Records which directory the pack came from.
                        cachedPath = dir.name
                    }
                } catch (e: Exception) {
                    // A failure is caught per directory, so one bad pack does not stop the others
                    // from loading.
                    Logger.d("StickerParser", "Read sticker pack error.", e)
                }
            }
        }
    }

}
