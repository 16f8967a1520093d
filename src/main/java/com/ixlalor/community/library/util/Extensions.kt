/*
 * Provides a View extension that is true when the view's runtime class differs from the given
 * class, and a data-binding adapter for the "bindImageDrawable" layout attribute that sets an
 * ImageView's drawable, including null.
 */
package com.ixlalor.community.library.util

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import kotlin.reflect.KClass

fun View.not(view: KClass<out View>): Boolean {
    return this::class != view
}

@BindingAdapter("bindImageDrawable")
fun bindImageDrawable(view: ImageView, drawable: Drawable?) {
    view.setImageDrawable(drawable)
}
