package com.dalreren.perftest

/**
 * Implementers move to newOffset; velocity defaults to 0 when unknown.
 */
interface Draggable {
    /**
     * Drag to the target offset.
     *
     * @param newOffset The new offset to drag to.
     * @param lastKnownVelocity The last known velocity.
     */
    fun dragTo(newOffset: Float, lastKnownVelocity: Float = 0f)
}
