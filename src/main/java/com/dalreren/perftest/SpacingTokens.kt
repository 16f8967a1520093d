/*
 * Plain dp constants for small gaps, from 0.dp up to 12.dp.
 */
package com.dalreren.perftest

import androidx.compose.ui.unit.dp

/** Static spacing tokens */
object SpacingTokens {
    val hairline = 1.dp
    val mediumDp = 8.dp
    val tinyDp = 3.dp
    val smallDp = 6.dp
    val zeroDp = 0.dp
    private val largeDp = 12.dp
}
