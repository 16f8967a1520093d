/*
 * Builds the cubic curves that round one corner of a polygon. From the corner and its two
 * neighbouring points it derives unit directions toward each neighbour, the angle between them,
 * and how far along each side a plain circular rounding of the given radius would start
 * (tangentLength). buildPath then fits that cut to the length each side allows, sets circleCenter,
 * and returns a smoothing curve leaving the first side, a circular arc, and a reversed smoothing
 * curve into the second side. circleCenter holds the computed center only after buildPath has run.
 */
package com.dalreren.perftest

import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sqrt

/**
 * 构建圆角路径的辅助类，用于定义圆角图形的路径。
 *
 * @property startPoint 圆角路径的起始点。
 * @property cornerPoint 圆角路径所在的角点。
 * @property endPoint 圆角路径的结束点。
 * @property rounding 圆角属性，包括半径和平滑度。为null时两者都为0。
 */
private class CornerPathBuilder(
    private val startPoint: Point,
    private val cornerPoint: Point,
    private val endPoint: Point,
    private val rounding: CornerSmoothing?,
) {
    private val startDistance = (startPoint - cornerPoint).normalize()
    private val endDistance = (endPoint - cornerPoint).normalize()

    private val radius: Float = (rounding?.radius ?: 0f)
    private val smoothing: Float = (rounding?.smoothing ?: 0f)

    private val cosAngle = startDistance.dotProduct(endDistance)
    /**
     * Always non-negative, so the sign of the angle is lost; only its size matters here.
     */
    private val sinAngle = sqrt(1 - cosAngle.square())

    // 计算圆角化后的尖角延伸长度
    val tangentLength = if (sinAngle > 0.001) {
        // Equals radius / tan(angle / 2); for a right angle cos is 0 and sin is 1, so a radius of
        // 10 gives a cut of 10 along each side.
        radius * (cosAngle + 1) / sinAngle
    } else {
        // Near-straight or folded-back edges get 0, which makes buildPath return a degenerate
        // curve.
        0f
    }

    /**
     * 计算给定允许切割长度下的平滑效果值。
     *
     * @param allowedCut 允许的切割长度。
     * @return 计算得到的平滑效果值。
     */
    private fun computeSmoothing(allowedCut: Float): Float {

        // Full smoothing when the side allows more than maxCut, linearly reduced between
        // tangentLength and maxCut, none below; with tangentLength 10 and smoothing 0.5, maxCut is
        // 15 and allowedCut 12 gives 0.5 * 2 / 5 = 0.2.
        return if (allowedCut > maxCut) {
            smoothing
        } else if (allowedCut > tangentLength) {
            smoothing * (allowedCut - tangentLength) / (maxCut - tangentLength)
        } else {
            0f
        }
    }

    /**
     * Builds the smoothing curve for one side: it starts at P, pushed out from the corner by the
     * cut scaled by 1 + smoothing, and ends at tp, taken from the direction from the circle center
     * toward mcp scaled by actualR. The control point next to tp is where the side line meets the
     * tangent at tp, falling back to this side's tangent point when no intersection is found; the
     * other control point lies two thirds of the way from P to that point.
     */
    private fun computeCornerCurve(
        actualRoundCut: Float, actualSmoothingValues: Float,
        corner: Point,
        sideStart: Point, circleSegmentIntersection: Point, otherCircleSegmentIntersection: Point,
        circleCenter: Point, actualR: Float,
    ): Cubic {
        val direction = (sideStart - corner).normalize()

        val P = corner + direction * actualRoundCut * (1 + actualSmoothingValues)

        val mc = (circleSegmentIntersection + otherCircleSegmentIntersection) / 2.0f
        val mcp = interpolate(circleSegmentIntersection, mc, actualSmoothingValues)
        val tp = circleCenter + directionVector(mcp.x - circleCenter.x, mcp.y - circleCenter.y) * actualR

        val tpDirection = (tp - circleCenter).rotate90CounterClockwise()

        val tt: Point = intersectCircle(sideStart, direction, tp, tpDirection) ?: circleSegmentIntersection

        val cp1 = (P + tt * 2.0f) / 3.0f

        return Cubic(P, cp1, tt, tp)
    }

    // 计算两条直线的交点，两线平行或交点过远时返回null
    private fun intersectCircle(p0: Point, d0: Point, p1: Point, d1: Point): Point? {
        // Projects onto the normal of d1, so the scale along d0 is ((p1 - p0) · n) / (d0 · n).
        val oc = d1.rotate90CounterClockwise()
        val denominator = d0.dotProduct(oc)
        if (abs(denominator) < 0.0001f) return null
        val numerator = (p1 - p0).dotProduct(oc)

        // Rejects a scale whose size exceeds 10000.
        if (abs(denominator) < abs(numerator) * 0.0001f) return null

        val scaleFactor = numerator / denominator

        return p0 + d0 * scaleFactor
    }

    // 圆角所在圆的圆心，由buildPath计算
    var circleCenter = Point(0f, 0f)
        private set

    /**
     * 构建圆角路径
     *
     * @param allowedCut0 第一条边上允许的切割长度
     * @param allowedCut1 第二条边上允许的切割长度
     * @return 圆角路径的曲线列表
     */
    fun buildPath(allowedCut0: Float, allowedCut1: Float): List<Cubic> {
        val maxAvaliableRadius = minOf(allowedCut0, allowedCut1)

        // Zero radius, a degenerate angle, or no room on either side yields one zero-length curve
        // at the corner, with circleCenter set to the corner.
        if (tangentLength < 0.0001f || maxAvaliableRadius < 0.0001f || radius < 0.0001f) {
            // 当无圆角时，返回一条所有点都相同的曲线
            circleCenter = this.cornerPoint
            return listOf(Cubic.straightLine(circleCenter.x, circleCenter.y, circleCenter.x, circleCenter.y))
        }

        // Shadows the property: the cut is capped by the shorter allowed side length.
        val tangentLength = min(maxAvaliableRadius, this.tangentLength)

        val radiusSmoothing0 = computeSmoothing(allowedCut0)
        val radiusSmoothing1 = computeSmoothing(allowedCut1)

        // The radius shrinks in proportion to the capped cut, e.g. radius 10, full cut 10 and
        // capped cut 5 give an arc radius of 5; radiusOfCircle is the corner-to-center distance,
        // the hypotenuse of cut and arc radius.
        val arcRadius = radius * tangentLength / this.tangentLength
        val radiusOfCircle = sqrt(arcRadius.square() + (tangentLength.square()))

        // The center lies on the bisector of the two unit directions.
        val bDistance = ((startDistance + endDistance) / 2.0f).normalize() * radiusOfCircle
        val center = cornerPoint + bDistance

        this.circleCenter = center

        // A and B are the tangent points on each side at the capped cut.
        val A = cornerPoint + (startDistance * tangentLength)
        val B = cornerPoint + (endDistance * tangentLength)

        val curve0 = computeCornerCurve(tangentLength, radiusSmoothing0, cornerPoint, startPoint, A, B, center, arcRadius)
        // Built from the end side and then reversed, so the three curves run in order from the
        // start side through the arc to the end side.
        val curve1 = (
            computeCornerCurve(
                tangentLength, radiusSmoothing1, cornerPoint, endPoint, B, A, center, arcRadius,
            ).reverse()
            )

        // The arc joins the end of the first curve to the start of the reversed second curve.
        val midShape = Cubic.circularArc(center.x, center.y, curve0.p3x, curve0.p3y, curve1.p0x, curve1.p0y)

        return listOf(curve0, midShape, curve1)
    }

    /**
     * Uses the property tangentLength, not the capped one; tangentLength 10 with smoothing 0.5
     * gives 15.
     */
    val maxCut: Float
        get() = tangentLength * (1 + smoothing)
}
