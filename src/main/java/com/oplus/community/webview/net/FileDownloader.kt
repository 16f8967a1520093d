/*
 * Downloads a URL through the repository into a new temp file in the cache storage directory on
 * the IO dispatcher, computing a SHA-256 digest of the bytes as they stream to disk. The hex
 * digest is then compared with the expected value. A match returns the file. A mismatch or a
 * missing body deletes the file and returns null.
 */
package com.oplus.community.webview.net

import com.dalreren.perftest.WebViewCacheStorage
import com.dalreren.perftest.Logger
import com.dalreren.perftest.WebViewCacheRepository

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.internal.closeQuietly

import okio.Buffer
import okio.HashingSource
import okio.buffer
import okio.sink

internal class FileDownloader(private val repository: WebViewCacheRepository) {

    companion object {
        private const val TAG = "FileDownloader"
    }

    /** Returns [file] if this hash equals [sha256]; otherwise deletes the file and returns null. */
    private fun String.verifyCacheFile(file: File, sha256: String): File? {
        when {
            // The comparison is case-sensitive and Okio's hex() is lowercase, so an uppercase
            // expected digest never matches and the file is deleted.
            sha256 == this -> return file
            else -> {
                Logger.error(TAG, "Verify H5 cache file error.")
                file.delete()
            }
        }
        return null
    }

    suspend fun downloadFile(url: String, sha256: String): File? {
        return withContext(Dispatchers.IO) {
            var result: File? = null
            val file = File.createTempFile("cache_", ".temp", WebViewCacheStorage.directory)
            file.parentFile?.mkdirs()
            val response = repository.downloadFile(url)
            val body = response.body()
            // With a null body (e.g. a non-2xx response), null is returned, the error body is closed
            // and the empty temp file is deleted.
            if (body != null) {
                val source = HashingSource.sha256(body.source())
                var fileHash: String? = null
                source.use { hashingSource ->
                    val bufferedSink = file.sink().buffer()
                    bufferedSink.use { output ->
                        val buffer = Buffer()
                        while (true) {
                            // Reads up to 8192 bytes per pass, and every byte read through
                            // hashingSource updates the digest, so the hash is complete only once
                            // read returns -1.
                            val read = hashingSource.read(buffer, 8192L)
                            if (read == -1L) break
                            output.write(buffer, read)
                        }
                    }
                    // Read after the sink is closed and the body is fully consumed, so the digest
                    // covers exactly the bytes written to the file.
                    fileHash = hashingSource.hash.hex()
                }
                Logger.info(TAG, "Download H5 cache file finished.")
                body.closeQuietly()
                fileHash?.run {
                    result = verifyCacheFile(file, sha256)
                }
            } else {
                response.errorBody()?.closeQuietly()
                file.delete()
            }
            result
        }
    }
}
