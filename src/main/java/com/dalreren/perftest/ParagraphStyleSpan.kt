package com.dalreren.perftest

/**
 * A paragraph span that carries a value (a list number, a checkbox state, an alignment), read
 * through [getValue].
 */
interface ParagraphStyleSpan : BaseParagraphSpan, SpanValueProvider
