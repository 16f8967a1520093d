package com.dalreren.perftest

import androidx.compose.animation.core.AnimationEndReason

/**
 * Holds the [endState] of an animation and the [endReason] why it ended.
 */
class AnimationResult<T, V : AnimVector>(
    private val endState: AnimState<T, V>,
    private val endReason: AnimationEndReason,
) {
    /**
     * String representation of [AnimationResult].
     */
    override fun toString(): String {
        // Lists endReason before endState, the reverse of constructor order.
        return "AnimationResult(endReason=$endReason, endState=$endState)"
    }
}
