package com.oplus.community.sticker.entity

import android.net.Uri
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.DownloadCallbacks
import com.dalreren.perftest.DownloadInfo
import com.dalreren.perftest.ImageStickerTips
import com.dalreren.perftest.JsonUtils3
import com.dalreren.perftest.Logger5
import com.oplus.community.analytics.AnalyticsHelper
import com.oplus.community.common.utils.FileIOUtils
import com.oplus.community.sticker.core.util.directoryName
import com.oplus.community.sticker.core.util.writeConfig
import com.oplus.community.sticker.ui.entity.ImageSticker
import com.oplus.community.sticker.ui.entity.Sticker
import com.oplus.community.sticker.ui.entity.StickerPack
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Suspends until prepareStickerFolder has finished its IO work, so extraction can rely on the
 * sticker root having been prepared first.
 */
suspend fun prepareStickerConfig(configPath: String) {
    prepareStickerFolder(configPath)
}

/**
 * A null icon yields null; any other string is handed to Uri.parse without validation.
 */
fun StickerPackInfo.toUri(): Uri? {
    return icon?.let { Uri.parse(it) }
}

/**
 * A null list maps to null rather than an empty list; every sticker shares the same folder and
 * keeps the input order.
 */
fun List<StickerInfo>?.toStickers(folder: String): List<Sticker>? {
    return this?.map { info ->
        ImageSticker(
            info.id,
            info.name,
            folder,
            info.stickerFileName,
            info.previewFileName,
            info.stickerUrl,
            info.previewUrl,
        )
    }
}

/**
 * Only packs with both a zip URL and a SHA-256 get a download; the pack id becomes the file name,
 * and the trailing lambda attaches callbacks to the DownloadCallbacks receiver.
 */
fun StickerPackInfo.toDownloadInfo(statusPack: StickerPack?): DownloadInfo? {
    if (zipUrl != null && zipSha256 != null) {
        return DownloadInfo(
            downloadUrl = zipUrl,
            fileName = id,
            version = version,
            sha256 = zipSha256,
            title = "$name",
        ) {
            configureDownloadInfo(statusPack, this@toDownloadInfo, this)
        }
    }
    return null
}

private fun configureDownloadInfo(
    pack: StickerPack?,
    info: StickerPackInfo,
    downloadInfo: DownloadCallbacks,
) {
    downloadInfo.onProgress { progress -> notifyDownloading(pack, progress) }
    downloadInfo.onComplete { stickerPackFile -> onStickerPackDownloaded(pack, info, stickerPackFile) }
    downloadInfo.onError { onDownloadError(pack, it) }
}

/**
 * With a null pack or listener the progress value is dropped.
 */
private fun notifyDownloading(pack: StickerPack?, progress: Double) {
    pack?.statusListener?.onDownloading(progress)
}

private fun onStickerPackDownloaded(
    pack: StickerPack?,
    info: StickerPackInfo,
    stickerPackFile: java.io.File
) {
    try {
        pack?.statusListener?.onDownloaded()
        // Extraction runs on IO in the main scope so the completion callback returns at once. The
        // try covers only onDownloaded and the launch call itself. Failures inside the coroutine
        // are caught there and mark the pack as failed.
        AccountManager2.getInstance().mainScope.launch(Dispatchers.IO) {
            try {
                extractStickerPack(stickerPackFile, info, pack)
            } catch (e: Exception) {
                Logger5.d("StickerPackInfo-Ext", null, e)
                pack?.statusListener?.onError(e)
                pack?.status = 1
            }
        }
    } catch (e: Exception) {
        Logger5.d("StickerPackInfo-Ext", null, e)
        pack?.statusListener?.onError(e)
        pack?.status = 1
    }
}

/**
 * Status is set before the listener runs, so onError already sees status 1; the error is also
 * reported to analytics.
 */
private fun onDownloadError(pack: StickerPack?, it: Throwable) {
    pack?.status = 1
    pack?.statusListener?.onError(it)
    AnalyticsHelper.recordException(it)
}

/**
 * Builds an image-type pack with the icon Uri from toUri; stickers default to null until
 * extraction fills them in.
 */
fun StickerPackInfo.toStickerPack(stickers: List<Sticker>? = null): StickerPack {
    return StickerPack(id, "$name", StickerPack.Type.TYPE_IMAGE, null, toUri(), stickers)
}

private suspend fun extractStickerPack(
    stickerPackFile: java.io.File,
    info: StickerPackInfo,
    statusPack: StickerPack?,
) {
    prepareStickerConfig("sticker_config")
    // Unzipping into a fresh temp directory keeps a partial extraction out of the sticker root
    // until the rename.
    val parsedFolder = Files.createTempDirectory("sticker_").toFile()

    // Every progress tick sets status 4 and forwards the value to onExtracting.
    val folder: File = FileIOUtils.unzip(stickerPackFile, parsedFolder) { progress ->
        statusPack?.status = 4
        statusPack?.statusListener?.onExtracting(progress)
    }
    // The final folder name comes from directoryName(info), and the stickers later reference that
    // name.
    val targetFolder = File(ImageStickerTips.stickerRootDir(), directoryName(info))
    folder.renameTo(targetFolder)
    val configFile = File(targetFolder, "stickerPack.json")

    // The sticker list comes from the JSON inside the archive, not from the metadata that started
    // the download; a missing list is written as empty.
    val jsonText = configFile.readText()
    val stickerPackInfo = JsonUtils3.fromJson(jsonText, StickerPackInfo::class.java)
    info.writeConfig(configFile, stickerPackInfo.stickers.orEmpty())
    // delete stickerPackFile after extraction
    stickerPackFile.delete()
    // The pack fields and listener are updated on the main dispatcher, after the archive is
    // deleted.
    withContext(Dispatchers.Main) {
        // Stickers are ordered by ascending sort; if the JSON has no list, stickers becomes null.
        statusPack?.stickers = stickerPackInfo.stickers?.sortedBy { it.sort }.toStickers(targetFolder.name)
        statusPack?.status = 2
        statusPack?.statusListener
            ?.onAvailable(File(ImageStickerTips.stickerRootDir(), targetFolder.name))
    }
}

private suspend fun prepareStickerFolder(configPath: String) {
    withContext(Dispatchers.IO) {
        val stickerFolder = File(ImageStickerTips.stickerRootDir(), configPath)
        // When the config file is absent, the whole sticker root is deleted, so packs extracted
        // earlier are removed as well.
        if (!stickerFolder.exists()) {
            // clear the folder if it exists
            ImageStickerTips.stickerRootDir().deleteRecursively()
            // create file after clearing the folder
            stickerFolder.parentFile?.mkdirs()
            // A new config starts at version 1; if toJson returns null, no file is written.
            val stickerConfig = StickerConfig(version = 1)
            JsonUtils3.toJson(stickerConfig)?.let { content ->
                stickerFolder.writeText(content)
            }
        }
    }
}
