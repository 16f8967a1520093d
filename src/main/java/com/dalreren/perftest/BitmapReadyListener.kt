/*
 * Passes the Bitmap behind a loaded Glide Drawable to callback. A BitmapDrawable gives its bitmap
 * directly, and a GifDrawable is converted with drawableToBitmap. Both methods return false, so
 * Glide still delivers the resource or failure to its target. Other drawable types and failures
 * never call callback.
 */
package com.dalreren.perftest

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class BitmapReadyListener(private val callback: Invoker<Bitmap, Unit>) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        if (resource is BitmapDrawable) {
            val bitmap = resource.bitmap
            callback.invoke(bitmap)
        } else if (resource is GifDrawable) {
            this.callback.invoke(resource.drawableToBitmap())
        }
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

}
