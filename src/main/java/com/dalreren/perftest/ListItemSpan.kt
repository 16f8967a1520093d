package com.dalreren.perftest

/**
 * A paragraph span that marks a list and its nesting level (1 = top level); addItem hands back the
 * span that marks one item of the list.
 */
interface ListItemSpan<T : RichSpan> : SpanValueProvider, BaseGroupSpan<T> {
    var listLevel: Int

    fun addItem(item: T): T

    fun addItem(index: Int, item: T): T
}
