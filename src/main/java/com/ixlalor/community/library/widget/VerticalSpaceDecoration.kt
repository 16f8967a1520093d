package com.ixlalor.community.library.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between the rows of a grid of [spanCount] columns: every row but the first gets [space]
 * pixels above it.
 */
class VerticalSpaceDecoration(private val spanCount: Int, private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        outRect.top = if (position >= spanCount.coerceAtLeast(1)) space else 0
    }
}
