package com.ixlalor.store.base.home.component.fullimage

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The full-image module on a pad: its images side by side, one FullImageView each, sharing the width.
 */
class PadFullImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
    }

    fun setData(items: List<FullImageEntity>?) {
        removeAllViews()
        items.orEmpty().forEach { entity ->
            val view = FullImageView(context)
            addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            view.setData(entity)
        }
    }
}
