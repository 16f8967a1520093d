/*
 * Lays children out as a two-column grid: no top gap on the first row, topSpace above every later
 * item, and rightSpace on the inner side of each column.
 */
package com.dalreren.perftest

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.platform.tools.SizeUtils

internal class SpaceItemDecoration(
    private val topSpace: Int = SizeUtils.dp2px(8f),
    private val rightSpace: Int = SizeUtils.dp2px(4f)
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // Positions 0 and 1 form the first row, so for example position 5 gets topSpace.
        if (childAdapterPosition == 0 || childAdapterPosition == 1) {
            outRect.top = 0
        } else {
            outRect.top = topSpace
        }
        // 左右边距处理
        if (childAdapterPosition % 2 == 0) {
            // Even positions take rightSpace on their right and odd ones on their left, so with
            // the 4dp default the gap between the columns is 8dp.
            outRect.right = rightSpace
        } else {
            outRect.left = rightSpace
        }
    }
}
