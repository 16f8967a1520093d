/*
 * Observer that calls the callback with an Event's content only the first time that content is
 * taken.
 */
package com.ixlalor.community.library.result

import androidx.lifecycle.Observer

class EventObserver<T>(private val callback: (T) -> Unit): Observer<Event<T>>{

    override fun onChanged(t: Event<T>) {
        t.getContentIfNotHandled()?.let{
            callback(it)
        }
    }

}
