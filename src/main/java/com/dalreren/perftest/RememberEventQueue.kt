/*
 * When remembered, calls onRemembered on each pending wrapped observer after removing it from the
 * shared abandoning set; forget and abandon do nothing.
 */
package com.dalreren.perftest

class RememberEventQueue(
    private val abandoning: MutableSet<RememberObserver>
) : RememberObserver {
    val pendingEvents = mutableVectorOf<WrappedGroupIndex>()

    override fun onRemembered() {
        pendingEvents.forEach {
            val wrapped = it.wrapped
            abandoning.remove(wrapped)
            wrapped.onRemembered()
        }
    }

    override fun onForgotten() {
    }

    override fun onAbandoned() {
    }
}
