/*
 * Shares one LinearInterpolator instance with every caller instead of allocating new ones.
 */
package com.dalreren.perftest

import android.view.animation.LinearInterpolator

private val linearInterpolator = LinearInterpolator()

fun createLinearInterpolator(): LinearInterpolator = linearInterpolator
