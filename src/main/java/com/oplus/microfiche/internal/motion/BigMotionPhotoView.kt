package com.oplus.microfiche.internal.motion

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.dalreren.perftest.MotionTarget
import com.oplus.microfiche.ui.CommunityBigImageView

/**
 * Exposes this image view as a MotionTarget through getView().
 */
class BigMotionPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CommunityBigImageView(context, attrs, defStyleAttr), MotionTarget {

    /**
     * Intentionally empty: drawables set on this view are dropped, and getDrawable below always
     * reports none.
     */
    override fun setImageDrawable(drawable: Drawable?) {

    }

    override fun getDrawable(): Drawable? {
        return null
    }

    override fun getView(): View {
        return this
    }


}
