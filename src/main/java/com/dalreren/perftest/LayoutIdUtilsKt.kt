package com.dalreren.perftest

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layoutId

/**
 * Never returns null; an absent id yields the literal string "null".
 */
fun Measurable.getLayoutIdOrNull(): String {
    // Falls back to the extended lookup when no layoutId is set
    val layoutIdEx: String? = (layoutId ?: getLayoutIdEx())?.toString()
    return layoutIdEx?.toString() ?: "null"
}
