/*
 * Clips the layout and its children to a rounded rectangle. The radius comes from the roundRadius
 * attribute and defaults to 0, which leaves square corners.
 */
package com.ixlalor.community.common.ui.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlalor.community.common.ui.R

/**
 * 圆角ConstraintLayout
 *
 */
class RoundConstraintLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout)
        val radius = typedArray.getDimension(R.styleable.RoundConstraintLayout_roundRadius, 0.0f)
        typedArray.recycle()
        // The provider reads the view's current width and height on each outline query, so the
        // shape follows resizes; the radius is read once at construction. clipToOutline makes
        // drawing follow this outline.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view != null) {
                    outline?.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
        }
        clipToOutline = true
    }
}
