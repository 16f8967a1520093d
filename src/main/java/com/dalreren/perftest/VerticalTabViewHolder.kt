/*
 * View holder for a vertical explore tab that sizes its container to an equal share of the screen
 * width before the base class binds the item.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.common.ui.R
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.common.utils.getScreenWidth

class VerticalTabViewHolder(
    parent: ViewGroup,
    interactor: ThreadsViewModel,
    ) : BaseViewHolder3<LayoutExploreItemTabVerticalBinding>(
    parent,
    R.layout.layout_explore_item_tab_vertical,
    interactor,
) {

    /**
     * An ExploreTabItem uses its tabCount as the column count; any other item fills one column.
     */
    private fun getColumnCount(bean: HomeItemType<*>): Int {
        return if(bean is ExploreTabItem) {
            bean.data.tabCount
        } else 1
    }

    override fun bind(bean: HomeItemType<*>) {
        dataBinding?.let { dataBinding ->
            dataBinding.llVertical.apply {
                val mLayoutParams = layoutParams
                // The width is the screen width minus 6 dp on each side, divided across the
                // columns. For example, a 1080 px screen with 6 dp = 18 px and 3 columns gives
                // (1080 - 36) / 3 = 348 px.
                mLayoutParams.width = (context.getScreenWidth() - context.dpToPx(6f)  * 2)/ getColumnCount(bean)
                // The layout params are reassigned so the view picks up the new width.
                layoutParams = mLayoutParams
            }
        }
        super.bind(bean)
    }
}
