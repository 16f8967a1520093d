package com.dalreren.perftest

/**
 * Told about a panel that moves with the soft keyboard: the margin it keeps above the bottom, the offset it ends
 * at, and whether the keyboard is now shown.
 */
interface PanelListener {
    fun onBottomMargin(): Int

    fun onEnd(offset: Int)

    fun getSoftInputState(isShow: Boolean)
}
