package com.dalreren.perftest

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * Resolves content colors and color schemes based on the content color luminance and the theme.
 */
object ContentColorResolver {
    // In light theme the scheme depends on whether the content color is bright or dark
    fun resolveColorScheme(contentColor: Color, lightTheme: Boolean): ColorScheme {
        // Only the light theme branches on luminance; dark theme always uses a single scheme.
        if (lightTheme) {
            // A luminance above 0.5 counts as bright, so pure white (1.0) selects the
            // light-content scheme and black (0.0) selects the dark one.
            val adjustedContentColor = contentColor.luminance() > 0.5f
            if (adjustedContentColor) {
                return ColorSchemes.forLightContent()
            }
            return ColorSchemes.forDarkContent()
        }
        return ColorSchemes.forDarkTheme()
    }

    // Dark content colors are replaced with white in dark theme
    fun adjustContentColor(contentColor: Color, lightTheme: Boolean): Color =
        if (!lightTheme && contentColor.luminance() < 0.5f) Color.White else contentColor
}
