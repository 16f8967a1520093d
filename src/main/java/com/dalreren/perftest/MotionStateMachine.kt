package com.dalreren.perftest

/**
 * The state machine of a motion photo's cover/video animations. A transition's target state is
 * set before its action runs, so an action that dispatches a further event starts from it.
 * Events with no transition from the current state are ignored.
 */
class MotionStateMachine(initialState: Any) : StateMachine {
    private val transitions = mutableListOf<StateTransition>()

    override var currentState: Any = initialState
        private set

    override fun addTransition(transition: StateTransition) {
        transitions.add(transition)
    }

    override fun handleEvent(event: Any): Boolean {
        val transition = transitions.firstOrNull { it.from == currentState && it.event == event }
            ?: return false
        currentState = transition.to
        transition.action()
        return true
    }
}
