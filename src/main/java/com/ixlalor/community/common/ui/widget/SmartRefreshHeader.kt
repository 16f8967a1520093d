/*
 * Header that inflates layout_refresh_loading and switches between two circular indicators as its
 * d_2 overrides are called. k writes drag progress to progressView as a value scaled by 100. m
 * shows progressView when entering b_2.PullDownToRefresh, i swaps it for loadingView, and d hides
 * loadingView and returns 100.
 */
package com.ixlalor.community.common.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.ixlalor.community.common.ui.R
import qm.d_2
import qm.e_2
import qm.f_2
import rm.b_2
import rm.c_2

/**
 * 下拉刷新的头部
 *
 */
class SmartRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), d_2 {
    private lateinit var progressView: CircularProgressIndicator
    private lateinit var loadingView: CircularProgressIndicator

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_refresh_loading, this, true)
        loadingView = findViewById(R.id.loading_view)
        progressView = findViewById(R.id.progress)
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): c_2 {
        return c_2.d
    }

    @SuppressLint("RestrictedApi")
    override fun setPrimaryColors(vararg colors: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun d(layout: f_2, success: Boolean): Int {
        // Hides only loadingView, so progressView keeps whatever visibility it had; 100 is
        // returned whether success is true or false.
        loadingView.visibility = View.GONE
        return 100
    }

    @SuppressLint("RestrictedApi")
    override fun i(layout: f_2, height: Int, maxDragHeight: Int) {
        // loadingView replaces progressView here, and only m shows progressView again, on a
        // transition into b_2.PullDownToRefresh.
        loadingView.visibility = View.VISIBLE
        progressView.visibility = View.GONE
    }

    @SuppressLint("RestrictedApi")
    override fun c(percent: Float, offset: Int, headerHeight: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun p(refreshLayout: f_2, height: Int, maxDragHeight: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun k(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        // percent is scaled to hundredths and truncated: 0.456 becomes 45.6 and then 45, while
        // values above 1 give more than 100.
        progressView.progress = (percent * 100).toInt()
    }

    @SuppressLint("RestrictedApi")
    override fun m(refreshLayout: f_2, oldState: b_2, newState: b_2) {
        // Only this new state changes visibility; every other transition leaves both indicators as
        // they are.
        if (newState == b_2.PullDownToRefresh) {
            progressView.visibility = View.VISIBLE
        }
    }

    @SuppressLint("RestrictedApi")
    override fun q(kernel: e_2, height: Int, maxDragHeight: Int) {
    }

    override fun e(): Boolean {
        return false
    }
}
