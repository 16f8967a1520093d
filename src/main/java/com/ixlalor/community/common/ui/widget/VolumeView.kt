/*
 * Two-state toggle whose state is pushed into a data-bound layout; it starts at 0, which isOn
 * reports as on.
 */
package com.ixlalor.community.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import databinding.VolumeViewBinding

class VolumeView : FrameLayout {

    private lateinit var mBinding: VolumeViewBinding

    @Suppress("MemberVisibilityCanPrivate")
    internal companion object {
        const val DEFAULT_VISIBILITY = View.GONE
    }

    /**
     * 当前状态
     */
    private var state: Int = -1

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }


    private fun initView(context: Context) {
        mBinding = VolumeViewBinding.inflate(LayoutInflater.from(context), this, true)

        state = 0
        mBinding.state = state
    }

    /**
     * 设置状态
     *
     */
    fun toggle() {
        // Flips between 0 and 1; any other value returns to 0.
        state = when (state) {
            0 -> {
                1
            }

            1 -> {
                0
            }

            else -> {
                0
            }
        }
        // The bound layout follows only after the new state is written to the binding.
        mBinding.state = state
    }

    fun isOn() = state == 0

}
