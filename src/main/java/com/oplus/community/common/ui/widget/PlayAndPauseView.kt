/*
 * Shows a play or pause state through an inflated data-binding layout. The layout receives the
 * view's ObservableInt, so the binding observes each state change made here. The view starts
 * paused: play and pause set the state directly, and togglePlayPause flips it.
 */
package com.oplus.community.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.ObservableInt
import com.dalreren.perftest.PlayAndPauseBinding

/**
 * 播放暂停视图
 */
class PlayAndPauseView : FrameLayout {
    private lateinit var binding: PlayAndPauseBinding

    private val playState = ObservableInt()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initialize(context)
    }

    private fun initialize(context: Context) {
        binding = PlayAndPauseBinding.inflate(LayoutInflater.from(context), this, true)
        // The binding holds this same ObservableInt, so later sets reach the layout without
        // binding again.
        binding.playState = playState
        playState.set(DETAIL_STATE_PAUSE)
    }

    /**
     * 播放
     */
    fun play() {
        playState.set(DETAIL_STATE_PLAY)
    }

    /**
     * 暂停
     */
    fun pause() {
        playState.set(DETAIL_STATE_PAUSE)
    }

    /**
     * 设置显示的开关状态
     */
    fun togglePlayPause() {
        // Any value other than pause counts as playing, so toggling from it goes to pause.
        if (playState.get() == DETAIL_STATE_PAUSE) {
            playState.set(DETAIL_STATE_PLAY)
        } else {
            playState.set(DETAIL_STATE_PAUSE)
        }
    }

    companion object {
        /**
         * 0 is also ObservableInt's default value, so the view reads as paused even before
         * initialize sets it.
         */
        private const val DETAIL_STATE_PAUSE = 0
        private const val DETAIL_STATE_PLAY = 1
    }
}
