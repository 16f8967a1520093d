package com.dalreren.perftest

import androidx.lifecycle.Observer

/**
 * Observer that passes the content of a [ConsumableEvent] to [onEventUnhandledContent]
 *
 * @property onEventUnhandledContent function to handle the event content, takes [T] and returns [Unit]
 */
internal class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) :
    Observer<ConsumableEvent<out T>> {

    /**
     * Consumes the event and hands its content on if there is any
     */
    override fun onChanged(value: ConsumableEvent<out T>) {
        // consume() returns null once the content has been taken, so each event reaches the
        // handler at most once.
        value.consume()?.also { onEventUnhandledContent(it) }
    }
}
