/*
 * Colour transform that tints surfaces by elevation in a dark theme. When the theme is not light
 * and the elevation is above zero, it composites the colour from elevationOverlayColor over the
 * base colour. In every other case the colour is returned unchanged.
 */
package com.dalreren.perftest

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private object ElevationColorOverlay : ColorTransform {

    @Composable
    override fun apply(color: Color, elevation: Dp): Color {
        val colors = AppTheme.colors
        return if (elevation > 0.dp && !colors.isLight) {
            val overlayColor = elevationOverlayColor(color, elevation)
            overlayColor.compositeOver(color)
        } else {
            color
        }
    }
}
