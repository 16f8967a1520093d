package com.heytap.store.platform.tools

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * The application's resources; a [ResourcesDelegate] set by the host takes over when present.
 */
object ResourcesUtils {

    var delegate: ResourcesDelegate? = null

    private val resources: Resources
        get() = delegate?.getResources() ?: ContextGetterUtils.getApp().resources

    @JvmStatic
    fun getString(@StringRes stringRes: Int): String = delegate?.getString(stringRes) ?: resources.getString(stringRes)

    @JvmStatic
    fun getString(@StringRes stringRes: Int, vararg formatArgs: Any): String = resources.getString(stringRes, *formatArgs)

    @JvmStatic
    fun getColor(@ColorRes colorResId: Int): Int = delegate?.getColor(colorResId) ?: ContextCompat.getColor(ContextGetterUtils.getApp(), colorResId)

    @JvmStatic
    fun getDrawable(@DrawableRes drawableResId: Int): Drawable? =
        delegate?.getDrawable(drawableResId) ?: ContextCompat.getDrawable(ContextGetterUtils.getApp(), drawableResId)

    @JvmStatic
    fun getDimensionPixelOffset(@DimenRes dimenResId: Int): Int =
        delegate?.getDimensionPixelOffset(dimenResId) ?: resources.getDimensionPixelOffset(dimenResId)

    @JvmStatic
    fun getDimension(@DimenRes dimenResId: Int): Float = delegate?.getDimension(dimenResId) ?: resources.getDimension(dimenResId)

    @JvmStatic
    fun getFloat(@DimenRes dimenResId: Int): Float = resources.getFloat(dimenResId)
}
