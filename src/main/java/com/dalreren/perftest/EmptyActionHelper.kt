package com.dalreren.perftest

/**
 * Tells whether an editor field counts as empty: the zero-width marker characters the rich editor
 * puts in front of list and check box paragraphs are not content.
 */
interface EmptyActionHelper {
    fun isContentEmpty(text: CharSequence?): Boolean
}

class EmptyActionHelperImpl : EmptyActionHelper {
    override fun isContentEmpty(text: CharSequence?): Boolean {
        if (text.isNullOrEmpty()) {
            return true
        }
        return text.all { it in ColorIndexMapper.ignoredChars }
    }
}
