package com.dalreren.perftest

import android.view.View
import com.oplus.community.resources.R

/**
 * The tip that explains a comment's featured mark, shown next to the mark when it is tapped. A
 * second show() while the tip is up dismisses it, so the mark toggles the tip.
 */
class FeaturedTooltipHelper {
    private var popup: TooltipPopup? = null
    var shown = false
        private set

    fun show(anchor: View) {
        if (shown) {
            popup?.dismissTip()
            return
        }
        val context = anchor.context
        popup = TooltipPopup(context).apply {
            // The dismiss listener resets shown, however the tip closes.
            setOnDismissListener { shown = false }
            isTouchable = true
            isOutsideTouchable = true
            setTipText(context.getString(R.string.nova_community_comment_featured_tips))
            showAt(anchor)
        }
        shown = popup?.isShowing == true
    }
}
