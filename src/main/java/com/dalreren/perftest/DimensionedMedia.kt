/*
 * Contract for media that reports an optional URI, a width and height, and whether it is a motion
 * photo.
 */
package com.dalreren.perftest

interface DimensionedMedia {
    fun getIUri(): String?
    fun getIWidth(): Int
    fun getIHeight(): Int
    fun isMotionPhoto(): Boolean
}
