package com.oplus.community.common.utils

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import java.io.File

/**
 * File copies that leave the app's own storage.
 */
object FileIOUtils {

    /**
     * Reads [count] bytes of [input] after skipping [offset] bytes; null when the stream ends first or
     * can't be read.
     */
    fun readBytes(input: java.io.InputStream, count: Int, offset: Long): ByteArray? {
        return try {
            var skipped = 0L
            while (skipped < offset) {
                val n = input.skip(offset - skipped)
                if (n <= 0) return null
                skipped += n
            }
            val buffer = ByteArray(count)
            var read = 0
            while (read < count) {
                val n = input.read(buffer, read, count - read)
                if (n < 0) return null
                read += n
            }
            buffer
        } catch (e: java.io.IOException) {
            null
        }
    }

    /**
     * Writes [bytes] to [file] (appended when [append]), creating its folder; with [sync] the data is
     * forced to disk before returning. Returns false when the write failed.
     */
    fun writeBytes(file: File, bytes: ByteArray, append: Boolean, sync: Boolean): Boolean {
        return try {
            file.parentFile?.let { if (!it.exists()) it.mkdirs() }
            java.io.FileOutputStream(file, append).use { out ->
                out.write(bytes)
                if (sync) out.fd.sync()
            }
            true
        } catch (e: java.io.IOException) {
            false
        }
    }

    /**
     * Copies [file] into the shared Downloads collection under [displayName]. Returns false when
     * the entry could not be created or written; a half-written entry is removed.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun copyToDownloads(context: Context, file: File, displayName: String): Boolean {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, displayName)
            put(MediaStore.Downloads.IS_PENDING, 1)
        }
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return false
        return try {
            resolver.openOutputStream(uri)?.use { out ->
                file.inputStream().use { it.copyTo(out) }
            } ?: throw IllegalStateException("no output stream for $uri")
            values.clear()
            values.put(MediaStore.Downloads.IS_PENDING, 0)
            resolver.update(uri, values, null, null)
            true
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            false
        }
    }

    /**
     * Empties [dir] when the files under it take more than [maxBytes]; returns whether it did.
     */
    fun deleteIfOverSize(dir: File?, maxBytes: Long): Boolean {
        if (dir == null || !dir.isDirectory) return false
        val size = dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
        if (size <= maxBytes) return false
        dir.listFiles()?.forEach { it.deleteRecursively() }
        return true
    }
}
