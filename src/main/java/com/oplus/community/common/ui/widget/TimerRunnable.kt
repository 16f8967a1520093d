/*
 * A Runnable that, when run, notifies the most recently set listener, and does nothing while none
 * is set.
 */
package com.oplus.community.common.ui.widget

class TimerRunnable : Runnable{
    interface TimerListener {
        fun onTimerReached()
    }

    private var listener : TimerListener? = null

    fun setListener(listener: TimerListener?) {
        this.listener = listener
    }
    override fun run() {
        listener?.onTimerReached()
    }
}
