/*
 * Draws a wrapped drawable shrunk by scale and centred in this drawable's bounds, optionally with
 * a path cut out of it. The clip is applied before the translate, so the path is in unscaled
 * bounds coordinates. Both setters invalidate, so the next draw uses the new state.
 */
package com.dalreren.perftest

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

class ClippedDrawable(
    dr: Drawable,
    private val scale: Float
) : DrawableWrapper(dr) {

    private var clipEnabled = false
    private var clipPath = Path()

    fun setClipEnabled(enabled: Boolean) {
        clipEnabled = enabled
        invalidateSelf()
    }

    fun setClipPath(path: Path) {
        clipPath.set(path)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        if (clipEnabled && !clipPath.isEmpty) {
            // The clip is applied after save(), so restore() takes it off the canvas again.
            canvas.clipOutPath(clipPath)
        }
        // With scale 0.5 and 200x100 bounds, this shifts by 50,25 and the inner drawable gets
        // 0,0,100,50, which centres it.
        canvas.translate(
            bounds.width() * (1f - scale) / 2,
            bounds.height() * (1f - scale) / 2
        )
        drawable?.bounds?.set(
            0,
            0,
            (bounds.width() * scale).toInt(),
            (bounds.height() * scale).toInt()
        )
        super.draw(canvas)
        canvas.restore()
        // Puts the inner drawable back on the wrapper's full bounds after drawing.
        drawable?.bounds = bounds
    }
}
