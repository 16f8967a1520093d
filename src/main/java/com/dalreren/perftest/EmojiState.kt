package com.dalreren.perftest

import android.os.Handler
import android.os.Looper

/**
 * The publisher's queue of delayed editor tasks (the sticker/emoji panel and the keyboard are given
 * time to settle before the task runs). Tasks run on the main thread.
 */
class EmojiState {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Drops the tasks still waiting from an earlier screen, so that they don't run against a new one.
     */
    fun initialize() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Runs [task] on the main thread after [delayTime] milliseconds; a null task posts nothing.
     */
    fun postDelayed(delayTime: Long, task: (() -> Unit)?) {
        task ?: return
        handler.postDelayed({ task() }, delayTime)
    }
}
