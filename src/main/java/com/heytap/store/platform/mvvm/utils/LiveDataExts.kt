/*
 * Adds a LiveData extension that hands one change to the given observer and then detaches.
 */
package com.heytap.store.platform.mvvm.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * 只被消费一次的LiveData
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T) {
            observer.onChanged(t)
            // Removes the anonymous wrapper, which is what was registered, rather than the
            // caller's observer.
            removeObserver(this)
        }
    })
}
