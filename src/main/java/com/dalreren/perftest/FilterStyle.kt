package com.dalreren.perftest

/**
 * Which character styles of a rich text are kept when it is turned into spans: all of them, none,
 * or only those whose type [allowedTypes] names (the type codes of [RichSpanStyle]).
 */
sealed class FilterStyle {

    /** The type codes kept; null keeps every type. */
    open fun allowedTypes(): List<Int>? = null

    /** Every style is kept. */
    data object Unfiltered : FilterStyle()

    /** No style is kept: the text comes out plain. */
    data object Excluded : FilterStyle() {
        override fun allowedTypes(): List<Int> = emptyList()
    }

    /**
     * Only what can be tapped or stands for content (links, mentions, topics, files, stickers) is
     * kept; the text's decoration (weight, colour, size, lines, highlight) is dropped.
     */
    data object Filtered : FilterStyle() {
        override fun allowedTypes(): List<Int> = listOf(7, 8, 9, 10, 12)
    }
}
