/*
 * Declares resource lookups by resource id for strings, arrays, colors, drawables and dimensions,
 * with getResources as the base that implementations supply. Only getDimensionPixelSize has a
 * default body.
 */
package com.heytap.store.platform.tools

import android.content.res.Resources
import android.graphics.drawable.Drawable

import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

interface ResourcesDelegate {
    fun getResourcesPath(@IdRes resourcesId: Int): String
    /**
     * The default reads the dimension straight from getResources(), so implementers get it without
     * writing it.
     */
    fun getDimensionPixelSize(@DimenRes dimenResId: Int) =
        getResources().getDimensionPixelSize(dimenResId)

    fun getColor(@ColorRes colorResId: Int): Int
    fun getDrawable(@DrawableRes drawableResId: Int): Drawable
    fun getDimension(@DimenRes dimenResId: Int): Float
    fun getDimensionPixelOffset(@DimenRes dimenResId: Int): Int
    fun getString(@StringRes stringRes: Int): String
    fun getStringArray(@ArrayRes arrayResId: Int): Array<String>
    fun getString(@StringRes stringRes: Int, vararg formatArgs: Any): String
    fun getResources(): Resources
}
