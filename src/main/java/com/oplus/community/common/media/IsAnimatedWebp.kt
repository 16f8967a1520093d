/*
 * Reports whether an image source is an animated WebP, off the main thread, by opening its stream
 * and handing it to FileTypeHelper.
 */
package com.oplus.community.common.media

import com.oplus.community.common.utils.FileTypeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 检查是否是动画webp
 */
internal suspend fun ImageCompressor.ImageSource.isAnimatedWebp(): Boolean = withContext(Dispatchers.IO) {
    val mimeType = this@isAnimatedWebp.mimeType
    // Any mime type other than exactly "webp" returns false without opening a stream.
    if (mimeType != "webp") return@withContext false
    val context = this@isAnimatedWebp.context
    val inputStream = ImageCompressor.openStream(this@isAnimatedWebp.uri, context)
    // use closes the stream after the check, and a null stream gives false.
    return@withContext inputStream?.use { stream ->
        FileTypeHelper.isAnimatedWebp(stream)
    } ?: false
}
