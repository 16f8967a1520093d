/*
 * Sealed swipe states: Idle, a singleton, or InProgress, which holds the latest SwipeEvent and an
 * Int direction. InProgress compares by value on both of these fields.
 */
package com.dalreren.perftest

sealed class SwipeState {
    companion object

    object Idle : SwipeState() {
        override fun toString(): String = "Idle()"
    }

    class InProgress(
        private val latestEvent: SwipeEvent,
        private val direction: Int
    ) : SwipeState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Only an object of exactly the same class can be equal, not a subclass.
            if (other == null || javaClass != other.javaClass) return false
            other as InProgress
            if (direction != other.direction) return false
            if (latestEvent != other.latestEvent) return false
            return true
        }

        override fun hashCode(): Int {
            // Combines the fields as 31 * direction + event hash; for example, direction 2 gives
            // 62 + the event's hash.
            var result = direction
            result = 31 * result + latestEvent.hashCode()
            return result
        }

        override fun toString(): String = "InProgress(latestEvent=$latestEvent, direction=$direction)"
    }
}
