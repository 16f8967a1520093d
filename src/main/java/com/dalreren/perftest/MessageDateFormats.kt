package com.dalreren.perftest

import java.util.Locale

/**
 * The date formats shared by the rows of one message or conversation list: made once, on the first
 * row that needs them, in the user's locale at that time.
 */
typealias HolderScope = DateFormats

/** The conversation list's name for the rows' shared date formats. */
typealias AdapterScope = DateFormats

/** The date formats of the current locale, made on first use. */
fun lazyHolderScope(): Lazy<HolderScope> = LocaleDateFormats(Locale.getDefault())

/** The date formats of the current locale, made on first use (a screen's `by dateFormats()`). */
fun dateFormats(): Lazy<DateFormatter> = LocaleDateFormats(Locale.getDefault())

object AdapterScopes {
    fun lazyScope(): Lazy<AdapterScope> = LocaleDateFormats(Locale.getDefault())
}
