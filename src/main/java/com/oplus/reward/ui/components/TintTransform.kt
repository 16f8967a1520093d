/*
 * Glide request transform that looks up the primary text colour from the context each time it is
 * invoked and adds a TintTransformation with that colour to the request.
 */
package com.oplus.reward.ui.components

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.dalreren.perftest.TintTransformation
import com.oplus.community.resources.R

private class TintTransform(
    private val context: Context
) : (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {
    override fun invoke(transform: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
        val color = context.getColor(R.color.color_text_primary)
        return transform.transform(TintTransformation(color))
    }
}
