package com.dalreren.perftest

import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.palette.graphics.Palette
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A Glide listener that, once an image is ready, computes its [Palette] (of [rect] only, when one
 * is given) off the main thread and hands it to the callback with the image's [key]. It never
 * consumes the load: Glide still sets the image on its target.
 */
class PaletteRequestListener private constructor(
    private val key: String?,
    private val rect: Rect?
) : RequestListener<Drawable> {

    private var callBack: PaletteLoader.IGlidePaletteCallBack? = null

    fun withCallBack(callBack: PaletteLoader.IGlidePaletteCallBack): PaletteRequestListener {
        this.callBack = callBack
        return this
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val cb = callBack ?: return false
        // Only bitmaps can be sampled; other drawables (animated images) give no palette.
        val bitmap = (resource as? BitmapDrawable)?.bitmap ?: return false
        val builder = Palette.from(bitmap)
        rect?.let { builder.setRegion(it.left, it.top, it.right, it.bottom) }
        builder.generate { palette -> if (palette != null) cb.onPaletteLoaded(key, palette) }
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean = false

    companion object {
        @JvmStatic
        fun create(key: String?, rect: Rect?): PaletteRequestListener = PaletteRequestListener(key, rect)
    }
}
