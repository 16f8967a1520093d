package com.dalreren.perftest

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.ItemDecoration] that applies uniform spacing to all items except the first.
 *
 * This decoration automatically adapts its behavior based on the orientation of the [LinearLayoutManager]
 * and the layout direction of the [RecyclerView]:
 * * For **horizontal** lists:
 * * - In **LTR** (Left-to-Right) environments, [spacing] is applied to the **start** (left).
 * * - In **RTL** (Right-to-Left) environments, [spacing] is applied to the **end** (right).
 * * For **vertical** lists, [spacing] is applied to the **top** of the item.
 *
 * The first item in the list is always excluded from the spacing to prevent unwanted padding at
 * the beginning of the scrollable area.
 *
 * @param spacing The amount of space to apply, typically in pixels.
 * The caller is responsible for converting [Dp] to pixels if necessary.
 */
class SpacingItemDecoration2(
    private val spacing: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Retrieves the offsets to be applied to the specific item [view].
     * * For **horizontal** lists, the calculation determines whether to apply spacing to [Rect.left]
     * or [Rect.right] based on the **Layout Direction (RTL/LTR)**.
     * * For **vertical** lists, the [spacing] is always applied to [Rect.top].
     * * The first item in the list is always excluded from the offset to ensure no extra space
     * is added at the start of the list.
     *
     * @param outRect The [Rect] to receive the output offsets.
     * @param view The child view to decorate.
     * @param parent The [RecyclerView] this decoration is being attached to.
     * @param state The current state of RecyclerView.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Layout managers that are not LinearLayoutManager get no offsets at all, since
        // orientation is read only from LinearLayoutManager.
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        val isRtl = parent.isLayoutRtl()
        // Returns NO_POSITION (-1) for views without an adapter position, and the > 0 check skips
        // those too.
        val adapterPosition = parent.getChildAdapterPosition(view)

        if (adapterPosition > 0) { // first item no need to set span
            if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
                // In RTL the preceding item sits to the right, so the gap goes on the right edge.
                if (isRtl) {
                    outRect.right = spacing
                } else {
                    outRect.left = spacing
                }
            } else {
                // The top offset puts the gap between each item and the one above it. Nothing is
                // added below the last item.
                outRect.top = spacing
            }
        }
    }
}
