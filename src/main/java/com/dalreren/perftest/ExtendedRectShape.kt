/*
 * Provides a private Compose Shape whose outline is a rectangle as wide as the layout but
 * stretched vertically past both the top and bottom edges by the same fixed offset.
 */
package com.dalreren.perftest

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

private object ExtendedRectShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // OutlineOffset is rounded to whole pixels for this density, then turned back into a Float
        // so it can be used as a Rect coordinate.
        val bottomExtension = with(density) { OutlineOffset.roundToPx().toFloat() }
        // The same amount is applied above and below; for example, with a 4 px offset and a 100 px
        // tall layout, the outline runs from -4 to 104.
        return Outline.Rectangle(
            Rect(
                left = 0f,
                top = -bottomExtension,
                right = size.width,
                bottom = size.height + bottomExtension
            )
        )
    }
}
