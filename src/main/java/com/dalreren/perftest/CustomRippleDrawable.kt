/*
 * RippleDrawable whose mask is a white ColorDrawable when bounded and absent when unbounded, with
 * color and radius pushed in through updateColor and updateRadius. Each update method caches the
 * last value and calls the platform setter only when the value changes. getDirtyBounds and
 * isProjected share the projected flag, which is true only while the superclass computes dirty
 * bounds for an unbounded ripple.
 */
package com.dalreren.perftest

import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

private class CustomRippleDrawable(private val bounded: Boolean) : RippleDrawable(
    ColorStateList.valueOf(android.graphics.Color.BLACK),
    null,
    if (bounded) ColorDrawable(android.graphics.Color.WHITE) else null
) {
    private var color: Color? = null
    private var radius: Int? = null
    private var projected = false

    private fun applyAlpha(color: Color, alpha: Float) =
        if (Build.VERSION.SDK_INT < 28) {
            // Below API 28 the requested alpha is doubled before the cap, so 0.3 becomes 0.6 and
            // 0.7 is capped at 1.
            color.copy(alpha = (alpha * 2).fastCoerceAtMost(1f))
        } else {
            color.copy(alpha = alpha.fastCoerceAtMost(1f))
        }

    fun updateColor(color: Color, alpha: Float) {
        val newColor = applyAlpha(color, alpha)
        // Convert the color to a semi transparent color
        if (this.color == null || this.color != newColor) {
            this.color = newColor
            setColor(ColorStateList.valueOf(newColor.toArgb()))
        }
    }

    fun updateRadius(radius: Int) {
        if (this.radius == null || this.radius != radius) {
            this.radius = radius
            Api23Helper.setRippleRadius(this, radius)
        }
    }

    override fun getDirtyBounds(): Rect {
        // An unbounded ripple reports itself as projected while its dirty bounds are computed.
        if (!bounded) {
            projected = true
        }
        val rect = super.getDirtyBounds()
        // Reset right after, so isProjected reports false at every other time.
        projected = false
        return rect
    }

    override fun isProjected(): Boolean {
        return projected
    }

    companion object

    @RequiresApi(Build.VERSION_CODES.M)
    private object Api23Helper {
        fun setRippleRadius(rippleDrawable: RippleDrawable, radius: Int) {
            rippleDrawable.radius = radius
        }
    }
}
