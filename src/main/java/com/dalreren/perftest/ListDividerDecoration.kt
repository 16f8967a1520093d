/*
 * Fills the space below the last attached child of a vertical RecyclerView with a solid block in
 * the settings background color, reaching down to the list's padded bottom. The constructor
 * rejects other orientations, onDraw draws only for VERTICAL, and the helper clips and restores
 * the canvas around its drawing.
 */
package com.dalreren.perftest

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.VERTICAL
import com.oplus.community.profile.R
import kotlin.math.roundToInt

class ListDividerDecoration(context: Context, private val orientation: Int = VERTICAL) : ItemDecoration() {
    private val dividerPaint: Paint = Paint()
    private val childBounds: Rect = Rect()
    private val dividerRect: Rect = Rect()

    init {
        // throw an IllegalArgumentException if orientation is not HORIZONTAL or VERTICAL.
        require(orientation == HORIZONTAL || orientation == VERTICAL) { "Invalid orientation. It should be either HORIZONTAL or VERTICAL" }
        dividerPaint.setColor(context.getColor(R.color.settings_background_color))
    }

    private fun drawBottomDivider(canvas: Canvas, parent: RecyclerView) {
        val layoutDirectionSave = canvas.save()
        try {
            val left: Int
            val right: Int

            // With clipToPadding the block spans the padded width and drawing is clipped to the
            // padded area; otherwise it spans the full width.
            if (parent.clipToPadding) {
                left = parent.paddingLeft
                right = parent.width - parent.paddingRight
                canvas.clipRect(
                    left, parent.paddingTop, right,
                    parent.height - parent.paddingBottom
                )
            } else {
                left = 0
                right = parent.width
            }

            val childCount = parent.childCount
            // With no children, index -1 makes getChildAt return null, so nothing is drawn.
            val child = parent.getChildAt(childCount - 1)
            if (child != null) {
                parent.getDecoratedBoundsWithMargins(child, childBounds)
                // Adding translationY keeps the block under a moving child; a bottom of 400 with
                // translationY 12.6 gives top 413.
                val top: Int = childBounds.bottom + child.translationY.roundToInt()
                if (top < parent.height) {
                    dividerRect.set(
                        left, top, right,
                        parent.height - parent.paddingBottom + parent.scrollY
                    )

                    canvas.drawRect(dividerRect, dividerPaint)
                }
            }
        } finally {
            // Restores the clip even if drawing throws, so it does not affect later drawing.
            canvas.restoreToCount(layoutDirectionSave)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == VERTICAL) {
            drawBottomDivider(c, parent)
        }
    }

    companion object
}
