package com.dalreren.perftest

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a gap of [setDivider]'s size between the rows of a list and fills it with its colour.
 * The style says where gaps go: [STYLE_BETWEEN] only between rows, [STYLE_END] after every row,
 * [STYLE_AROUND] before the first row too.
 */
class DividerDecoration(
    private val context: Context,
    private val orientation: Int = RecyclerView.VERTICAL,
    dividerHeightDP: Int = 0,
) : RecyclerView.ItemDecoration() {

    private val paint = Paint()
    private var size: Int = (dividerHeightDP * context.resources.displayMetrics.density).toInt()
    private var style: Int = STYLE_BETWEEN

    init {
        require(orientation == RecyclerView.HORIZONTAL || orientation == RecyclerView.VERTICAL) {
            "Invalid orientation. It should be either HORIZONTAL or VERTICAL"
        }
    }

    fun setDivider(@ColorRes colorRes: Int, sizePx: Int): DividerDecoration {
        paint.color = context.getColor(colorRes)
        size = sizePx
        return this
    }

    fun setStyle(style: Int): DividerDecoration {
        this.style = style
        return this
    }

    private fun gaps(view: View, parent: RecyclerView): Pair<Int, Int> {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return 0 to 0
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val before = if (style == STYLE_AROUND && position == 0) size else 0
        val after = if (style == STYLE_BETWEEN && position >= last) 0 else size
        return before to after
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val (before, after) = gaps(view, parent)
        if (orientation == RecyclerView.VERTICAL) outRect.set(0, before, 0, after) else outRect.set(before, 0, after, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (size <= 0 || paint.color == 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val (before, after) = gaps(child, parent)
            if (orientation == RecyclerView.VERTICAL) {
                val l = parent.paddingLeft.toFloat()
                val r = (parent.width - parent.paddingRight).toFloat()
                if (before > 0) c.drawRect(l, (child.top - before).toFloat(), r, child.top.toFloat(), paint)
                if (after > 0) c.drawRect(l, child.bottom.toFloat(), r, (child.bottom + after).toFloat(), paint)
            } else {
                val t = parent.paddingTop.toFloat()
                val b = (parent.height - parent.paddingBottom).toFloat()
                if (before > 0) c.drawRect((child.left - before).toFloat(), t, child.left.toFloat(), b, paint)
                if (after > 0) c.drawRect(child.right.toFloat(), t, (child.right + after).toFloat(), b, paint)
            }
        }
    }

    companion object {
        const val STYLE_BETWEEN = 0
        const val STYLE_END = 1
        const val STYLE_AROUND = 2
    }
}
