/*
 * Shows an avatar image that can have a circle cut out near its bottom-right corner, inset by
 * paddingEnd and paddingBottom. The circle's path is rebuilt by setAvatarBorder and by
 * onSizeChanged and is handed to the clip listener each time. onDraw cuts it from the drawing only
 * while clipping is enabled.
 */
package com.oplus.community.common.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.constraintlayout.utils.widget.ImageFilterView

class WaningAvatarView : ImageFilterView {
    private var radius = 0f
    private var borderWidth = 0f
    private var clipEnabled = false
    val clipPath = Path()
    private var clipListener: ((Path) -> Unit)? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    )

    fun setClipListener(block: (Path) -> Unit) {
        this.clipListener = block
    }

    fun setAvatarBorder(radius: Float, border: Float) {
        this.radius = radius
        this.borderWidth = border
        updateClipPath(width, height)
        invalidate()
    }

    private fun updateClipPath(w: Int, h: Int) {
        // The circle's radius grows by the border width: a 100x100 view without padding, radius 12
        // and border 2 give radius 14 centred at (88, 88). Before layout the size is 0, so the
        // path stays empty until onSizeChanged.
        if (radius > 0 && w > 0 && h > 0) {
            val centerX = w - paddingEnd - radius
            val centerY = h - paddingBottom - radius
            clipPath.reset()
            clipPath.addCircle(centerX, centerY, radius + borderWidth, Path.Direction.CW)
        } else {
            clipPath.reset()
        }
        clipListener?.invoke(clipPath)
    }

    override fun onDraw(canvas: Canvas) {
        if (isClipEnabled()) {
            canvas.clipOutPath(clipPath)
        }
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updateClipPath(w, h)
    }

    fun isClipEnabled() = clipEnabled

    fun setClipEnabled(enabled: Boolean) {
        this.clipEnabled = enabled
        invalidate()
    }
}
