package com.dalreren.perftest

/**
 * A read-only view of a media item's URI, size and motion-photo flag.
 */
interface DimensionedMedia {
    val iUri: String?
    val iWidth: Int
    val iHeight: Int
    val isMotionPhoto: Boolean
}
