package com.dalreren.perftest

/**
 * A span laid over a run of adjacent paragraphs that share a list type; [T] is the span that
 * marks one item of the group.
 */
interface BaseGroupSpan<T : RichSpan> : RichSpan
