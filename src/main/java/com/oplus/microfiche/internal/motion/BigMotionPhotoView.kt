/*
 * Adapts the community big image view to the MotionPhotoImage interface, returning the view itself
 * as that interface's view.
 */
package com.oplus.microfiche.internal.motion

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.dalreren.perftest.MotionPhotoImage
import com.oplus.microfiche.ui.CommunityBigImageView

/**
 * Exposes this image view as a MotionPhotoImage through its view.
 */
class BigMotionPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CommunityBigImageView(context, attrs, defStyleAttr), MotionPhotoImage {

    fun setImageDrawable(drawable: Drawable?) {

    }

    fun getDrawable(): Drawable? {
        return null
    }

    /**
     * Returns this instance, so callers of the interface act on this image view directly.
     */
    override val view: View
        get() = this


}
