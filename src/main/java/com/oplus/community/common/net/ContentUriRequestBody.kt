/*
 * Streams a content URI's bytes into an OkHttp request body while reporting upload progress. The
 * length is queried once and cached, and the MIME type comes from the constructor or the resolver.
 * `writeTo` copies the stream chunk by chunk and calls the suspend callback after each chunk.
 */
package com.oplus.community.common.net

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.net.Uri
import com.dalreren.perftest.ContentLengthUtils
import com.dalreren.perftest.Logger5 as Logger2
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.source

internal class ContentUriRequestBody(
    private val contentResolver: ContentResolver,
    private val contentUri: Uri,
    private val contentType: MediaType?,
    private val callback: (suspend (Double) -> Unit)?,
) : RequestBody() {
    /**
     * Queried once and cached for both `contentLength()` and progress; -1 is treated as an unknown
     * length.
     */
    private val lazyContentLength by lazy {
        ContentLengthUtils.queryLength(contentUri, contentResolver)
    }

    override fun contentLength(): Long {
        return lazyContentLength.also {
            if (it == -1L) {
                Logger2.w("ContentUriRequestBody", "Content length is -1.")
            }
        }
    }

    override fun contentType(): MediaType? {
        // An explicit type wins. Otherwise the resolver's MIME type is parsed, and the result is
        // null if neither yields one.
        return contentType ?: contentResolver.getType(contentUri)?.toMediaTypeOrNull()
    }

    override fun isOneShot(): Boolean {
        return super.isOneShot()
    }

    @SuppressLint("Recycle")
    override fun writeTo(sink: BufferedSink) {
        // `runBlocking` lets the non-suspend `writeTo` call the suspend callback, and it blocks
        // the writing thread until the copy ends.
        runBlocking {
            // A null stream ends the write with nothing sent.
            val inputStream = contentResolver.openInputStream(contentUri) ?: return@runBlocking
            inputStream.source().use { source ->
                val buffer = Buffer()
                var totalBytesRead = 0L
                var bytesRead: Long
                while (source.read(buffer, DEFAULT_BUFFER_SIZE.toLong()).also { bytesRead = it } != -1L) {
                    sink.write(buffer, bytesRead)
                    totalBytesRead += bytesRead
                    if (callback != null) {
                        // For example, 4096 bytes read of 8192 gives 0.5. A stream longer than the
                        // reported length is capped at 1.0, and an unknown length always reports
                        // 0.0.
                        val progress = if (lazyContentLength == -1L) 0.0 else (totalBytesRead.toDouble() / lazyContentLength.toDouble()).coerceAtMost(1.0)
                        callback.invoke(progress)
                    }
                }
            }
        }
    }
}
