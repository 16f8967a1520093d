/*
 * Serves as the pull-to-refresh header for SmartRefreshLayout, built from an inflated layout
 * holding two circular indicators. While the user drags, mProgress shows how far the pull has
 * gone; once the refresh animation starts, mLoading spins and mProgress is hidden; when the
 * refresh finishes, mLoading is hidden again. A new pull-down state makes mProgress visible again,
 * so the cycle repeats. The header moves with the content rather than staying fixed, and it never
 * opens itself.
 */
package com.oplus.community.common.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.oplus.community.common.ui.R
import com.oplus.community.resources.R as ResourcesR
import com.scwang.smart.refresh.layout.constant.RefreshState

class SmartRefreshHeader : FrameLayout, RefreshHeader {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    /**
     * Both indicators are assigned in initViews, which each constructor calls, so they exist
     * before any refresh callback runs.
     */
    private lateinit var mLoading: CircularProgressIndicator
    private lateinit var mProgress: CircularProgressIndicator

    private fun initViews(context: Context) {
        // Attaches the inflated layout as a child of this header, which is why the two indicators
        // can be looked up right after.
        LayoutInflater.from(context).inflate(R.layout.layout_refresh_loading, this, true)
        mLoading = findViewById(R.id.loading_view)
        mProgress = findViewById(R.id.progress)
    }

    override fun isSupportHorizontalDrag(): Boolean = false

    /**
     * The header slides in with the pulled content instead of staying fixed behind it.
     */
    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    @SuppressLint("RestrictedApi")
    override fun setPrimaryColors(@ColorInt vararg colors: Int) {
        // 不需要实现
    }

    override fun getView(): View = this

    /**
     * Returning false means the header declines to open on its own.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    @SuppressLint("RestrictedApi")
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        mLoading.visibility = View.GONE
        // The 100 returned here is passed back to the refresh layout as the delay, in
        // milliseconds, before the header closes.
        return 100
    }

    @SuppressLint("RestrictedApi")
    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
        // 不需要实现
    }

    @SuppressLint("RestrictedApi")
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        // 不需要实现
    }

    @SuppressLint("RestrictedApi")
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        // Percent is the pull distance over the header height, so 0.5 gives 50; pulling past the
        // header height gives values above 100.
        mProgress.progress = (percent * 100).toInt()
    }

    @SuppressLint("RestrictedApi")
    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // 不需要实现
    }

    @SuppressLint("RestrictedApi")
    override fun onStartAnimator(layout: RefreshLayout, headHeight: Int, maxDragHeight: Int) {
        mLoading.visibility = View.VISIBLE
        // Hides the drag indicator so only the spinning loader shows while the refresh runs.
        mProgress.visibility = View.GONE
    }

    @SuppressLint("RestrictedApi")
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        if (newState == RefreshState.PullDownToRefresh) {
            // Brings back the drag indicator that onStartAnimator hid, ready for the next pull.
            mProgress.visibility = View.VISIBLE
        }
    }

    /**
     * Applies the same color to both indicators: the semi-transparent white on dark backgrounds,
     * otherwise the common hint color.
     */
    fun setForceDarkMode(forceDark: Boolean) {
        if (forceDark) {
            mLoading.setIndicatorColor(resources.getColor(ResourcesR.color.white_40))
            mProgress.setIndicatorColor(resources.getColor(ResourcesR.color.white_40))
        } else {
            mLoading.setIndicatorColor(resources.getColor(ResourcesR.color.coui_common_hint_color))
            mProgress.setIndicatorColor(resources.getColor(ResourcesR.color.coui_common_hint_color))
        }
    }
}
