/*
 * A pull-to-refresh header for the SmartRefreshLayout library, built from an inflated data-binding
 * layout that holds a progress bar and a percent text. While the user drags, onMoving turns the
 * drag percent into determinate progress. onStateChanged switches the bar to indeterminate once
 * the header is released. On RefreshFinish it hides the bar, shows the text, and later puts the
 * bar back into determinate mode. isFinish is the shared state: onStateChanged sets it, onMoving
 * clears it when a new drag starts, and updateVisibility reads it to decide which of the two views
 * is shown.
 */
package com.ixlalor.store.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import com.heytap.store.base.core.util.postDelayed
import com.heytap.store.platform.tools.SizeUtils
import com.dalreren.perftest.ProgressLayoutBinding
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.ixlalor.store.R
import com.scwang.smart.refresh.layout.constant.RefreshState

/**
 * type only picks the top padding in applyPadding; the bottom padding is 16dp whatever its value.
 */
class RefreshLoadingVModel(context: Context, private var type: Int) : RefreshHeader {
    companion object

    private val isFinish = ObservableBoolean(false)

    private var binding: ProgressLayoutBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.component_refresh_loading_normal, null, true
        )

    /**
     * Starting in determinate mode means the first pull fills the bar in proportion to the drag,
     * not with a spinning animation.
     */
    init {
//        设置当前下拉组件的初始状态
        setIndeterminateMode(false)
    }

    /**是否相应不定模式的参数设置 */
    private fun setIndeterminateMode(indeterminate: Boolean) {
        // onMoving calls this on every drag step, so the early return avoids reassigning the same
        // mode over and over.
        if (indeterminate == binding.progressBar.indeterminateMode) return
//        更新相应系数
        binding.progressBar.indeterminateMode = indeterminate
    }

    /**设置当前组件的padding值**/
    private fun applyPadding() {
        // For example, type 1 gives a 90dp top, type 2 gives 40dp, and 0 or any other value gives
        // 16dp.
        val paddingTop = when (type) {
            1 -> {
                90
            }
            2 -> {
                40
            }
            else -> {
                16
            }
        }

        // SizeUtils.dp2px turns the dp values into pixels, so the spacing keeps its size across
        // screen densities.
        binding.root.setPadding(0, SizeUtils.dp2px(paddingTop), 0, SizeUtils.dp2px(16))
    }

    /**
     * Exactly one of the two views is visible at a time. The hidden one is GONE, so it takes up no
     * layout space.
     */
    private fun updateVisibility() {
        if (isFinish.get()) {
            binding.percentText.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        } else {
            binding.percentText.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
        }
    }


    /**
     * The padding is applied again on each call, so the header uses the value of type as it is at
     * that moment.
     */
    override fun getView(): View {
        applyPadding()
        return binding.root
    }

    /**
     * Translate makes the header move along with the content as it is pulled, rather than being
     * stretched.
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun autoOpen(
        duration: Int, dragRate: Float, animationOnly: Boolean
    ): Boolean {
        return false
    }

    @SuppressLint("RestrictedApi")
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun onHorizontalDrag(
        percentX: Float, offsetX: Int, offsetMax: Int
    ) {
    }

    @SuppressLint("RestrictedApi")
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The layout keeps the header open this many milliseconds after finishing. This matches
        // the 1000L delay in onStateChanged, so the bar is reset while the finish text is still
        // showing.
        return 1000
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    @SuppressLint("RestrictedApi")
    override fun setPrimaryColors(vararg colors: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    /**
     * percent is the pull relative to the header height. For example, 0.4 sets progress 40. Past
     * 1, the bar keeps its last value while the header is pulled further.
     */
    @SuppressLint("RestrictedApi")
    override fun onMoving(
        isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int
    ) {
        //        处于完成状态就跳回拖动状态
        if (isFinish.get()) {
            // Only a real drag leaves the finish state. Movement that is not a drag leaves the
            // finish text in place.
            if (isDragging) {
//                标识未完成
                isFinish.set(false)
//                更新组件显示状态
                updateVisibility()
            }
        }

//        在拖动状态且拖动百分比不大于1的状态下
        if (isDragging && percent <= 1) {
//            切换到常规精度模式
            setIndeterminateMode(false)
            //            修改拖动的进度
            binding.progressBar.progress = percent * 100
        }
    }

    /**
     * RefreshFinish is the only state that sets isFinish. Every other state clears it and shows
     * the progress bar again.
     */
    @SuppressLint("RestrictedApi")
    override fun onStateChanged(
        refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState
    ) {
        isFinish.set(newState == RefreshState.RefreshFinish)
        updateVisibility()
        when (newState) {
            RefreshState.RefreshReleased -> {
                setIndeterminateMode(true)
            }
            RefreshState.RefreshFinish -> {
                // The bar is hidden during finish, so the mode switch scheduled here is not seen.
                // It makes sure the next pull starts in determinate mode.
                postDelayed(1000L) {
                    setIndeterminateMode(false)
                }
            }
            else -> {
            }
        }
    }
}
