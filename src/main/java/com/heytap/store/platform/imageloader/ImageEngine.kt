/*
 * Defines an image backend: init takes the disk cache config, loadUri draws a Uri into a view, and
 * downloadOnly fetches a file.
 */
package com.heytap.store.platform.imageloader

import android.net.Uri
import android.widget.ImageView

interface ImageEngine : FileCache {
    fun init(diskCacheConfig: DiskCacheConfig?)
    fun loadUri(
        uri: Uri,
        imageView: ImageView,
        options: Options?,
        listener: RequestListener?,
        isNeedListenerError: Boolean
    )

    fun downloadOnly(url: String, listener: DownloadListener?)
}
