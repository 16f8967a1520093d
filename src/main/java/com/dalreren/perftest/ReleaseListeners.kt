/*
 * Keeps release listeners in the order they were added and notifies them newest first.
 */
package com.dalreren.perftest

class ReleaseListeners {
    
    private val listeners = arrayListOf<ReleaseListener>()

    fun addListener(listener: ReleaseListener) {
        listeners.add(listener)
    }

    fun notifyRelease() {
        // Walking backwards lets a listener remove itself during notification without the loop
        // skipping others.
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].onRelease()
        }
    }

    fun removeListener(listener: ReleaseListener) {
        listeners.remove(listener)
    }
}
