package com.dalreren.perftest

/**
 * Listen for the changes of the constraintsState
 *
 */
internal interface ConstraintsStateListener {
    /**
     * Notifies about constraintsState changes for the given [WorkSpec].
     *
     * @param workSpec the [WorkSpec] to track.
     * @param state the new state of the constraints.
     */
    fun onConstraintsStateChanged(workSpec: WorkSpec, state: androidx.work.impl.constraints.ConstraintsState)
}
