package com.heytap.store.platform.imageloader

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.DecodeFormat

/**
 * One image request of [ImageLoader]: where the image comes from and how it is shown. The setters
 * return the request, so they chain; [into] starts it.
 */
class Options(val uri: Uri) {
    var placeholderResId = -1
    var placeholderColorResId = -1
    var placeholderDrawable: Drawable? = null
    var failureResId = -1
    var failureDrawable: Drawable? = null
    var scaleType: ImageView.ScaleType? = null
    var roundParams: RoundParams? = null
    var resizeOptions: ResizeOptions? = null
    var decodeFormat: DecodeFormat = DecodeFormat.DEFAULT

    fun placeholder(@DrawableRes resId: Int) = apply { placeholderResId = resId }

    fun placeholder(drawable: Drawable?) = apply { placeholderDrawable = drawable }

    fun placeholderColor(@ColorRes colorResId: Int) = apply { placeholderColorResId = colorResId }

    fun failure(@DrawableRes resId: Int) = apply { failureResId = resId }

    fun failure(drawable: Drawable?) = apply { failureDrawable = drawable }

    fun scaleType(type: ImageView.ScaleType) = apply { scaleType = type }

    fun asCircle() = apply { roundParams = (roundParams ?: RoundParams()).withRoundAsCircle(true) }

    /** The same radius on every corner, in pixels. */
    fun corners(radius: Float) = apply { roundParams = (roundParams ?: RoundParams()).setCornersRadius(radius) }

    fun resize(options: ResizeOptions) = apply { resizeOptions = options }

    fun decodeFormat(format: DecodeFormat) = apply { decodeFormat = format }

    /** Loads the image into [imageView]; [listener] hears whether it came. */
    @JvmOverloads
    fun into(imageView: ImageView, listener: RequestListener? = null) {
        ImageLoader.engine().loadUri(uri, imageView, this, listener, true)
    }
}
