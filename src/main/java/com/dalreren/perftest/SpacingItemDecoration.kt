/*
 * Adds 8 dp gaps to RecyclerView items according to their view type. Type 1 gets a right gap
 * except at position 2, and type 3 gets a top gap except at position 0. Type 2 always gets a top
 * gap, and other types get none.
 */
package com.dalreren.perftest

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.platform.tools.SizeUtils

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    private val spacingPx = SizeUtils.dp2px(8f)
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // 按条目视图类型设置间距
        when (parent.adapter?.getItemViewType(position) ?: 0) {
            1 -> {
                if (position != 2) outRect.right = spacingPx
            }
            3 -> {
                if (position != 0) {
                    outRect.top = spacingPx
                }
            }
            2 -> {
                outRect.top = spacingPx
            }
        }
    }
}
