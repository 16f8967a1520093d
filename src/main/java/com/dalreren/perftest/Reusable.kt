package com.dalreren.perftest

/**
 * Lifecycle callbacks for objects kept in an object pool.
 */
interface Reusable {
    /**
     * Called when the object is added to the object pool (recycled).
     * Here you can reset states, clear data, etc.
     */
    fun onRelease()

    /**
     * Called when the object is taken from the object pool (reused).
     * Here you can do a light reset and prepare it for the next use.
     */
    fun onReuse()

    /**
     * Called when the object is put into the object pool (deactivated).
     * Here you can do necessary cleanup as it waits in the pool.
     */
    fun onDeactivate()
}
