/*
 * Holds four integer insets for left, top, right and bottom as one value.
 */
package com.dalreren.perftest

internal data class InsetsValues(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
)
