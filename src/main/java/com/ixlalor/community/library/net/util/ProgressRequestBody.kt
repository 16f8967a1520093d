/*
 * Wraps a File as an OkHttp RequestBody that streams the file in chunks of up to 2048 bytes. After
 * each chunk it tells a ForumCallback how many bytes have been sent so far, out of the file
 * length.
 */
package com.ixlalor.community.library.net.util

import com.ixlalor.community.library.net.error.adapter.ForumCallback
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.source

object ProgressRequestBody {

    @JvmStatic
    fun <T> File.asProgressRequestBody(contentType: MediaType? = null, forumCallback: ForumCallback<T>): RequestBody {

        return object : RequestBody() {
            override fun contentLength(): Long {
                return length()
            }

            override fun contentType(): MediaType? = contentType

            override fun writeTo(sink: BufferedSink) {
                // A new source is opened and closed on every writeTo call, so each write sends the
                // whole file and progress starts again from zero.
                this@asProgressRequestBody.source().use {
                    val buffer = Buffer()
                    val totalLength = contentLength()
                    var uploaded: Long = 0L

                    while (true){
                        val read = it.read(buffer, 2048L)
                        uploaded += read

                        if (read  == -1L)  break

                        sink.write(buffer, read)
                        // Example: if each read fills 2048 bytes, a 5000-byte file reports 2048,
                        // 4096, then 5000, each out of 5000.
                        forumCallback.onProgress(uploaded, totalLength)
                    }
                }
            }
        }
    }
}
