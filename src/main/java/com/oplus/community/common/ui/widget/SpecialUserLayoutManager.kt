/*
 * Measures RecyclerView items so that, in horizontal orientation, their width is set by this
 * manager instead of by their own layout params. On a large layout exactly five items and four
 * gaps fill the space inside the padding; otherwise every item gets a fixed width. In vertical
 * orientation the item's own width is used, and the height always comes from its layout params.
 * Item decoration insets and margins are counted as used space before the child is measured.
 */
package com.oplus.community.common.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.utils.useLargeLayout
import com.oplus.community.resources.R as ResourcesR

/**
 * 特殊用户推荐布局管理器，支持横向滑动与自适应宽度。
 */
class SpecialUserLayoutManager(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * 用于缓存item装饰的Rect。
     */
    private val tempDecorRect = Rect()

    override fun measureChildWithMargins(child: View, _widthUsed: Int, _heightUsed: Int) {
        val lp = child.layoutParams as RecyclerView.LayoutParams
        // Reuses one Rect for every child so that measuring allocates nothing per item.
        calculateItemDecorationsForChild(child, tempDecorRect)

        // 计算实际已用宽高
        val usedWidth = _widthUsed + tempDecorRect.left + tempDecorRect.right
        val usedHeight = _heightUsed + tempDecorRect.top + tempDecorRect.bottom

        val horizontal = orientation == HORIZONTAL

        // 计算子视图的宽度规格
        val widthSpec: Int = getChildMeasureSpec(
            width, widthMode, paddingLeft + paddingRight +
                    lp.leftMargin + lp.rightMargin + usedWidth,
            if (horizontal) {
                // A non-negative size here makes the child measure at exactly this width, even
                // though the list scrolls horizontally.
                computeItemWidth(child.context)
            } else {
                lp.width
            },
            canScrollHorizontally()
        )
        // 计算子视图的高度规格
        val heightSpec: Int = getChildMeasureSpec(
            height, heightMode, paddingTop + paddingBottom +
                    lp.topMargin + lp.bottomMargin + usedHeight,
            lp.height,
            canScrollVertically()
        )
        child.measure(widthSpec, heightSpec)
    }

    /**
     * 计算每个子视图的宽度。大屏显示5个，小屏固定宽度。
     * @param context 上下文
     * @return 子视图宽度（像素）
     */
    private fun computeItemWidth(context: Context): Int {
        return if (context.useLargeLayout()) {
            ((width - paddingLeft - paddingRight - getSpacing(context) * 4) / 5).toInt()
        } else {
            // On smaller layouts items keep a constant width, and the visible count depends on the
            // screen width.
            context.resources.getDimensionPixelSize(ResourcesR.dimen.dp_100)
        }
    }

    companion object {
        /**
         * 获取间距。
         * @param context 上下文
         * @return 间距（像素）
         */
        fun getSpacing(context: Context): Float {
            // Returns the raw float pixel value, so the rounding happens only after the division
            // above.
            return context.resources.getDimension(ResourcesR.dimen.dp_8)
        }
    }
}
