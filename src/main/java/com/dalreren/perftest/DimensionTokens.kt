/*
 * Fixed dp spacing and size values for layouts. Several names share 4.dp, so changing one of them
 * leaves the others as they are.
 */
package com.dalreren.perftest

import androidx.compose.ui.unit.dp

/**
 * Dimension tokens.
 *
 */
object DimensionTokens {
    val NoGap = 0.dp
    val TinyGap = 3.dp
    val SmallGap = 4.dp
    val MediumGap = 4.dp
    val OuterPadding = 4.dp
    val ItemGap = 4.dp
    val InnerPadding = 4.dp
    val RadiusGap = 10.dp
    val LargeGap = 20.dp
    val IconButtonSize = 40.dp
}
