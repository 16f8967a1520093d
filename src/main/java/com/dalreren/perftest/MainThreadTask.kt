/*
 * Task that runs the inherited dispatch when triggered on the main thread.
 */
package com.dalreren.perftest

import androidx.annotation.MainThread

internal class MainThreadTask : BackCallbackBase() {

    @MainThread
    fun runOnMainThread() {
        dispatch()
    }


}
