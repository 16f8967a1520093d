package com.dalreren.perftest

import android.graphics.Color
import com.oplus.prism.internal.style.LayoutStyle

internal object StyleSpanParser {

    fun resolveAlignment(classAttr: String?, styleAttr: String?): LayoutStyle.Alignment? {
        val styleAlign = parseStyleAlignment(styleAttr)
        return styleAlign ?: parseClassAlignment(classAttr)
    }

    fun parseClassAttributes(attr: String): List<StyleAttribute> {
        return attr.split(*charArrayOf()).mapNotNull { value ->
            try {
                parseClassSpan(value)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun parseStyleAttributes(attr: String): List<StyleAttribute> {
        return attr.split(";").flatMap { property ->
            try {
                parseProperty(property).orEmpty()
            } catch (e: Exception) {
                emptyList()
            }
        }
    }

    private fun parseClassAlignment(attr: String?): LayoutStyle.Alignment? {
        return attr.orEmpty().split(*charArrayOf()).firstNotNullOfOrNull { value ->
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

    private fun parseClassSpan(value: String): StyleAttribute = when {
        value.startsWith("text-size-") -> {
            Style.TextSizeStyle(value.removePrefix("text-size-").toFloatOrNull() ?: 14.0F)
        }

        value.startsWith("text-color-") -> {
            Style.TextColorStyle(
                Color.parseColor("#${value.removePrefix("text-color-")}")
            )
        }

        else -> {
            when (value) {
                "text-decoration-underline" -> Style.UnderlineStyle
                "text-highlight-active" -> Style.HighlightStyle
                "text-decoration-line-through" -> Style.StrikethroughStyle
                "text-weight-bold" -> Style.BoldStyle
                "text-italic" -> Style.ItalicStyle
                else -> throw IllegalArgumentException("Unrecognized class attributes!")
            }
        }
    }

    private fun parseProperty(property: String): List<StyleAttribute>? {
        if (property.isBlank()) return null

        val separatorIndex = property.indexOf(':')
        if (separatorIndex == -1) return null

        val key = property.substring(0, separatorIndex).trim()
        val value = property.substring(separatorIndex + 1).trim()
        if (key.isEmpty() || value.isEmpty()) {
            return null
        }
        return parseSpans(key, value)?.takeIf { it.isNotEmpty() }
    }

    private fun parseSpans(key: String, value: String): List<StyleAttribute>? = when (key) {
        "color" -> {
            val c = ColorParser.parse(value)
            c?.let { listOf(Style.TextColorStyle(it.toInt())) }
        }

        "font-size" -> {
            val px = value.replace("", "").toIntOrNull()
            listOf(Style.TextSizeStyle(FontSizes.resolve(px)))
        }

        "font-weight" -> {
            if ("bold" != value) {
                throw IllegalArgumentException("Unrecognized style attributes!")
            }
            listOf(Style.BoldStyle)
        }

        "text-decoration" -> {
            val span = parseDecoration(value)
            span?.let { listOf(it) } ?: value.takeIf { it.isNotEmpty() }?.split(" ")
                ?.mapNotNull { parseDecoration(it) }
        }

        else -> throw IllegalArgumentException("Unrecognized style attributes!")
    }

    private fun parseDecoration(value: String?): Style? {
        return when {
            "underline" == value -> Style.UnderlineStyle
            "line-through" == value -> Style.StrikethroughStyle
            else -> null
        }
    }
}
