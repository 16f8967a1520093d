/*
 * Maps raw server values to FollowState states.
 */
package com.oplus.community.common.entity

fun stateForRelation(relation: Int): FollowState.State {
    return when (relation) {
        // Relation 2 or 3 gives followedState; any other value gives unfollowedState.
        2, 3 -> FollowState.followedState
        else -> FollowState.unfollowedState
    }
}

fun stateForJoinedFlag(isDisplayJoinedBnt: Boolean): FollowState.State {
    return when (isDisplayJoinedBnt) {
        true -> FollowState.unfollowedState
        else -> FollowState.followedState
    }
}
