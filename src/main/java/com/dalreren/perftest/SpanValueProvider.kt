package com.dalreren.perftest

/**
 * A paragraph span of the rich-text editor (a checkbox, a quote, a list item): getValue is what two
 * spans of one style are compared by when the editor reports the styles of a selection; by default
 * the span itself.
 */
interface SpanValueProvider : RichSpan {
    fun getValue(): Any? = this
}

/** The name some of the editor's spans give SpanValueProvider. */
typealias AttachableSpan = SpanValueProvider
