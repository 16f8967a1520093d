/*
 * Glide request listener for the WhatsApp image load. It reports failures, with the image address,
 * to the shared image-loader failure listener, and leaves both results to the target.
 */
package com.ixlalor.mall.work.share

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.heytap.store.base.core.bean.ShareEntity
import com.heytap.store.platform.imageloader.ImageLoader
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class WhatsAppImageListener(private val entity: ShareEntity) : RequestListener<Bitmap> {
    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        // A null image address is sent as an empty string. If no listener is registered, nothing
        // is reported.
        ImageLoader.listener()?.onFailure(e, entity.img ?: "")
        // Returning false lets the target's onLoadFailed run, which falls back to a text-only
        // WhatsApp share.
        return false
    }
}
