/*
 * Applies the same default avatar drawable to a Glide request, both while loading and when loading
 * fails.
 */
package com.oplus.reward.ui.medal

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.oplus.community.resources.R

internal class DefaultAvatarRequestTransform(
    private val context: Context
) : (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {
    /**
     * Both drawables are fetched from the context again each time the transform is invoked.
     */
    override fun invoke(builder: RequestBuilder<Drawable>): RequestBuilder<Drawable> = builder
        .placeholder(context.getDrawable(R.drawable.ic_avatar_default))
        .error(context.getDrawable(R.drawable.ic_avatar_default))
}
