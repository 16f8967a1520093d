/*
 * Implements RolloutsStateSubscriber for rollout state changes and keeps the UserMetadata passed
 * at construction.
 */
package com.dalreren.perftest

class RolloutsStateListener(private val userMetadata: UserMetadata) : RolloutsStateSubscriber {
    override fun onRolloutsStateChanged(rolloutsState: RolloutsState) {
       throw NullPointerException()
    }
}
