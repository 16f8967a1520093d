/*
 * Defines the contract for a pull-to-refresh indicator. BounceLayout sends it drag offsets through
 * onDrag, checks its threshold and readiness, and starts its animation on release.
 */
package com.oplus.community.common.ui.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class BaseLoadingView : FrameLayout {
    companion object

    protected var mCanTranslation: Boolean = true
    /**
     * BounceLayout's mDragDistanceThreshold setter writes this, so the indicator and the layout
     * use one threshold value.
     */
    var mDragDistanceThreshold: Int = 0

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    abstract fun setParent(parent: ViewGroup)
    abstract fun getLoadingViewHeight(): Int
    abstract fun isThresholdReached(): Boolean
    abstract fun isReadyToRefresh(): Boolean
    abstract fun isRefreshEnabled(): Boolean
    abstract fun startLoadingAnimation()
    abstract fun onDrag(dragY: Float)

    fun setCanTranslation(canTranslation: Boolean) {
        mCanTranslation = canTranslation
    }
}
