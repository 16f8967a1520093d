package com.dalreren.perftest

/**
 * The default geometry of a bullet drawn in a paragraph's leading margin, in pixels: the gap the
 * paragraph is indented by (the same step as a list level), the dot's radius and its offset from the
 * margin's start.
 */
object BulletDefaults {
    private const val BULLET_RADIUS = 6
    private const val BULLET_OFFSET = 0

    fun gapWidth(): Int = BulletSpan.DEFAULT_GAP_WIDTH

    fun bulletRadius(): Int = BULLET_RADIUS

    fun bulletOffset(): Int = BULLET_OFFSET
}
