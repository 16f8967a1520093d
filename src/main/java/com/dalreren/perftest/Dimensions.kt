/*
 * Holds fixed dp sizes for Compose layouts; only SmallSpacing, ItemSize and PaddingSmall can be
 * used outside the object.
 */
package com.dalreren.perftest

import androidx.compose.ui.unit.dp

object Dimensions {
    private val TinySpacing = 4.dp
    val SmallSpacing = 4.dp
    private val MediumSpacing = 15.dp
    val ItemSize = 40.dp
    private val LargeSize = 48.dp
    val PaddingSmall = 4.dp
    private val HairlineWidth = 1.6.dp
}
