package com.ixlalor.mall.work.share

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.heytap.store.base.core.bean.ShareEntity
import com.heytap.store.platform.imageloader.ImageLoader
import com.bumptech.glide.request.RequestListener as ResourceRequestListener
import com.bumptech.glide.request.target.Target as Target2

/**
 * Reports Instagram image load failures to the ImageLoader hook, while the target shows the toast.
 */
class InstagramImageListener(private val entity: ShareEntity) : ResourceRequestListener<Bitmap> {
    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target2<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false is required, because consuming the event would stop the target from
        // saving and sending the image.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target2<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        // The empty-string default keeps the hook call valid when img is null.
        ImageLoader.listener()?.onFailure(e, entity.img ?: "")
        return false
    }

}
