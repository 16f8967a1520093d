/*
 * Supplies default colors, shape and size for icon buttons, all taken from design tokens.
 * iconButtonColors reads the current content color and theme colors from composition locals, then
 * gets a cached IconButtonColors from resolveColors. If the cached content color differs from the
 * current one, it returns an adjusted copy. sizeFor adds the chosen width option's paddings to the
 * icon width.
 */
package com.dalreren.perftest

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

object IconButtonDefaults {

    // Creates the icon button colors once and caches them on the theme colors.
    fun ThemeColors.resolveColors(localContentColor: Color): IconButtonColors {
        // Both container colors are transparent; the content color is used as is and again at the
        // disabled opacity.
        return cachedIconButtonColors ?: IconButtonColors(
            Color.Transparent,
            localContentColor,
            Color.Transparent,
            localContentColor.copy(alpha = ButtonColorTokens.disabledOpacity)
        ).also { cachedIconButtonColors = it }
    }

    val standardShape: Shape
        @Composable get() = IconButtonTokens.containerShape.toShape()

    @Composable
    fun iconButtonColors(): IconButtonColors {
        val contentColor = LocalContentColor.current
        val iconButtonColors = ColorSchemeSource.current.resolveColors(contentColor)
        // The cache keeps the content color from its first build, so a different local content
        // color needs both content colors replaced in a copy.
        return if (iconButtonColors.contentColor != contentColor) {
            iconButtonColors.copy(
                contentColor = contentColor,
                disabledContentColor = contentColor.copy(alpha = ButtonColorTokens.disabledOpacity)
            )
        } else {
            iconButtonColors
        }
    }

    // Icon width plus the horizontal padding of the given width option.
    fun sizeFor(widthOption: IconButtonWidthOption = IconButtonWidthOption.NarrowOption): DpSize {
        // With the default argument, sizeFor() returns the icon width plus twice the narrow
        // padding, at the icon's height.
        val paddingSize = when {
            widthOption == IconButtonWidthOption.DefaultOption ->
                IconButtonTokens.defaultStartPadding +
                        IconButtonTokens.defaultEndPadding
            widthOption == IconButtonWidthOption.NarrowOption ->
                IconButtonTokens.narrowPadding +
                        IconButtonTokens.narrowPadding
            widthOption == IconButtonWidthOption.WideOption ->
                IconButtonTokens.wideStartPadding +
                        IconButtonTokens.wideEndPadding
            else -> 0.dp
        }
        return DpSize(IconButtonTokens.iconWidth + paddingSize, IconButtonTokens.iconHeight)
    }

    /**
     * The private constructor means only the three companion values exist, and as a value class
     * each is compared by its Int.
     */
    @JvmInline
    value class IconButtonWidthOption private constructor(private val value: Int) {
        companion object {
            val DefaultOption = IconButtonWidthOption(0)

            val NarrowOption = IconButtonWidthOption(1)

            val WideOption = IconButtonWidthOption(2)
        }
    }
}
