/*
 * Glide request listener for the Twitter image load. It reports failures, with the image address,
 * to the shared image-loader failure listener, and never consumes a callback.
 */
package com.ixlalor.mall.work.share

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.heytap.store.base.core.bean.ShareEntity
import com.heytap.store.platform.imageloader.ImageLoader
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class TwitterImageListener(private val entity: ShareEntity) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        // A null image address is sent as an empty string. If no listener is registered, nothing
        // is reported.
        ImageLoader.listener()?.onFailure(e, entity.img ?: "")
        // Returning false lets the target's onLoadFailed still run, which sends the tweet without
        // an image.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

}
