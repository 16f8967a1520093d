/*
 * Sets the gaps around each card in a two-column staggered grid. The top gap depends on whether
 * the card's layout position is among the first two, and the right gap depends on the card's span
 * index. contentPadding is read from the app's resources on first use. topPadding starts at 0 and
 * nothing in the class assigns it, so the first two cards get no top gap.
 */
package com.ixlalor.store.base.home.component.goodsshelf

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.heytap.store.platform.tools.ContextGetterUtils
import com.ixlalor.store.base.home.component.R

class GoodsShelfCardDecoration : RecyclerView.ItemDecoration() {

    /**
     * Lazy, so the dimension is read on the first offset request and then reused for every later
     * item.
     */
    private val contentPadding by lazy {
        ContextGetterUtils.getApp().resources.getDimensionPixelSize(R.dimen.item_decoration_padding)
    }

    private var topPadding = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildViewHolder(view).layoutPosition
        // The cast throws if the parent uses another layout manager; GoodsShelfView attaches this
        // decoration only together with a StaggeredGridLayoutManager.
        val lp = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams)
        // The first row (two columns) uses topPadding, every later row the content padding.
        val top = if (position < 2) {
            topPadding
        } else {
            contentPadding
        }
        // Only the left column gets a right gap.
        when (lp.spanIndex) {
            0 -> {
                // Example with contentPadding 12px: a left-column card at position 4 gets left 0,
                // top 12, right 12, bottom 0.
                outRect.set(
                    0,
                    top,
                    contentPadding,
                    0,
                )
            }

            else -> {
                outRect.set(
                    0,
                    top,
                    0,
                    0,
                )
            }
        }
    }
}
