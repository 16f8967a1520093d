package com.dalreren.perftest

/** A finite state machine driven by events through the transitions added to it. */
interface StateMachine {
    val currentState: Any

    fun addTransition(transition: StateTransition)

    /** Runs the transition for [event] from the current state; returns false when there is none. */
    fun handleEvent(event: Any): Boolean
}
