package com.dalreren.perftest

/**
 * Interface defining the contract for an object that owns a
 * [NavigationEventDispatcher] instance.
 */
interface NavigationEventOwner {

    /**
     * Returns the [NavigationEventDispatcher] instance owned by this
     * object.
     */
    fun getNavigationEventDispatcher(): NavigationEventDispatcher
}
