package com.ixlalor.community.library.feedback

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T:Any?>: MutableLiveData<T>(){

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }
        // A value passed to setValue reaches at most one wrapped observer once: the first to clear
        // pending forwards it, and the others drop it.
        super.observe(
            owner,
            object : Observer<T> {
                override fun onChanged(t: T) {
                    if (pending.compareAndSet(true, false)) {
                        observer.onChanged(t)
                    }
                }
            })
    }

    @MainThread
    override fun setValue(value: T) {
        // The flag is set before the value is dispatched, so the wrapper sees it as pending.
        pending.set(true)
        super.setValue(value)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
