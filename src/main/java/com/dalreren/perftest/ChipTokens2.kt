/*
 * Holds the design tokens for a chip: container color, elevation and shape are public, while the
 * secondary color tokens stay private to this object.
 */
package com.dalreren.perftest

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens

object ChipTokens2 {
    val containerColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.SurfaceContainer
    val elevation: Float = SpacingTokens.getTinyDp()
    val shape: ShapeKeyTokens = ShapeKeyTokens.CornerExtraSmall

    private val secondaryColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.Secondary
    private val secondaryContainerColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.SecondaryContainer
    private val onSecondaryContainerColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.OnSecondaryContainer
    /**
     * These are plain aliases, so labelColor and contentColor both resolve to
     * OnSecondaryContainer; they must stay declared after onSecondaryContainerColor, or object
     * initialization would read it before it is set.
     */
    private val contentColor: ColorSchemeKeyTokens = onSecondaryContainerColor
    private val labelColor: ColorSchemeKeyTokens = contentColor
}
