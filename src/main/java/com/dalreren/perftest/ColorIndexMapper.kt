package com.dalreren.perftest

import androidx.annotation.ColorInt

/**
 * The rich editor's font-colour palette and marker characters.
 *
 * toIndex maps an opaque text colour to its button position in the toolbar's six-colour palette
 * (values/colors.xml article_font_new_color1..6), -1 when it is not a palette colour. The marker
 * characters are the zero-width characters the editor puts in front of list and checkbox spans:
 * they separate words, are left out of copied and exported text, and a paragraph holding only one
 * of them counts as empty.
 */
object ColorIndexMapper {
    private val palette = intArrayOf(
        0xFFC1746A.toInt(),
        0xFF4FD155.toInt(),
        0xFF39698C.toInt(),
        0xFF459145.toInt(),
        0xFFAAC960.toInt(),
        0xFF5ACE5E.toInt(),
    )

    private val markerChars: Set<Char> = setOf('\u200B', '\uFEFF', '\u200C', '\u200E')

    val instance: ColorIndexMapper
        get() = this

    val ignoredChars: Set<Char>
        get() = markerChars

    val deleteOnEnterChars: Set<Char>
        get() = markerChars

    fun ignoredChars(): Set<Char> = markerChars

    fun getExcludedChars(): Set<Char> = markerChars

    fun getSeparatorChars(): Set<Char> = markerChars

    fun toIndex(@ColorInt color: Int): Int = palette.indexOf(color or 0xFF000000.toInt())
}
