/*
 * Turns HTML-like class and style attribute strings into RichSpanStyle lists and a LayoutStyle
 * alignment. Class values are space-separated tokens, and style values are semicolon-separated
 * key:value pairs. Each token or pair is parsed on its own, and one that throws is dropped, so a
 * single bad entry never discards the rest. For alignment, an inline text-align style wins over an
 * align-* class.
 */
package com.dalreren.perftest

import android.graphics.Color
import com.oplus.prism.internal.style.LayoutStyle

internal object StyleSpanParser {

    fun resolveAlignment(classAttr: String?, styleAttr: String?): LayoutStyle.Alignment? {
        // Example: style "text-align: right" with class "align-start" gives END, because the style
        // lookup runs first and the class is only consulted when it returns null.
        return parseStyleAlignment(styleAttr) ?: parseClassAlignment(classAttr)
    }

    fun parseClassAttributes(attr: String): List<RichSpanStyle> {
        // An unrecognized token throws in parseClassSpan and becomes null here, so "text-italic
        // foo" yields only Italic.
        return attr.split(*charArrayOf(' ')).mapNotNull { value ->
            try {
                parseClassSpan(value)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun parseStyleAttributes(attr: String): List<RichSpanStyle> {
        return attr.split(";").flatMap { property ->
            try {
                // A null result from a blank, malformed or unparseable pair contributes nothing.
                parseProperty(property).orEmpty()
            } catch (e: Exception) {
                emptyList()
            }
        }
    }

    private fun parseClassAlignment(attr: String?): LayoutStyle.Alignment? {
        return attr.orEmpty().split(*charArrayOf(' ')).firstNotNullOfOrNull { value ->
            when (value) {
                "align-start" -> LayoutStyle.Alignment.START
                "align-center" -> LayoutStyle.Alignment.CENTER
                "align-end" -> LayoutStyle.Alignment.END
                else -> null
            }
        }
    }

    private fun parseStyleAlignment(attr: String?): LayoutStyle.Alignment? {
        return attr.orEmpty().split(";").firstNotNullOfOrNull { property ->
            if ("text-align" == property.substringBefore(':', "").trim()) {
                when (property.substringAfter(':').trim()) {
                    "left" -> LayoutStyle.Alignment.START
                    "center" -> LayoutStyle.Alignment.CENTER
                    "right" -> LayoutStyle.Alignment.END
                    else -> null
                }
            } else {
                null
            }
        }
    }

    private fun parseClassSpan(value: String): RichSpanStyle = when {
        value.startsWith("text-size-") -> {
            // A non-numeric size suffix falls back to 14, so text-size-abc gives TextSize(14).
            RichSpanStyle.TextSize(value.removePrefix("text-size-").toFloatOrNull() ?: 14.0F)
        }

        value.startsWith("text-color-") -> {
            RichSpanStyle.TextColor(
                Color.parseColor("#${value.removePrefix("text-color-")}")
            )
        }

        else -> {
            when (value) {
                "text-decoration-underline" -> RichSpanStyle.Underline
                "text-highlight-active" -> RichSpanStyle.Highlight
                "text-decoration-line-through" -> RichSpanStyle.Strikethrough
                "text-weight-bold" -> RichSpanStyle.Bold
                "text-italic" -> RichSpanStyle.Italic
                else -> throw IllegalArgumentException("Unrecognized class attributes!")
            }
        }
    }

    private fun parseProperty(property: String): List<RichSpanStyle>? {
        if (property.isBlank()) return null

        val separatorIndex = property.indexOf(':')
        if (separatorIndex == -1) return null

        val key = property.substring(0, separatorIndex).trim()
        val value = property.substring(separatorIndex + 1).trim()
        if (key.isEmpty() || value.isEmpty()) {
            return null
        }
        // An empty list, such as from a text-decoration value with no known keyword, is turned
        // into null.
        return parseSpans(key, value)?.takeIf { it.isNotEmpty() }
    }

    private fun parseSpans(key: String, value: String): List<RichSpanStyle>? = when (key) {
        "color" -> {
            val color = runCatching { Color.parseColor(value) }.getOrNull()
            color?.let { listOf(RichSpanStyle.TextColor(it)) }
        }

        "font-size" -> {
            // Every "px" is stripped, so "16px" becomes 16. A non-integer gives null, which is
            // still passed to FontSizes.resolve.
            val px = value.replace("px", "").toIntOrNull()
            listOf(RichSpanStyle.TextSize(FontSizes.resolve(px)))
        }

        "font-weight" -> {
            if ("bold" != value) {
                throw IllegalArgumentException("Unrecognized style attributes!")
            }
            listOf(RichSpanStyle.Bold)
        }

        "text-decoration" -> {
            val span = parseDecoration(value)
            // A single keyword matches directly. Otherwise the value is split on spaces, so
            // "underline line-through" yields both spans and unknown words are dropped.
            span?.let { listOf(it) } ?: value.takeIf { it.isNotEmpty() }?.split(" ")
                ?.mapNotNull { parseDecoration(it) }
        }

        else -> throw IllegalArgumentException("Unrecognized style attributes!")
    }

    private fun parseDecoration(value: String?): RichSpanStyle? {
        return when {
            "underline" == value -> RichSpanStyle.Underline
            "line-through" == value -> RichSpanStyle.Strikethrough
            else -> null
        }
    }
}
