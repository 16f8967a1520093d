/*
 * The minimal channel contract: post a value, or observe it for a lifecycle owner.
 */
package com.ixlalor.community.bus.internal

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

interface Observable<T> {
    fun post(value: T)

    fun observe(owner: LifecycleOwner, observer: Observer<T>)
}
