/*
 * Exposes a content Uri as a data source. Each openStream call opens a fresh stream through the
 * content resolver, while the size is found once by reading a separate stream to its end and is
 * then cached.
 */
package com.oplus.gallery.olive_decoder_android.source

import android.content.Context
import android.net.Uri
import com.oplus.gallery.olive_decoder.source.DataSource2
import java.io.InputStream

/**
 * 基于 Uri 的 DataSource 实现类
 *
 * @property context Android上下文
 * @property uri 图片URI
 */
@Suppress("ImplicitNullableNothingType")
class UriStreamSource(
    private val context: Context,
    private val uri: Uri,
) : DataSource2 {

    /**
     * 原始数据大小
     */
    private val sizeLazy = lazy {
        // Counts bytes by draining the whole stream. If the resolver returns no stream, the size
        // is 0.
        context.contentResolver.openInputStream(uri)?.use { stream ->
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var total = 0L
            var read = stream.read(buffer)
            while (read >= 0) {
                total += read
                read = stream.read(buffer)
            }
            total
        } ?: 0L
    }

    override fun getSize(): Long = sizeLazy.value

    override fun openStream(): InputStream? {
        return context.contentResolver.openInputStream(uri)
    }
}
