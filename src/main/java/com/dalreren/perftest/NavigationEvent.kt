/*
 * Immutable value for one point of a swipe navigation gesture: edge, progress, touch coordinates
 * and frame time. equals, hashCode and toString are written by hand over the same five fields. Two
 * events with equal fields therefore compare equal, hash alike and print alike.
 */
package com.dalreren.perftest

import androidx.annotation.FloatRange

public class NavigationEvent(
    /** Indicates which edge the swipe is starting from */
    public val swipeEdge: Int = 2,

    /** The progress of the gesture, from 0.0 to 1.0 */
    @FloatRange(from = 0.0, to = 1.0) public val progress: Float = 0.0F,

    @FloatRange(from = 0.0) public val touchX: Float = 0.0F,

    @FloatRange(from = 0.0) public val touchY: Float = 0.0F,

    /** The time in milliseconds for this event */
    public val frameTimeMillis: Long = 0L,
) {

    public companion object

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The runtime class comparison rejects null and any object of another class before the
        // cast below.
        if (other == null || NavigationEvent::class.java != other::class.java) {
            return false
        }
        val event: NavigationEvent = other as NavigationEvent
        return (touchX == event.touchX &&
            touchY == event.touchY &&
            progress == event.progress &&
            swipeEdge == event.swipeEdge &&
            frameTimeMillis == event.frameTimeMillis)
    }

    override fun hashCode(): Int {
        // Fields are combined with the usual multiply-by-31 scheme. For a default event, touchX,
        // touchY and progress give 0, swipeEdge 2 gives 2, and the frame time gives 31*2+0 = 62.
        var result = touchX.hashCode()
        result = 31 * result + touchY.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + swipeEdge
        result = 31 * result + frameTimeMillis.hashCode()
        return result
    }

    override fun toString(): String {
        return ("NavigationEvent(" +
            "touchX=" +
            touchX +
            ", touchY=" +
            touchY +
            ", progress=" +
            progress +
            ", swipeEdge=" +
            swipeEdge +
            ", frameTimeMillis=" +
            frameTimeMillis +
            ")")
    }
}
