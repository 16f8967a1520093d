/*
 * Image view that can cut a circular notch out of its bottom-end corner by clipping the canvas
 * before drawing. The path is rebuilt when the size or the cutout values change, and
 * setClipEnabled decides whether it is applied.
 */
package com.ixlalor.community.common.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.constraintlayout.utils.widget.ImageFilterView

class WaningAvatarView(context: Context, attrs: AttributeSet?) : ImageFilterView(context, attrs) {

    private val clipPath: Path = Path()
    private var cutoutRadius: Float = 0f
    private var cutoutOffset : Float = 0f
    private var clipEnabled: Boolean = false

    private fun updateClipPath(w: Int, h: Int) {
        // The circle's centre sits cutoutRadius in from the end and bottom padding edges, with
        // radius cutoutRadius + cutoutOffset. For example, 100×100 with no padding, radius 10 and
        // offset 2 gives centre (90, 90) and radius 12. A zero radius or an unsized view leaves an
        // empty path, which clips nothing.
        if (cutoutRadius > 0f && w > 0 && h > 0) {
            clipPath.reset()
            clipPath.addCircle(
                w - paddingEnd - cutoutRadius,
                h - paddingBottom - cutoutRadius,
                cutoutRadius + cutoutOffset,
                Path.Direction.CW
            )
        } else {
            clipPath.reset()
        }
    }

    fun setCutoutRadius(radius: Float, offset: Float) {
        cutoutRadius = radius
        cutoutOffset = offset
        updateClipPath(width, height)
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        if (clipEnabled) {
            // clipOutPath removes the circle's area from what super draws.
            canvas?.clipOutPath(clipPath)
        }
        super.onDraw(canvas)
    }

    fun setClipEnabled(enabled: Boolean) {
        clipEnabled = enabled
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updateClipPath(w, h)
    }
}
