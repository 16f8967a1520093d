/*
 * Draws a horizontal determinate progress bar in Compose. LinearProgressIndicator clamps the
 * progress, sets size and semantics, and then paints in two passes: first the full-width track,
 * then the filled part. Both passes go through drawIndicatorLine, which mirrors the bar for
 * right-to-left layouts and keeps rounded caps inside the bounds. applyIndicatorLayout widens the
 * area that padding covers without changing the bar's laid-out height.
 */
package com.dalreren.perftest

import androidx.annotation.FloatRange
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

private val indicatorHeight = SpacingDefaults.defaultSpacing

private val indicatorWidth = 240.dp

private val defaultSize = 40.dp

private val easeInOutSlow = EasingCurve(0.2f, 0.0f, 0.8f, 1.0f)

private val easeIn = EasingCurve(0.4f, 0.0f, 1.0f, 1.0f)

private val easeOut = EasingCurve(0.0f, 0.0f, 0.65f, 1.0f)

private val easeInOutSoft = EasingCurve(0.1f, 0.0f, 0.45f, 1.0f)

private val standardEasing = EasingCurve(0.4f, 0.0f, 0.2f, 1.0f)

@Composable
fun LinearProgressIndicator(
    @FloatRange(from = 0.0, to = 1.0) progress: Float,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.indicatorColor,
    backgroundColor: Color = color.copy(alpha = 0.24f),
    strokeCap: StrokeCap = StrokeCap.Butt
) {
    // Float comparisons with NaN are false, so NaN passes through coerceIn unchanged; the
    // semantics call below maps it to 0. A value of 1.3 becomes 1.0.
    val coercedProgress = progress.coerceIn(0.0f, 1.0f)
    Canvas(
        SizeKt.o(
            modifier.applyIndicatorLayout()
                .progressSemantics(coercedProgress.takeUnless { it.isNaN() } ?: 0.0f),
            indicatorWidth,
            indicatorHeight
        )
    ) {
        // The track height is used as the stroke width
        val strokeWidth = size.height
        // The track is painted before the indicator, so the indicator's color lies over it.
        drawTrackLine(backgroundColor, strokeWidth, strokeCap)
        drawIndicatorLine(0.0f, coercedProgress, color, strokeWidth, strokeCap)
    }
}

private fun DrawScope.drawIndicatorLine(
    startFraction: Float,
    endFraction: Float,
    color: Color,
    strokeWidth: Float,
    strokeCap: StrokeCap
) {
    val width = size.width
    val height = size.height
    val center = height / 2

    val isLtr = layoutDirection == LayoutDirection.Ltr
    // In RTL the fractions are mirrored: with start 0, end 0.3 and width 200, the line runs from
    // 140 to 200 instead of 0 to 60.
    val start = (if (isLtr) startFraction else 1.0f - endFraction) * width
    val end = (if (isLtr) endFraction else 1.0f - startFraction) * width
    // Butt caps never reach past the line ends, and a bar taller than it is wide has no room for
    // clamping, so both cases draw the line unadjusted.
    if (strokeCap == StrokeCap.Butt || height > width) {
        drawLine(color, Offset(start, center), Offset(end, center), strokeWidth)
    } else {
        // Keeps the rounded caps inside the track bounds
        val strokeCapOffset = strokeWidth / 2
        // With width 200 and stroke 8, ends are clamped to 4..196 so each half-cap of 4 stays
        // inside the track.
        val coerceRange = strokeCapOffset..(width - strokeCapOffset)
        val adjustedStart = start.coerceIn(coerceRange)
        val adjustedEnd = end.coerceIn(coerceRange)
        // Equal fractions are skipped because a zero-length line with round caps would still paint
        // a cap-sized dot at progress 0.
        if (Math.abs(endFraction - startFraction) > 0.0f) {
            drawLine(color, Offset(adjustedStart, center), Offset(adjustedEnd, center), strokeWidth, strokeCap)
        }
    }
}

private fun DrawScope.drawTrackLine(
    color: Color,
    strokeWidth: Float,
    strokeCap: StrokeCap
) {
    // The track is simply an indicator line spanning fraction 0 to 1, so it gets the same RTL and
    // cap handling.
    drawIndicatorLine(
        0.0f,
        1.0f,
        color,
        strokeWidth,
        strokeCap
    )
}

/**
 * Adds vertical padding that the layout subtracts again, so the drawn height stays the same.
 */
fun Modifier.applyIndicatorLayout(): Modifier {
    val reservedVerticalSpace = 10.dp
    return layout { measurable, constraints ->
        val reservedVerticalSpacePx = reservedVerticalSpace.roundToPx()
        // The padding below adds reservedVerticalSpace at the top and at the bottom, so twice that
        // amount is added to the constraints and removed again from the reported height.
        val doubledSpacePx = reservedVerticalSpacePx * 2
        val placeable = measurable.measure(constraints.offset(0, doubledSpacePx))
        val height = placeable.height - doubledSpacePx
        layout(placeable.width, height) {
            // Shifting up by one reserved amount lines the padded content up with the reported
            // bounds. At 3x density, 10dp is 30px: the child is measured 60px taller, and the
            // layout reports 60px less.
            placeable.place(0, -reservedVerticalSpacePx)
        }
    }.semantics(mergeDescendants = true) {}
        .padding(vertical = reservedVerticalSpace)
}
