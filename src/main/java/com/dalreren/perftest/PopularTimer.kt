package com.dalreren.perftest

/**
 * The explore page's popular-users block advances on its own until it is stopped: stopped once a
 * guide is to be shown over the page, so the block holds still under it.
 */
object PopularTimer {
    @Volatile
    var isStopped: Boolean = false
        private set

    fun stop() {
        isStopped = true
    }
}
