/*
 * Wraps an optional drawable through DrawableWrapper and attaches a source string to it.
 */
package com.ixlalor.community.library.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

class ImageSpanDrawable @JvmOverloads constructor(
    drawable: Drawable? = null,
    val source: String
) : DrawableWrapper(drawable)
