package com.dalreren.perftest

/**
 * The draft item behind a placeholder row of the comment detail: the row that stands where the
 * comment was once it is deleted or hidden ([type] 2), with the hint it shows, if any.
 */
class PlaceholderData private constructor(val type: Int) : BaseDraftItem() {
    var hintText: CharSequence? = null
        private set

    fun setHintText(text: CharSequence?) {
        hintText = text
    }

    companion object {
        fun create(type: Int): PlaceholderData = PlaceholderData(type)
    }
}
