package com.oplus.community.bus.internal

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * One event of the bus. observe and observeForever skip the value posted before they were added;
 * the sticky forms receive it.
 */
interface Observable<T> {

    fun observe(owner: LifecycleOwner, observer: Observer<T>)

    fun observeForever(observer: Observer<T>)

    fun observeSticky(owner: LifecycleOwner, observer: Observer<T>)

    fun observeStickyForever(observer: Observer<T>)

    fun post(value: T)

    fun postDelay(value: T, delayMillis: Long)

    fun postDelay(owner: LifecycleOwner, value: T, delayMillis: Long)

    fun removeObserver(observer: Observer<T>)
}
