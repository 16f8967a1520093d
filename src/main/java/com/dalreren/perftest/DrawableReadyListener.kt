/*
 * Glide RequestListener that hands each loaded drawable to a callback. Both methods return false,
 * so Glide still delivers the resource or the failure to its target as usual. A failed load never
 * reaches the callback.
 */
package com.dalreren.perftest

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Forwards a successfully loaded drawable of a Glide request to [callback].
 */
internal class DrawableReadyListener(
    private val callback: (Drawable) -> Unit,
) : RequestListener<Drawable> {


    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // Runs before Glide sets the drawable on the target.
        callback.invoke(resource)
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        return false
    }
}
