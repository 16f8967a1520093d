package com.dalreren.perftest

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The explore list's gaps: those of a [DividerDecoration] (its style set with [setStyle]), except
 * that the first [setHeaderCount] rows (the banner and tab sections) get none.
 */
class ExploreItemDecoration(context: Context, orientation: Int = RecyclerView.VERTICAL) :
    RecyclerView.ItemDecoration() {

    private val divider = DividerDecoration(context, orientation)
    private var headerCount = 0

    fun setStyle(style: Int): ExploreItemDecoration {
        divider.setStyle(style)
        return this
    }

    fun setHeaderCount(count: Int): ExploreItemDecoration {
        headerCount = count
        return this
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < headerCount) {
            outRect.setEmpty()
            return
        }
        divider.getItemOffsets(outRect, view, parent, state)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        divider.onDraw(c, parent, state)
    }
}
