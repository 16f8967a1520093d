/*
 * Default elevation and border widths, plus a zero check where NaN or any magnitude under 0.5
 * counts as zero.
 */
package com.dalreren.perftest

import androidx.compose.ui.unit.dp
import kotlin.math.abs

val defaultElevation = 6.dp
val defaultBorderWidth = 1.dp
//elevation临界值
fun Float.isZeroDp() =  this.isNearlyZero()

private fun Float.isNearlyZero(): Boolean = isNaN() || abs(this) < 0.5f
