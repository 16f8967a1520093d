package com.dalreren.perftest

import android.view.View
import androidx.navigationevent.R

/**
 * Returns the [NavigationEventOwner] associated with the given [View] or one of its parents.
 *
 * @see View.setNavigationEventDispatcherOwner
 */
@Suppress("unused")
public fun View.findNavigationEventDispatcherOwner(): NavigationEventOwner? {
    // Checks this view, then each parent in turn; returns the nearest owner.
    var currentView: View? = this
    while (currentView != null) {
        val found = currentView.getTag(R.id.view_tree_navigation_event_dispatcher_owner)
                as? NavigationEventOwner
        if (found != null) return found

        val parent = currentView.viewTreeParent()
        // The walk stops and yields null once a parent is not a View.
        currentView = parent as? View
    }
    return null
}

/**
 * Store the [NavigationEventOwner] in the hierarchy for future usages of
 * [View.findNavigationEventDispatcherOwner]
 */
public fun View.setNavigationEventDispatcherOwner(
    navigationEventDispatcherOwner: NavigationEventOwner?,
) {
    // Setting null clears this view's tag, so lookups continue to its parents.
    setTag(R.id.view_tree_navigation_event_dispatcher_owner, navigationEventDispatcherOwner)
}
