package com.dalreren.perftest

/**
 * Told when the user taps an editor's text: isOutOfBounds is true for a tap beside the text,
 * offset is the text offset under the tap. The editor passes isDeleteLoading, which the listener
 * calls with true when the tap landed on a span it handles, so the editor resets its input state.
 */
interface OnTextClickActionListener {
    fun onTextClick(isOutOfBounds: Boolean, offset: Int, isDeleteLoading: ((isLoading: Boolean) -> Unit)?)
}
