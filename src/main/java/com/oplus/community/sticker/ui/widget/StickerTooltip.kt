/*
 * Shows a square preview popup above an anchor view. The popup is sized from a dimension resource
 * and styled from the StickerTooltip attributes. The constructor reads colour, corner radius,
 * arrow size and vertical offset, falling back to the companion's default style, and then
 * configures one PopupWindow. showWith places that window in screen coordinates over the anchor,
 * and dismiss hides it and drops its content view.
 */
package com.oplus.community.sticker.ui.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.annotation.ColorInt
import com.dalreren.perftest.Popup
import com.dalreren.perftest.TagDrawableBase
import com.oplus.community.sticker.R

/**
 * A popup window that shows a sticker preview.
 */
internal class StickerTooltip @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultStyleAttr,
    defStyleRes: Int = defaultStyleRes
) : Popup {

    private val handler = Handler(context.mainLooper)
    private val tooltipHelper = TagDrawableBase()

    @ColorInt
    private val backgroundColor: Int
    private val cornerRadius: Float
    private val arrowSize: Float
    private val verticalOffset: Int
    private val popupWindow: PopupWindow
    private val popupWidth: Int
    private var anchorView: View? = null

    /**
     * Width and height both use this one dimension, so the popup is square.
     */
    init {
        popupWidth =
            context.resources.getDimensionPixelSize(R.dimen.sticker_preview_popup_width)

        context.obtainStyledAttributes(
            attrs, R.styleable.StickerTooltip,
            defStyleAttr, defStyleRes
        ).run {
            // When an attribute is absent, the background falls back to the colour resource, and
            // radius, arrow size and offset fall back to zero.
            backgroundColor = getColor(
                R.styleable.StickerTooltip_colorPopupBackground,
                context.resources.getColor(R.color.sticker_popup_background_color, null)
            )
            cornerRadius = getDimension(R.styleable.StickerTooltip_cornerRadius, 0.0f)
            arrowSize = getDimension(R.styleable.StickerTooltip_arrowSize, 0.0f)
            verticalOffset =
                getDimensionPixelOffset(R.styleable.StickerTooltip_verticalOffset, 0)
            recycle()
        }

        // Built once here and reused by every showWith call.
        popupWindow = PopupWindow(context, attrs, defStyleAttr, defStyleRes).apply {
            windowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
            inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            // With clipping on, the popup is kept within the screen edges.
            isClippingEnabled = true
            // Outside touches combined with focusable let a tap outside the popup dismiss it.
            isOutsideTouchable = true
            isTouchable = true
            isFocusable = true
        }

    }

    override fun dismiss() {
        popupWindow.dismiss()
        // Clearing the content view releases the previous preview content once the popup is
        // hidden.
        popupWindow.contentView = null
    }

    override val isShowing: Boolean get() = popupWindow.isShowing

    override fun showWith(anchor: View) {
        anchorView = anchor

        popupWindow.width = popupWidth
        popupWindow.height = popupWidth

        // The popup is centred horizontally over the anchor and placed above it on screen.
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // Example: an anchor at x=100, y=500 with width 60, a popup of 200 and an offset of 10
        // gives x=100+(60-200)/2=30 and y=500-200-10=290; integer division drops any half pixel.
        popupWindow.showAtLocation(
            /* parent = */ anchorView?.rootView,
            /* gravity = */ Gravity.NO_GRAVITY,
            /* x = */ location[0] + (anchor.width - popupWidth) / 2,
            /* y = */ location[1] - popupWidth - verticalOffset
        )
    }

    companion object {

        /**
         * Used when the caller passes no style attribute or style resource, through the
         * JvmOverloads defaults.
         */
        private val defaultStyleAttr = R.attr.stickerTooltip
        private val defaultStyleRes = R.style.StickerTooltip
    }
}
