/*
 * Inflates a data-bound layout and drives it through one ObservableInt holding 0 or 1. toggle,
 * play and pause only write that value, and the binding picks up each change.
 */
package com.ixlalor.community.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.ObservableInt
import ig.PlayAndPauseBinding

class PlayAndPauseView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object

    private lateinit var binding: PlayAndPauseBinding

    private val playState = ObservableInt()

    init {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context) {
        binding = PlayAndPauseBinding.inflate(LayoutInflater.from(context), this, true)
        binding.playState = playState
        // Starts at 0, the same value pause sets.
        playState.set(0)
    }

    fun toggle() {
        if (playState.get() == 0) {
            playState.set(1)
        } else {
            playState.set(0)
        }
    }

    fun play() {
        playState.set(1)
    }

    fun pause() {
        playState.set(0)
    }
}
