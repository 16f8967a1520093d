/*
 * Holds a fixed set of dp-based tokens, built when the object is first accessed. Each token goes
 * through one of three helpers: toRoundedShape, toSpacing, or calculatePadding, which combines the
 * receiver with three more dp values. Public tokens are for callers, and private ones stay inside
 * the object.
 */
package com.dalreren.perftest

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Static shape tokens */
object SizeTokens {
    /**
     * Properties are computed once, in the order they are declared, on first access to SizeTokens.
     */
    val smallIconSize = 4.dp.toRoundedShape()
    val mediumPadding = 16.dp.toRoundedShape()
    val cornerLarge = 12.dp.toRoundedShape()
    /**
     * Holds the Compose RectangleShape constant typed as the general Shape interface.
     */
    private val rectangleShape: Shape = RectangleShape
    /**
     * The receiver and the three arguments give four dp values in total.
     */
    private val iconPadding = 28.dp.calculatePadding(28.dp, 0.dp, 0.dp)
    val tinySpacing = 8.dp.toSpacing()
    val largeIconSize = 48.dp.toRoundedShape()
    val cornerSmall = 8.dp.toRoundedShape()
    /**
     * Built with defaultRoundedShape() rather than from a dp receiver like the others.
     */
    private val emptyInsets = defaultRoundedShape()
    val noSpacing = 0.dp.toSpacing()
    private val contentPadding = 16.dp.calculatePadding(16.dp, 0.dp, 0.dp)
    val compactSpacing = 12.dp.toSpacing()
    val padLargeSpacing = 20.dp.toSpacing()
    val xLargeSpacing = 32.dp.toSpacing()
    private val sidePadding = 16.dp.calculatePadding(0.dp, 0.dp, 16.dp)
    val iconSize = 28.dp.toRoundedShape()
    val largeSpacing = 48.dp.toSpacing()
    private val rowPadding = 0.dp.calculatePadding(16.dp, 16.dp, 0.dp)
    val largePadding = 20.dp.toRoundedShape()
    val mediumSpacing = 16.dp.toSpacing()
    val smallSpacing = 4.dp.toSpacing()
    val xLargeIconSize = 32.dp.toRoundedShape()
    val iconSpacing = 28.dp.toSpacing()
    private val smallPadding = 4.dp.calculatePadding(4.dp, 0.dp, 0.dp)
}
