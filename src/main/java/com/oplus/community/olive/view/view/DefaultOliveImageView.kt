/*
 * Plain ImageView used as the OliveImage cover, exposing itself as the view that OLivePhotoView
 * stacks and fades.
 */
package com.oplus.community.olive.view.view

import contract.OliveImage
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

class DefaultOliveImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ImageView(context, attrs), OliveImage {
    override val view: View get() = this
}
