package com.dalreren.perftest

import androidx.work.impl.constraints.ConstraintsState

/**
 * Keeps track of WorkSpec constraints. */
interface WorkConstraintsTracker {

    /**
     * Determines whether this tracker has a constraint for the given [WorkSpec].
     *
     * @param workSpec The WorkSpec to check
     * @return `true` if there is a constraint for this WorkSpec
     */
    fun hasConstraint(workSpec: WorkSpec): Boolean

    /**
     * Determines whether the specified [WorkSpec] is currently constrained.
     *
     * @param workSpec The WorkSpec to check
     * @return `true` if this WorkSpec is constrained
     */
    fun isCurrentlyConstrained(workSpec: WorkSpec): Boolean

    /**
     * Returns a flow of the [ConstraintsState] for the given [Constraints].
     */
    fun track(constraints: Constraints): PagingFlow<ConstraintsState>
}
