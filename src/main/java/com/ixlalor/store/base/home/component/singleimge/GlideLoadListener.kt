/*
 * Glide request listener that passes a failed load's exception and url to ImageLoader's listener,
 * if one is set, and otherwise leaves Glide's own handling of the request unchanged.
 */
package com.ixlalor.store.base.home.component.singleimge

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.heytap.store.platform.imageloader.ImageLoader
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideLoadListener(private val url: String?) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onLoadFailed(
        e: GlideException?, model: Any?,
        target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        // A null url is reported as an empty string, and returning false still lets the target's
        // failure callback run.
        ImageLoader.listener()?.onFailure(e, url ?: "")
        return false
    }
}
