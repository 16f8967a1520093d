/*
 * Wraps a SavedStateRegistryImpl. create builds it with a callback that adds an
 * InternalSavedStateRegistryAdapter to the owner's lifecycle, and savedStateRegistry exposes a
 * registry over that same impl. performAttach, performRestore and performSave forward to it on the
 * main thread.
 */
package com.dalreren.perftest

import android.os.Bundle
import androidx.annotation.MainThread

class SavedStateRegistryController private constructor(private val controllerImpl: SavedStateRegistryImpl) {
    companion object Companion {
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateRegistryController {
            // The observer is not attached here; the lambda leaves it to the impl to decide when
            // attachLifecycleObserver runs.
            val controller = SavedStateRegistryImpl(owner) { attachLifecycleObserver(owner) };
            return SavedStateRegistryController(controller);
        }

        private fun attachLifecycleObserver(owner: SavedStateOwner) {
            val observer: InternalSavedStateRegistryAdapter = InternalSavedStateRegistryAdapter(owner)
            owner.lifecycle.addObserver(observer)
        }
    }

    val savedStateRegistry: SavedStateRegistry = SavedStateRegistry(controllerImpl)

    @MainThread
    fun performAttach() {
        controllerImpl.performAttach();
    }

    @MainThread
    fun performRestore(savedState: Bundle?) {
        controllerImpl.performRestore(savedState);
    }

    @MainThread
    fun performSave(outBundle: Bundle) {
        controllerImpl.performSave(outBundle);
    }
}
