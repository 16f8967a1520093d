/*
 * Keeps a transition's current and target state in two Compose MutableState fields, both seeded
 * with the constructor's value, so reads of either are tracked by snapshot observers such as
 * recomposition.
 */
package com.dalreren.perftest

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class AnimationStateHolder<S> constructor(initialState: S) : TransitionStateBase<S>() {

    private val currentState: MutableState<S> = mutableStateOf(initialState)
    private val targetState: MutableState<S> = mutableStateOf(initialState)

    override fun getCurrentState(): S {
        return currentState.value
    }

    override fun getTargetState(): S {
        return targetState.value
    }

    override fun setCurrentState(state: S) {
        currentState.value = state
    }

    /**
     * Both transition callbacks are empty, so attaching or resetting a transition leaves both
     * states unchanged.
     */
    override fun onTransitionChanged(transition: Transition<S>) {
    }

    override fun onTransitionReset() {
    }

    fun setTargetState(state: S) {
        targetState.value = state
    }
}
