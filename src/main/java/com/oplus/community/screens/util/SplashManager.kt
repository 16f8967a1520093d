/*
 * Keeps one downloaded splash image on disk and stores its URL, path and hash as JSON in DataStore
 * under "key_splash_info". cacheSplashImage reuses the stored entry when it still fits. Otherwise
 * replaceSplashImage clears the old files, startDownload writes the new image under a name made
 * from its MD5 hash, and the resulting SplashInfo is saved. The query methods read and parse that
 * entry again on every call, so they see whatever was last saved or removed.
 */
package com.oplus.community.screens.util

import com.google.gson.reflect.TypeToken
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.FileUtils
import com.dalreren.perftest.JsonUtils
import com.dalreren.perftest.Logger
import com.dalreren.perftest.SplashDownloader
import com.dalreren.perftest.SplashFileStore
import com.dalreren.perftest.SplashInfo
import com.oplus.community.datastore.DataStore
import kotlinx.coroutines.withContext
import okhttp3.internal.closeQuietly
import okio.Buffer
import okio.HashingSource
import okio.buffer
import okio.sink
import java.io.File

object SplashManager {

    private fun readSplashInfo(): SplashInfo? {
        val pref = DataStore.getPreference("key_splash_info", "")
        // Any parse failure is logged and becomes null, so callers treat a corrupt entry like a
        // missing one.
        return runCatching {
            JsonUtils.gson.fromJson<SplashInfo>(pref, object : TypeToken<SplashInfo>() {}.type)
        }.onFailure { throwable: Throwable ->
            Logger.error("SplashManager", "Read splash info error.", throwable)
        }.getOrNull()
    }

    private suspend fun replaceSplashImage(url: String): SplashInfo? {
        return try {
            // Clearing comes before the download, so if the download fails, both the old image and
            // its entry are already gone.
            clearSplashImages()
            val targetFile = SplashFileStore.file()
            startDownload(
                splashImageUrl = url,
                path = targetFile
            ).also {
                // The entry is written only after startDownload has returned.
                DataStore.setValueWithCallback(
                    key = "key_splash_info",
                    value = JsonUtils.toJson(it)
                )
            }
        } catch (throwable: Exception) {
            // An exception from clearing, downloading or saving is logged and turns into a null
            // result.
            Logger.error("SplashManager", "Downloading splash image error.", throwable)
            null
        }
    }

    private suspend fun startDownload(splashImageUrl: String, path: File): SplashInfo? = withContext(DispatcherProvider.io) {
        SplashDownloader().run {
            path.mkdirs()
            // The temp file is made in the target directory, so the rename below stays within one
            // directory.
            val tempFile = File.createTempFile("splash_", ".temp", path)
            val response = downloadFile(splashImageUrl)
            // The image is hashed while it is written, and the hash names the final file.
            val hash = response.body()?.let { responseBody ->
                val hashingSource = HashingSource.md5(responseBody.source())
                val digest = hashingSource.use {
                    tempFile.sink().buffer().use { sink ->
                        val buffer = Buffer()
                        while (true) {
                            // Each chunk of up to 8192 bytes passes through the MD5 digest on its
                            // way to the file. For example, a 20000-byte body may come as 8192,
                            // 8192 and 3616 bytes, then -1.
                            val read = hashingSource.read(buffer, 8192L)
                            if (read == -1L) break
                            sink.write(buffer, read)
                        }
                    }
                    // The hash is read only after the loop has used up the body, so it covers
                    // every byte written.
                    hashingSource.hash.hex()
                }
                responseBody.closeQuietly()
                digest
            } ?: run {
                // With a null body (e.g. a non-2xx response), the error body is closed and the
                // empty temp file is deleted.
                response.errorBody()?.closeQuietly()
                tempFile.delete()
                return@withContext null
            }

            // The same image content always gives the same file name.
            val targetFile = File(path, "splash_$hash")
            tempFile.renameTo(targetFile)
            SplashInfo(splashImageUrl, targetFile.absolutePath, hash)
        }
    }

    suspend fun cacheSplashImage(url: String): SplashInfo? = withContext(DispatcherProvider.io) {
        val splashInfo = readSplashInfo()
        // The stored entry is reused only when the URL matches and its file still exists.
        if (splashInfo != null && splashInfo.url == url && File(splashInfo.path).exists()) {
            splashInfo
        } else {
            replaceSplashImage(url)
        }
    }

    suspend fun clearSplashImages() {
        withContext(DispatcherProvider.io) {
            // The entry is removed only when the store directory exists.
            if (SplashFileStore.file().exists()) {
                DataStore.removeString("key_splash_info")
                FileUtils.delete(SplashFileStore.file())
            }
        }
    }

    suspend fun getSplashImage(): File? = withContext(DispatcherProvider.io) {
        val splashInfo = readSplashInfo()
        val targetFile = splashInfo?.let { File(it.path) }
        if (targetFile != null && targetFile.exists()) {
            targetFile
        } else {
            null
        }
    }

    fun hasSplashImage(): Boolean {
        val splashInfo = readSplashInfo()
        // This checks only that a stored path is present, not that the file exists, unlike
        // getSplashImage.
        return !splashInfo?.path.isNullOrEmpty()
    }

    fun isSplashImageUrl(url: String): Boolean {
        // With no readable entry, null is compared with the non-null url, so the result is false.
        return readSplashInfo()?.url == url
    }
}
