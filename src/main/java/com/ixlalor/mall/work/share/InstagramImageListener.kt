/*
 * Glide request listener for the Instagram image load. A failed load is reported to the shared
 * image-loader failure listener along with the entity's image address, and neither callback
 * consumes the result.
 */
package com.ixlalor.mall.work.share

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.heytap.store.base.core.bean.ShareEntity
import com.heytap.store.platform.imageloader.ImageLoader
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class InstagramImageListener(private val entity: ShareEntity) : RequestListener<Bitmap> {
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
        // A null image address is reported as an empty string. If no listener is registered,
        // nothing is reported.
        ImageLoader.listener()?.onFailure(e, entity.img ?: "")
        // Returning false lets Glide still call the target's onLoadFailed, which shows the failure
        // toast.
        return false
    }

}
