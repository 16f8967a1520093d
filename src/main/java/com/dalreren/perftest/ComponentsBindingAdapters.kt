@file:JvmName("ComponentsBindingAdaptersKt")

package com.dalreren.perftest

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.ixlalor.store.base.home.component.header.HeaderEntity
import com.ixlalor.store.base.home.component.header.HeaderView

/**
 * The store home components' own binding adapters (the module header, text colours given as
 * strings, pictures behind labels); the generic ones are in ViewVisibilityAdapter,
 * ImageBindingAdaptersKt and TextBindingAdapter.
 */

/** Shows [data] in a component's header; with no data the header keeps what it shows. */
@BindingAdapter("headerData")
fun bindHeaderData(view: HeaderView, data: HeaderEntity?) {
    if (data != null) view.setData(data)
}

/**
 * Colours the text with [style], a colour string such as "#FF000000"; a missing or unreadable
 * string leaves the colour the layout gave.
 */
@BindingAdapter("textStyle")
fun setTextStyle(view: TextView, style: String?) {
    if (style.isNullOrBlank()) return
    val color = runCatching { Color.parseColor(style.trim()) }.getOrNull() ?: return
    view.setTextColor(color)
}

/** Loads the picture at [url] as the view's background (a label's badge); no url clears it. */
@BindingAdapter("backgroundUrl")
fun bindBackgroundUrl(view: View, url: String?) {
    if (url.isNullOrEmpty()) {
        view.background = null
        return
    }
    Glide.with(view).load(url).into(object : CustomViewTarget<View, Drawable>(view) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view.background = resource
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            view.background = errorDrawable
        }

        override fun onResourceCleared(placeholder: Drawable?) {
            view.background = placeholder
        }
    })
}

/** Shows the drawable [resId] (a ranking badge); 0, no badge, clears the image. */
@BindingAdapter("imageResource")
fun bindImageResource(view: android.widget.ImageView, resId: Int) {
    if (resId == 0) view.setImageDrawable(null) else view.setImageResource(resId)
}

/** Puts the drawable [resId] behind the view (a ranking card); 0 clears the background. */
@BindingAdapter("backgroundResource")
fun bindBackgroundResource(view: View, resId: Int) {
    if (resId == 0) view.background = null else view.setBackgroundResource(resId)
}
