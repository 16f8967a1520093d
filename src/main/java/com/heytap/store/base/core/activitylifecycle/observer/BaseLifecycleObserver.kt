/*
 * Gives any implementing class default callbacks for every lifecycle event from ON_CREATE to
 * ON_DESTROY, each of which only writes an info log. When an instance is added as an observer of a
 * Lifecycle, androidx calls these methods as the owner moves through its states.
 */
package com.heytap.store.base.core.activitylifecycle.observer

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

interface BaseLifecycleObserver : LifecycleObserver {

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onLifecycleCreate(){
        // The log tag is the runtime class's simple name, so each implementer logs under its own
        // name, not BaseLifecycleObserver.
        Log.i(this::class.java.simpleName, "onLifecycleCreate")
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onLifecycleStart(){
        Log.i(this::class.java.simpleName, "onLifecycleStart")
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onLifecycleResume(){
        Log.i(this::class.java.simpleName, "onLifecycleResume");
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onLifecyclePause(){
        Log.i(this::class.java.simpleName, "onLifecyclePause");
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun onLifecycleStop(){
        Log.i(this::class.java.simpleName, "onLifecycleStop");
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy(){
        Log.i(this::class.java.simpleName, "onLifecycleDestroy");
    }

}
