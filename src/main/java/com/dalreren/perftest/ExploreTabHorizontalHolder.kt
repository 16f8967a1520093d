/*
 * View holder for a horizontal explore tab row that sizes its container to one column's share of
 * the screen before the base binding runs.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.common.ui.R
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.common.utils.getScreenWidth

/**
 * explore tab horizontal
 */
class ExploreTabHorizontalHolder(
    parent: ViewGroup, handler: ThreadsViewModel
) : BaseViewHolder3<LayoutExploreItemTabHorizontalBinding>(
    parent, R.layout.layout_explore_item_tab_horizontal, handler
) {

    override fun bind(bean: HomeItemType<*>) {
        dataBinding?.llHorizontal?.apply {
            layoutParams = layoutParams.apply {
                // Screen width minus 6dp on each side, divided by the column count. If dpToPx(6f)
                // is 18, a 1080px screen with 4 tabs gives (1080 - 36) / 4 = 261px. Beans other
                // than ExploreTabItem get one column, which is the full width.
                this.width =
                    (context.getScreenWidth() - context.dpToPx(6f) * 2) / getColumnCount(bean)
            }
        }
        super.bind(bean)
    }

    private fun getColumnCount(bean: HomeItemType<*>): Int {
        return if (bean is ExploreTabItem) {
            bean.data.tabCount
        } else {
            1
        }
    }
}
