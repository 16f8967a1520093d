/*
 * A FrameLayout that inflates a bound volume layout and keeps a two-valued state. It pushes that
 * state to binding.volumeState at construction and after every toggle, so the bound views follow
 * it.
 */
package com.oplus.community.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dalreren.perftest.VolumeBindingBase

class VolumeView : FrameLayout {
    private val binding: VolumeBindingBase

    /**
     * Holds -1 only until a constructor sets STATE_LOW.
     */
    private var state = -1

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = VolumeBindingBase.inflate(LayoutInflater.from(context), this, true)
        state = STATE_LOW
        binding.volumeState = state
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = VolumeBindingBase.inflate(LayoutInflater.from(context), this, true)
        state = STATE_LOW
        binding.volumeState = state
    }

    /**
     * Returns true exactly while the state is STATE_LOW, the value set at construction.
     */
    fun isOn() = state == STATE_LOW

    /**
     * Each call switches between STATE_LOW and STATE_ON and rebinds the new value.
     */
    fun toggle() {
        state = if (state == STATE_LOW) {
            STATE_ON
        } else {
            STATE_LOW
        }
        binding.volumeState = state
    }

    companion object {
        private const val STATE_LOW = 0
        private const val STATE_ON = 1
    }
}
