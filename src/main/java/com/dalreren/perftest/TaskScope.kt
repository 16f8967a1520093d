package com.dalreren.perftest

import java.util.Locale

/** The chat screen's name for the date formats it hands to its view model's loads, polls and sends. */
typealias TaskScope = DateFormats

/** The date formats of the current locale, made on first use (the chat screen's `by lazyTaskScope()`). */
fun lazyTaskScope(): Lazy<TaskScope> = LocaleDateFormats(Locale.getDefault())
