package com.dalreren.perftest

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.text.style.ImageSpan
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.oplus.community.resources.R

/**
 * A sticker in a rich text (`<img data-type="sticker_self">`): the placeholder first, the sticker
 * image from [stickerUrl] once it is loaded, both in a square of the text's sticker size.
 */
class StickerImageSpan(
    context: Context,
    val stickerId: Long,
    val stickerUrl: String,
) : ImageSpan(StickerDrawable(context, stickerUrl), ALIGN_BOTTOM), EditableSpanAttachment, Cloneable {

    override val priority: Int = 9

    public override fun clone(): Any = super.clone()

    override fun cloneSpan(): Any = clone()

    override fun getValue(): Any = stickerId

    private class StickerDrawable(context: Context, url: String) :
        DrawableWrapper(AppCompatResources.getDrawable(context, R.drawable.emoticon_placeholder)) {

        init {
            val size = (context.resources.displayMetrics.density * STICKER_SIZE_DP).toInt()
            setBounds(0, 0, size, size)
            Glide.with(context.applicationContext).load(url).into(object : CustomTarget<Drawable>(size, size) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    resource.bounds = bounds
                    drawable = resource
                    invalidateSelf()
                }

                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
        }
    }

    private companion object {
        const val STICKER_SIZE_DP = 24
    }
}
