package com.oplus.community.sticker.core

import android.content.Context
import android.net.Uri
import com.dalreren.perftest.ApplicationScope
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.Logger
import com.dalreren.perftest.StickerRepository
import com.oplus.community.sticker.entity.StickerPackInfo
import com.oplus.community.sticker.repository.DefaultStickerRepository
import com.oplus.community.sticker.ui.entity.ImageSticker
import com.oplus.community.sticker.ui.entity.StickerPack
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The sticker packs that the sticker panels (the publisher's editor, the chat) show: the emoji pack
 * of the app's assets first, then the server's image packs in their sort order. [loadStickers]
 * loads them once (again after a load that found none), each image pack with its stickers, from its
 * downloaded folder when it has one, else from the server; [stickerPacks] hands them out as they come.
 */
object StickerManager {

    private val repository: StickerRepository by lazy { DefaultStickerRepository() }

    private val packs = MutableStateFlow<List<StickerPack>>(emptyList())

    private var loadJob: Job? = null

    @Volatile
    private var imagePacksLoaded = false

    /** The packs loaded so far; empty until [loadStickers] has run. */
    fun stickerPacks(): Flow<List<StickerPack>> = packs.asStateFlow()

    /** Loads the packs unless they are loaded or loading. */
    fun loadStickers() {
        if (loadJob?.isActive == true || (packs.value.isNotEmpty() && imagePacksLoaded)) return
        loadJob = ApplicationScope.launch(DispatcherProvider.io()) {
            val emojiPack = runCatching { StickerPack.load(StickerPack.Type.TYPE_EMOJI) }
                .onFailure { Logger.d("StickerManager", "Load emoji pack error.", it) }
                .getOrNull()
            // A failed request leaves only the emoji pack; the next loadStickers asks again.
            val imagePacks = runCatching { repository.getStickerPacks() }
                .onFailure { Logger.d("StickerManager", "Load sticker packs error.", it) }
                .getOrNull()
                ?.takeIf { it.code == 200 }
                ?.also { imagePacksLoaded = true }
                ?.data
                .orEmpty()
                .sortedBy { it.sort }
            // A pack downloaded before (its folder holds the same version) shows its files.
            val downloaded = runCatching { StickerParser.loadLocalStickerPacks() }.getOrNull().orEmpty()
            val folders = downloaded.associate { it.id to (it.version to it.cachedPath) }
            packs.value = listOfNotNull(emojiPack) + imagePacks.map { info ->
                info.toImagePack(folders[info.id]?.takeIf { it.first == info.version }?.second)
            }
        }
    }

    /** Where the downloaded image packs are kept, a folder each. */
    fun stickerRootDir(context: Context): File = File(context.filesDir, "sticker")

    /** The sticker's image: its file once its pack is downloaded, else its address on the server. */
    fun getStickerUri(context: Context, sticker: ImageSticker): Uri =
        localOrRemote(context, sticker.folderName, sticker.coverFileName, sticker.stickerUrl)

    /** The sticker's preview: its file once its pack is downloaded, else its address on the server. */
    fun getPreviewUri(context: Context, sticker: ImageSticker): Uri =
        localOrRemote(context, sticker.folderName, sticker.previewFileName, sticker.previewUrl)

    private fun localOrRemote(context: Context, folder: String?, fileName: String, url: String): Uri {
        val file = folder?.let { File(File(stickerRootDir(context), it), fileName) }
        return if (file != null && file.isFile) Uri.fromFile(file) else Uri.parse(url)
    }

    /** An image pack with its stickers, whose files are in [folder] once the pack is downloaded. */
    private fun StickerPackInfo.toImagePack(folder: String?): StickerPack {
        val stickers = stickers?.sortedBy { it.sort }?.map {
            ImageSticker(
                id = it.id,
                name = it.name,
                folderName = folder,
                previewFileName = it.previewFileName,
                coverFileName = it.stickerFileName,
                stickerUrl = it.stickerUrl,
                previewUrl = it.previewUrl,
            )
        }
        return StickerPack(id, name.orEmpty(), StickerPack.Type.TYPE_IMAGE, null, icon?.let { Uri.parse(it) }, stickers)
    }
}
