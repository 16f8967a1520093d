/*
 * Two-tab bar whose click handlers run the caller's action and then count toward a double tap,
 * while selectTab restyles the pair. Two clicks within the pending window, on either tab, post an
 * event on the event_home_click_to_top LiveDataBus channel.
 */
package com.ixlalor.community.common.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixlalor.community.bus.LiveDataBus
import com.ixlalor.community.common.ui.R
import databinding.TabPageLayoutBinding

class TabPageLayout : LinearLayout {

    private lateinit var mBinding: TabPageLayoutBinding

    private var homeClickPending: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding(context)
    }

    private fun initBinding(context: Context) {
        mBinding = TabPageLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setExploreClick(block: () -> Unit) {
        mBinding.tabExplore.setOnClickListener {
            block()
            notifyHomeClick()
        }
    }

    fun setMyCircle(block: () -> Unit) {
        mBinding.tabMyCircle.setOnClickListener {
            block()
            notifyHomeClick()
        }
    }

    /**
     * Bold text in the primary color marks the selected tab; values other than 0 and 1 change
     * nothing.
     */
    fun selectTab(tab: Int) {
        when (tab) {
            0 -> {
                applyTabStyle(mBinding.tabExplore, Typeface.BOLD, R.color.coui_common_primary_color)
                applyTabStyle(mBinding.tabMyCircle, Typeface.NORMAL, R.color.coui_common_secondary_color)
            }

            1 -> {
                applyTabStyle(mBinding.tabExplore, Typeface.NORMAL, R.color.coui_common_secondary_color)
                applyTabStyle(mBinding.tabMyCircle, Typeface.BOLD, R.color.coui_common_primary_color)
            }
        }
    }

    private fun applyTabStyle(textView: TextView, style: Int, colorRes: Int) {
        textView.setTextColor(ContextCompat.getColor(textView.context, colorRes))
        textView.typeface = Typeface.defaultFromStyle(style)
    }

    private fun notifyHomeClick() {
        // A click while the flag is still set posts the event. Each click sets the flag and
        // schedules its own clear after 200 ms, and earlier clears are not cancelled. Clicks at 0,
        // 150 and 250 ms post once, at 150; the clear scheduled at 0 ms fires at 200, so the click
        // at 250 does not post.
        if (homeClickPending) {
            LiveDataBus.get("event_home_click_to_top").post(Unit)
        }
        homeClickPending = true
        postDelayed({ homeClickPending = false }, 200)
    }

}
