package com.dalreren.perftest

/**
 * An item identified by a numeric id.
 */
interface Identifiable {
    /**
     * A numeric id used to tell items apart.
     */
    val id: Long
}
