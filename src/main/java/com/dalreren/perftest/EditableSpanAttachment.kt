package com.dalreren.perftest

/**
 * A character span of the rich-text editor. priority orders the spans of one range when they are
 * written out (lower first); getValue is what two spans of one style are compared by.
 */
interface EditableSpanAttachment : RichSpan {
    val priority: Int

    fun getValue(): Any = this
}
