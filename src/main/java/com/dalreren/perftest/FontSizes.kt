package com.dalreren.perftest

/** The text sizes of the rich-text editor, as written in a `font-size` (px) of its html. */
object FontSizes {
    /** The editor's default text size, used when the html gives none it can read. */
    const val DEFAULT = 14.0f

    fun resolve(px: Int?): Float = px?.takeIf { it > 0 }?.toFloat() ?: DEFAULT
}
