package com.dalreren.perftest

/**
 * Only the start of the animation is reported. There is no end or progress callback.
 */
interface ImeAnimListener {

    /**
     * Called when the IME animation starts.
     */
    fun onImeAnimStart()
}
