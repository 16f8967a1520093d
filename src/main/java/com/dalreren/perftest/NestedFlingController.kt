/*
 * Declares the fling animation, raw scroll and fling-state hooks used for nested scrolling.
 */
package com.dalreren.perftest

import androidx.compose.ui.unit.Velocity

interface NestedFlingController {
    suspend fun doFlingAnimation(available: Velocity): Velocity
    fun performRawScroll(scroll: Long): Long
    fun isFlinging(): Boolean
}
