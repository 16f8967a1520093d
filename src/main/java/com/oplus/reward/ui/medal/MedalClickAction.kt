package com.oplus.reward.ui.medal

/**
 * Forwards the item's index and text to the click callback.
 */
private class MedalClickAction(
    private val callback: (level: Int, iconUrl: String) -> Unit,
    private val index: Int,
    private val text: String
) : () -> Unit {

    /**
     * Lets this object be passed wherever a plain no-argument click handler is expected.
     */
    override fun invoke() {
        invokeCallback()
    }

    fun invokeCallback() {
        // The index goes in as the level and the text as the icon URL, in that order.
        callback.invoke(index, text)
    }
}
