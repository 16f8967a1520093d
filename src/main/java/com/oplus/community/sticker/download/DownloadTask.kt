package com.oplus.community.sticker.download

import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.DownloadInfo
import com.dalreren.perftest.StickerRepository
import com.oplus.community.sticker.core.util.cacheName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import java.io.File

/**
 * Downloads a sticker pack zip file, supporting disk caching and SHA-256 verification.
 *
 * @property downloadInfo Information about the download task.
 */
internal class DownloadTask(private val downloadInfo: DownloadInfo) {

    companion object

    /**
     * Directory for caching downloaded sticker packs.
     */
    private val diskCacheDir = File(AccountManager2.instance.realApplication.cacheDir, "sticker_disk_cache")

    /**
     * Compares the given SHA-256 hash with the one from the download information.
     *
     * @param sha256 The SHA-256 hash to compare.
     * @return `true` if the hashes match, `false` otherwise.
     */
    private fun matchesSha256(sha256: String): Boolean {
        return sha256.equals(downloadInfo.zipSha256, ignoreCase = true)
    }

    /**
     * Executes the download task, managing cache usage, downloads and verification.
     *
     * @param repository The repository for sticker pack operations.
     */
    suspend fun downloadTo(repository: StickerRepository) = withContext(DispatcherProvider.io()) {
        val callback = downloadInfo.callback
        runCatching {
            val cacheFile = File(diskCacheDir, downloadInfo.cacheName())
            // An existing file is trusted as a finished download and is not fetched again; it is
            // still checked against the SHA-256 below.
            if (!cacheFile.exists()) {
                diskCacheDir.mkdirs()
                val body = repository.download(downloadInfo.zipUrl)
                // contentLength may be -1 when the server sends no length; reportProgress treats
                // that case specially.
                val size = body.contentLength()
                var bytesCopied = 0L
                body.byteStream().use { input ->
                    cacheFile.outputStream().use { output ->
                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        var bytes = input.read(buffer)
                        while (bytes >= 0) {
                            output.write(buffer, 0, bytes)
                            bytesCopied += bytes
                            // Progress is posted on the main thread after every buffer, so the
                            // callback may run many times for a large file.
                            withContext(Dispatchers.Main) { reportProgress(callback, size, bytesCopied) }
                            bytes = input.read(buffer)
                        }
                    }
                }
            }
            cacheFile
        }.onFailure {
            // Any failure in fetching or writing, including an interrupted copy, removes the partial
            // file, is reported as an error and skips hash checking.
            runCatching { File(diskCacheDir, downloadInfo.cacheName()).delete() }
            withContext(Dispatchers.Main) { reportFailure(callback, it) }
        }.onSuccess { file ->
            val sha256 = file.source().buffer().use { it.readByteString().sha256().hex() }
            // A mismatch removes the file from the cache, so later calls download it again.
            if (matchesSha256(sha256)) {
                withContext(Dispatchers.Main) { reportCompletion(callback, file) }
            } else {
                file.delete()
                withContext(Dispatchers.Main) { reportVerificationFailure(callback) }
            }
        }
        // Returns Unit so the function's type does not depend on the runCatching result.
        Unit
    }

}
