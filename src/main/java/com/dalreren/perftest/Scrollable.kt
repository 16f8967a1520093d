package com.dalreren.perftest

/**
 * A component that can be scrolled by a given number of pixels.
 */
internal interface Scrollable {
    fun scrollBy(pixels: Float): Float
}
