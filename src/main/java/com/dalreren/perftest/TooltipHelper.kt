/*
 * Shows, or toggles off, a merged-discussion tooltip anchored to a view, then restyles the popup's
 * views. The text container and text go full width, sibling arrow images get a down-arrow
 * background, the icon is hidden, and the bubble gets a custom background with a negative 1 dp
 * bottom margin. The shown flag and popup reference are shared between calls, and the dismiss
 * listener resets shown.
 */
package com.dalreren.perftest

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.forEach
import androidx.core.view.updateLayoutParams
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.resources.R

class TooltipHelper {
    private var popup: TooltipPopup? = null
    /**
     * Set when a popup is shown; cleared only by the popup's dismiss listener.
     */
    var shown = false
        private set

    fun show(anchor: View) {
        val context = anchor.context
        // A second call while shown dismisses the current tip instead of opening another.
        if (shown) {
            popup?.dismissTip()
            return
        }
        TooltipPopup(context).apply {
            // Resets shown on any dismissal, so the next show call opens a new tip.
            this.setOnDismissListener {
                shown = false
            }
            isTouchable = true
            isOutsideTouchable = true
            update()
            setTipText(
                context.getString(R.string.nova_community_comment_merged_discussion_tips)
            )
            showAt(anchor)
        }
            .also {
                shown = true
                // Stored so a later show call can dismiss this popup.
                popup = it
            }

        val textContainer = popup?.getTextView()?.parent as? ViewGroup?

        textContainer?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            leftMargin = 0
            rightMargin = 0
        }

        // The bubble is taken as the text view's grandparent; its parent holds the arrow images.
        val bubble = popup?.getTextView()?.parent?.parent
        if (bubble != null) {
            val group = bubble.parent as? ViewGroup?
            if (group != null) {
                // Every ImageView child of that group gets the down-arrow background, not just the
                // first.
                group.forEach {
                    (it as? ImageView?)?.apply {
                        background = ResourceCompat.getDrawable(
                            context,
                            R.drawable.tool_tips_arrow_down
                        )
                    }
                }

                popup?.getTextView()?.apply {
                    updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        leftMargin = context.dpToPx(8f)
                        rightMargin = context.dpToPx(8f)
                    }
                    setTextColor(context.getColor(R.color.color_text_secondary))
                }
                // The icon is hidden only when the bubble and its parent group are found.
                popup?.getIconView()?.visibility = View.GONE
            }
        }

        // If bubble is not a ViewGroup, the background and margin changes below are skipped.
        val bubbleLayout = bubble as? ViewGroup?

        bubbleLayout?.background = ResourceCompat.getDrawable(
            context,
            R.drawable.custom_tool_tips_background
        )

        bubbleLayout?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Pulls the bubble down by 1 dp.
            bottomMargin = -context.dpToPx(1f)
        }
    }
}
