/*
 * Caps a RecyclerView's height by swapping the vertical measure spec for an AT_MOST spec built
 * from a dimension resource, and prints child-layout exceptions instead of throwing them.
 */
package com.heytap.store.base.core.manager

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.platform.tools.ResourcesUtils

/**
 * 支持最大高度的LayoutManager
 */
class MaxHeightLinearLayoutManager constructor(
    context: Context,
    orientation: Int,
    @DimenRes
    private val maxHeightRes: Int = -1
) : LinearWrapperLayoutManager(context, orientation, false) {

    /**
     * Any exception from the parent layout pass is printed and swallowed, so layout errors never
     * reach the RecyclerView.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
           e.printStackTrace()
        }
    }

    override fun setMeasuredDimension(childrenBounds: Rect, wSpec: Int, hSpec: Int) {

        var measureSpec = 0
        // With the default -1 the parent's hSpec is kept; otherwise hSpec is ignored, so with a
        // 500px limit 800px of content measures 500px and 300px measures 300px.
        if (maxHeightRes != -1) {
            val maxHeight = ResourcesUtils.getDimensionPixelOffset(maxHeightRes)
            measureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        } else {
            measureSpec = hSpec
        }

        super.setMeasuredDimension(childrenBounds, wSpec, measureSpec)
    }

}
