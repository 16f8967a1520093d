package com.dalreren.perftest

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Loads a drawable resource in the theme of a context. */
object DrawableLoader {
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable =
        requireNotNull(ContextCompat.getDrawable(context, id)) { "no drawable $id" }
}
