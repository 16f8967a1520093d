package com.ixlalor.store.base.home.component.goodsshelf

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.platform.tools.ContextGetterUtils
import com.ixlalor.store.base.home.component.R

/**
 * Offsets the goods shelf's three-column grid on a pad: every column but the last gets a gap on its
 * right, every row but the first a gap above it.
 */
class GoodsShelfPadDecoration : RecyclerView.ItemDecoration() {

    private val contentPadding by lazy {
        ContextGetterUtils.getApp().resources.getDimensionPixelSize(R.dimen.item_decoration_padding)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildViewHolder(view).layoutPosition
        val column = position % spanCount
        outRect.set(
            0,
            if (position < spanCount) 0 else contentPadding,
            if (column < spanCount - 1) contentPadding else 0,
            0,
        )
    }
}
