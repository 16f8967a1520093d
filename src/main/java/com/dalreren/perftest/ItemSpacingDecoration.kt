/*
 * RecyclerView decoration that sets the dp_20 dimension as the left and right offset of every item
 * and keeps the default top and bottom offsets.
 */
package com.dalreren.perftest

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.platform.tools.ResourcesUtils
import com.ixlalor.store.R

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Resolved to pixels again on every offset pass rather than cached.
        val dp20 =
            ResourcesUtils.getDimensionPixelOffset(R.dimen.dp_20)

        outRect.left = dp20
        outRect.right = dp20
    }

}
