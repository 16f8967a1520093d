/*
 * Glide listener that makes animated GIF results play once, and otherwise leaves loading to
 * Glide's defaults.
 */
package net.ixlalor.forums.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GifRequestListener : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?,
                                 dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (resource != null && resource is GifDrawable) {
            resource.setLoopCount(1)
        }
        // Returning false in both callbacks lets Glide carry on as usual. It still sets the
        // resource on the target, or runs its normal failure handling.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>,
                              isFirstResource: Boolean): Boolean {
        return false
    }
}
