/*
 * Global callbacks that receive SVG and bitmap successes, and failures together with their URL;
 * GlideEngine calls all but onDrawableReady.
 */
package com.heytap.store.platform.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable

interface ImageLoaderListener {
    fun onSvgReady(resource:PictureDrawable?)
    fun onBitmapReady(resource: Bitmap?)
    fun onDrawableReady(resource: Drawable)
    fun onFailure(throwable: Throwable?, url: String)
}
