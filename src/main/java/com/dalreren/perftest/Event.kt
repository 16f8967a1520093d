package com.dalreren.perftest

/**
 * A value handed to observers of a LiveData once: getContentIfNotHandled gives it the first time
 * and null after, so a value kept for a new observer (after rotation, say) is not acted on twice.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
