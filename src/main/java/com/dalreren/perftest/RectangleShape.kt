/*
 * Supplies a rectangular outline that extends DefaultCornerRadius beyond each horizontal edge,
 * converted to whole pixels.
 */
package com.dalreren.perftest

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * 无圆角矩形轮廓，左右两侧各向外扩展 [DefaultCornerRadius]
 */
internal object RectangleShape: Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // roundToPx rounds the radius, so 8.dp at density 2.5 gives 20 px and the rect spans from
        // -20 to width + 20.
        val inset = with(density) { DefaultCornerRadius.roundToPx() }.toFloat()
        return Outline.Rectangle(Rect(-inset, 0f, size.width + inset, size.height))
    }
}
