package com.dalreren.perftest

import android.view.View
import com.oplus.community.resources.R

/**
 * The tip beside a featured comment: [show] opens it at the anchor, a second call while it is shown
 * dismisses it; [isShown] tells whether it is open.
 */
class FeaturedTipsHelper {
    private var popup: TooltipPopup? = null
    var isShown = false
        private set

    fun show(anchor: View) {
        if (isShown) {
            popup?.dismissTip()
            return
        }
        val context = anchor.context
        popup = TooltipPopup(context).apply {
            setOnDismissListener { isShown = false }
            isTouchable = true
            isOutsideTouchable = true
            setTipText(context.getString(R.string.nova_community_comment_featured_tips))
            showAt(anchor)
        }
        isShown = true
    }
}
