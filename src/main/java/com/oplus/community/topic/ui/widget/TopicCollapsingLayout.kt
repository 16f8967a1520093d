package com.oplus.community.topic.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Header of the topic detail page, placed inside an [AppBarLayout]: follows the app bar's scroll
 * offset and tells when the header has collapsed to its toolbar (the page then shows the title in
 * the toolbar) and when the divider under the app bar should show (once nothing of the header is
 * left above the list). Each listener hears only real changes.
 */
class TopicCollapsingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    private var onCollapsedChanged: ((Boolean) -> Unit)? = null
    private var onDividerVisibleChanged: ((Boolean) -> Unit)? = null

    var isCollapsed = false
        private set
    var isDividerVisible = false
        private set

    fun setOnCollapsedChangedListener(listener: (collapsed: Boolean) -> Unit) {
        onCollapsedChanged = listener
    }

    fun setOnDividerVisibleChangedListener(listener: (visible: Boolean) -> Unit) {
        onDividerVisibleChanged = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? AppBarLayout)?.addOnOffsetChangedListener(this)
    }

    override fun onDetachedFromWindow() {
        (parent as? AppBarLayout)?.removeOnOffsetChangedListener(this)
        super.onDetachedFromWindow()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        // Collapsed once the header has scrolled past its middle; the divider shows only when it
        // has scrolled away completely.
        val scrolled = -verticalOffset
        updateCollapsed(range > 0 && scrolled * 2 >= range)
        updateDividerVisible(range > 0 && scrolled >= range)
    }

    private fun updateCollapsed(collapsed: Boolean) {
        if (collapsed != isCollapsed) {
            isCollapsed = collapsed
            onCollapsedChanged?.invoke(collapsed)
        }
    }

    private fun updateDividerVisible(visible: Boolean) {
        if (visible != isDividerVisible) {
            isDividerVisible = visible
            onDividerVisibleChanged?.invoke(visible)
        }
    }
}
