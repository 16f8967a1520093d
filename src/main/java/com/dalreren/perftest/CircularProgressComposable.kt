package com.dalreren.perftest

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.min

/**
 * A Material Design [CircularProgressIndicator] for indeterminate progress, that
 * represents an animating circular progress indicator.
 *
 * @param modifier the [Modifier] to be applied to the progress indicator
 * @param color color of the progress indicator's indicator that represents process
 * @param strokeWidth stroke width of the progress indicator
 * @param trackColor color of the track's background. This can be [Color.Transparent] to have
 * no background
 * @param strokeCap stroke cap of the progress indicator
 * @param trackAlpha size of the gap between the indicator and the track
 */
@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = IndicatorTokens.indicatorColor(),
    strokeWidth: Dp = IndicatorTokens.strokeWidth(),
    trackColor: Color = IndicatorTokens.trackColor(),
    strokeCap: StrokeCap = IndicatorTokens.strokeCap(),
    trackAlpha : Dp = IndicatorTokens.trackAlpha()
) {
    val density = LocalDensity.current
    // Stroke widths are in pixels, so the Dp value is converted with the current density.
    val stroke = with(density) {
        Stroke(width = strokeWidth.toPx(), cap = strokeCap)
    }
    val infiniteTransition = rememberInfiniteTransition()

    // Linear 0 to 1080 degrees over the 6000 ms cycle gives three full turns, 180 degrees per
    // second.
    val currentRotationAngleOffset by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1080f,
        animationSpec = rotationAnimation()
    )

    // Stepped quarter turns that are added to the continuous spin.
    val currentRotationAngle by
    infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = sweepAnimation()
    )

    // Fraction of the circle covered by the indicator: 0.1 (36 degrees) grows to 0.87 (313.2
    // degrees) and shrinks back within each cycle.
    val currentHeadAngle by
    infiniteTransition.animateFloat(
        initialValue = 0.1f,
        targetValue = 0.87f,
        animationSpec = headAnimation()
    )

    val modifierSize = modifier.progressSemantics().size(ContainerSize)

    Canvas(
        modifier = modifierSize
    ) {
        drawIndicator(
            currentRotationAngleOffset,
            strokeCap,
            strokeWidth,
            trackAlpha,
            currentRotationAngle,
            currentHeadAngle,
            color,
            trackColor,
            stroke
        )
    }
}

/**
 * Draws the track and the indicator arc, rotated by the current animation state.
 */
private fun DrawScope.drawIndicator(
    currentRotationAngleOffset : Float,
    strokeCap : StrokeCap,
    strokeWidth : Dp,
    trackAlpha : Dp,
    currentRotationAngle: Float, currentHeadAngle: Float, color: Color, trackColor: Color, stroke: Stroke
) {

    var arcStart = currentHeadAngle * 360;
    // The indicator's length is captured before arcStart is moved past the gap.
    val sweeping = arcStart
    val startAngleOffset =
        if (strokeCap == StrokeCap.Butt || size.height > size.width) {
            trackAlpha
        } else {
            // To account for square cap
            strokeWidth + trackAlpha
        }
    // Converts the dp gap into degrees of circumference (width × π). For example, a 4 dp gap on a
    // 48 dp canvas is 4 / 150.8 × 360 ≈ 9.5 degrees.
    val arcStartDegree = startAngleOffset.value / (size.width.toDp().value * Math.PI).toFloat() * 360f
    // The gap is capped at the indicator's length, so a short indicator never gets a gap larger
    // than itself.
    arcStart += min(sweeping, arcStartDegree)

    withTransform(
        {
            // Both angles are applied as one rotation, so the arcs below are laid out from angle
            // 0.
            rotate(currentRotationAngleOffset + currentRotationAngle, pivot = center)
        }
    ){
        // This arc takes the trackColor. It starts one gap past the indicator and is shortened by
        // two gaps, leaving a gap at both ends. With a 36 degree indicator and a 9.5 degree gap it
        // spans 45.5 to 350.5 degrees.
        drawArc(arcStart,360f - sweeping - min(sweeping, arcStartDegree)*2f, trackColor,stroke)
        // The indicator is drawn last, on top, from 0 to sweeping.
        drawTrack(0f,sweeping,color,stroke)
    }

}

/**
 * Draws an arc inset by half the stroke width so the stroke stays inside the bounds.
 */
private fun DrawScope.drawArc(
    startAngle: Float,
    sweep: Float,
    color: Color,
    stroke: Stroke
) {
    val strokeOffset = stroke.width / 2
    // Width is used for both dimensions, so the arc is always a circle sized by the canvas width.
    val diameterOffset = stroke.width / 2 * 2
    drawArc(
        color = color,
        startAngle = startAngle,
        sweepAngle = sweep,
        useCenter = false,
        topLeft = Offset(strokeOffset, strokeOffset),
        size = Size(size.width - diameterOffset, size.width - diameterOffset),
        style = stroke
    )
}

private fun DrawScope.drawTrack(
    startAngle: Float,
    sweep: Float,
    color: Color,
    stroke: Stroke
) {
    drawArc(startAngle, sweep, color, stroke)
}

private val IndicatorSize: Dp = 240.dp
private val TrackAlpha: Float = DimensionTokens.mediumGap
private val StrokeWidth: Dp = 6.dp
private val ContainerSize: Dp = Dimensions.itemSize
private val RotationEasing = EasingTokens.rotationEasing
private val SweepEasing = EasingTokens.sweepEasing



/**
 * All three animations share the 6000 ms period, so they stay in phase.
 */
fun rotationAnimation() =  infiniteRepeatable<Float>(
    animation = tween(durationMillis =6*1000,delayMillis = 0,easing = LinearEasing)
)

fun headAnimation() = infiniteRepeatable<Float>(
    animation = keyframes<Float> {
        durationMillis = 6*1000
        // Keyframe times are 6 × thousandths of the cycle, so 6*500 = 3000 ms, the halfway point.
        // The easing set here governs the segment that starts at this keyframe.
        0.87f at (6*500) with SweepEasing
        0.1f at (6*1*1000)

    }
)

fun sweepAnimation() = infiniteRepeatable<Float>(
    animation = keyframes {
            durationMillis = 6*1000
        // Each quarter turn takes 300 ms and then holds for 1200 ms. For example, 90 degrees at
        // 300 ms is held until 1500 ms, then reaches 180 degrees at 1800 ms.
        90f at (6*50) with EasingTokens.standardEasing
        90f at (6*250) // Hold
        180f at (6*300)
        180f at (6*500)
        270f at (6*550)
        270f at (6*750)
        360f at (6*800)
        360f at (6*1*1000) // Hold
    }
)
