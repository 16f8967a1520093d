/*
 * Watches a Lifecycle for ON_STOP and ON_START, keeping a flag that is set when the lifecycle
 * stops and cleared on the next start. The flag belongs to the tracker, so every observer added
 * through trackLifecycle reads and writes the same value.
 */
package com.dalreren.perftest

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 对话框可见性跟踪器
 */
class DialogVisibilityTracker {

    /** 生命周期是否已进入 ON_STOP */
    private var wasStopped = false

    /**
     * 观察 Lifecycle 的 ON_START / ON_STOP 事件
     */
    fun trackLifecycle(lifecycle: Lifecycle, dialog: DialogFragment) {
        // Each call registers another observer and never removes it, so calling this twice on one
        // lifecycle updates the flag twice per event.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        if (wasStopped) {
                            wasStopped = false
                        }
                    }
                    Lifecycle.Event.ON_STOP -> wasStopped = true
                    else -> {} // 其他事件不处理
                }
            }
        })
    }
}
