package com.oplus.community.circle.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * The bar of the circle header that sits in an AppBarLayout: it follows the app bar's offset and
 * reports whether the app bar is fully collapsed (true) or not (false), once per change.
 */
class CollapsedBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    private var appBarLayout: AppBarLayout? = null
    private var onCollapseStateChanged: ((Boolean) -> Unit)? = null
    private var collapsed: Boolean? = null

    fun setOnCollapseStateChanged(listener: (Boolean) -> Unit) {
        onCollapseStateChanged = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        var parent = parent
        while (parent != null && parent !is AppBarLayout) {
            parent = parent.parent
        }
        appBarLayout = parent?.also { it.addOnOffsetChangedListener(this) }
    }

    override fun onDetachedFromWindow() {
        appBarLayout?.removeOnOffsetChangedListener(this)
        appBarLayout = null
        super.onDetachedFromWindow()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val isCollapsed = range > 0 && abs(verticalOffset) >= range
        if (collapsed != isCollapsed) {
            collapsed = isCollapsed
            onCollapseStateChanged?.invoke(isCollapsed)
        }
    }
}
