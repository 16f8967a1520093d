package com.dalreren.perftest

/** One edge of a StateMachine: on [event] in state [from], run [action] and move to [to]. */
class StateTransition(
    val from: Any,
    val to: Any,
    val event: Any,
    val action: () -> Unit
)
