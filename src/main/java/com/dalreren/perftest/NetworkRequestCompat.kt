/*
 * Holds an untyped object and hands it out as a NetworkRequest on demand. Equality and hashing
 * follow the wrapped object, so two wrappers around equal requests compare equal.
 */
package com.dalreren.perftest

import android.net.NetworkRequest

class NetworkRequestCompat(
    /**
     * The object wrapped by this class.
     */
    private val wrapped: Any? = null
) {

    /**
     * Gets the actual `NetworkRequest` contained in this wrapper.
     */
    fun getNetworkRequest(): NetworkRequest {
        // The cast throws when the wrapped value is not a NetworkRequest, including the default
        // null.
        return wrapped as NetworkRequest
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkRequestCompat) return false
        if (wrapped != other.wrapped) return false
        return true
    }

    override fun hashCode(): Int {
        // A null wrapped value hashes to 0, in line with equals, which treats two null-wrapping
        // instances as equal.
        return wrapped?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "NetworkRequestCompat(wrapped=$wrapped)"
    }

    companion object {
        val TAG = LogTags.tagWithPrefix("NetworkRequestCompat")
    }
}
