package com.dalreren.perftest

import android.os.CountDownTimer

/**
 * A countdown that can be paused and resumed (the article page's reading task): it ticks every
 * [interval] ms on the main thread and tells its [Listener]; pause keeps the time left, resume
 * goes on from there, and release drops the listener so no callback comes after it.
 */
class CountDownTimer2 private constructor(
    private val completionMillis: Long,
    private val interval: Long,
) {

    interface Listener {
        fun onFinish()
        fun onTick(millisUntilFinished: Long)
    }

    /** What the reading-task countdown shows: the time left, or that it is done. */
    sealed class ReadingProgressState {
        object Finished : ReadingProgressState()
        data class Tick(val millisUntilFinished: Long) : ReadingProgressState()
    }

    private var listener: Listener? = null
    private var timer: CountDownTimer? = null
    private var millisLeft = completionMillis
    private var running = false
    private var finished = false

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** Starts (or restarts) from the time left; a finished timer does not start again. */
    fun start() {
        if (finished || running) return
        running = true
        timer = object : CountDownTimer(millisLeft, interval) {
            override fun onTick(millisUntilFinished: Long) {
                millisLeft = millisUntilFinished
                listener?.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                millisLeft = 0L
                running = false
                finished = true
                listener?.onFinish()
            }
        }.start()
    }

    fun pause() {
        if (!running) return
        running = false
        timer?.cancel()
        timer = null
    }

    fun resume() {
        start()
    }

    fun cancel() {
        pause()
        millisLeft = completionMillis
    }

    fun release() {
        pause()
        listener = null
    }

    fun isRunning(): Boolean = running

    companion object {
        fun newInstance(completionMillis: Long, interval: Long): CountDownTimer2 =
            CountDownTimer2(completionMillis, interval)
    }
}
