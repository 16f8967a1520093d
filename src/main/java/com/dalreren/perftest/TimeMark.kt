package com.dalreren.perftest

import kotlin.time.Duration

/**
 * A mark at exactly the present counts as passed, so hasNotPassedNow covers only strictly future
 * marks.
 */
public interface TimeMark {
    /**
     * Creates a [TimeMark] that represents a time point that is [duration] earlier than this mark.
     */
    public operator fun minus(duration: Duration): TimeMark

    /**
     * Creates a [TimeMark] that represents a time point that is [duration] later than this mark.
     */
    public operator fun plus(duration: Duration): TimeMark

    /**
     * Returns the amount of time that has elapsed since the time represented by this mark.
     */
    public fun elapsedNow(): Duration

    /**
     * Returns true if this time mark represents the present or passed moment, otherwise returns false.
     */
    public fun hasPassedNow(): Boolean

    /**
     * Returns true if this time mark represents a time in future, otherwise returns false.
     */
    public fun hasNotPassedNow(): Boolean
}
