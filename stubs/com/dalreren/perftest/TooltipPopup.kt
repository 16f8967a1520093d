/*
 * Stand-in: the vendor UI library's tooltip popup (a bubble with one line of text, shown next to an
 * anchor view) is not in the tree. This one is a plain PopupWindow holding a TextView on a rounded
 * dark background, shown below its anchor, or above/below/beside it when a direction is given.
 */
package com.dalreren.perftest

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

class TooltipPopup(context: Context) : PopupWindow(context) {
    private val textView: TextView

    init {
        val density = context.resources.displayMetrics.density
        val pad = (12 * density).toInt()
        textView = TextView(context).apply {
            setTextColor(Color.WHITE)
            setPadding(pad, pad / 2, pad, pad / 2)
            background = GradientDrawable().apply {
                setColor(0xE6333333.toInt())
                cornerRadius = 8 * density
            }
        }
        contentView = FrameLayout(context).apply {
            addView(textView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun getTextView(): TextView = textView

    /** The bubble's icon; this stand-in's bubble holds text only, so there is none. */
    fun getIconView(): android.widget.ImageView? = null

    fun setTipText(text: CharSequence?) {
        textView.text = text
    }

    fun setText(text: CharSequence?) = setTipText(text)

    /** Shows the tip below [anchor]. */
    fun showAt(anchor: View) {
        if (anchor.windowToken == null) return
        showAsDropDown(anchor)
    }

    fun showTooltip(anchor: View) = showAt(anchor)

    /** Shows the tip on the given side of [anchor] (a Gravity value: TOP, BOTTOM, START or END). */
    fun showAtDirection(anchor: View, direction: Int) {
        if (anchor.windowToken == null) return
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val w = contentView.measuredWidth
        val h = contentView.measuredHeight
        when (direction) {
            Gravity.TOP -> showAsDropDown(anchor, 0, -(anchor.height + h))
            Gravity.START, Gravity.LEFT -> showAsDropDown(anchor, -w, -(anchor.height + h) / 2)
            Gravity.END, Gravity.RIGHT -> showAsDropDown(anchor, anchor.width, -(anchor.height + h) / 2)
            else -> showAsDropDown(anchor)
        }
    }

    fun show(anchor: View, direction: Int) = showAtDirection(anchor, direction)

    fun dismissTip() = dismiss()

    fun dismissTooltip() = dismiss()
}
