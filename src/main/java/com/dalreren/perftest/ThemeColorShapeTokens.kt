/*
 * Groups Material 3 color-scheme and shape tokens. The primary and container entries share the
 * Primary color, and every shape entry uses the fully rounded corner token.
 */
package com.dalreren.perftest

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens

/**
 * Theme and Color shape tokens
 */
object ThemeColorShapeTokens {
    val PrimaryColor =ColorSchemeKeyTokens.Primary
    val PrimaryShape = ShapeKeyTokens.CornerFull
    val ContainerColor = ColorSchemeKeyTokens.Primary
    val ContainerShape = ShapeKeyTokens.CornerFull
    val SecondaryContainerColor = ColorSchemeKeyTokens.SecondaryContainer
    val SecondaryContainerShape = ShapeKeyTokens.CornerFull
}
