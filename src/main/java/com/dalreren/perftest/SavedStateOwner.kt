package com.dalreren.perftest

import androidx.lifecycle.LifecycleOwner

/**
 * Defines an object that has a lifecycle and a [SavedStateRegistry].
 */
interface SavedStateOwner : LifecycleOwner {

	/**
	 * Returns the [SavedStateRegistry] of this owner.
	 */
	val savedStateRegistry: SavedStateRegistry
}
