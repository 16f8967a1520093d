/*
 * Ends a LiveData observation when its Compose effect is disposed, by removing the single observer
 * it was built with.
 */
package com.dalreren.perftest

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

internal class ObserverDisposable<T>(
    private val liveData: LiveData<T>,
    private val observer: Observer<T>
) : DisposableEffectResult {
    override fun dispose() {
        liveData.removeObserver(observer)
    }
}
