package com.dalreren.perftest

import java.util.UUID

/**
 * Interface defining a generator for creating [UUID] objects.
 */
internal interface UuidGenerator {

    /**
     * Generates and returns the next [UUID] object.
     *
     * @return A new [UUID] object.
     */
    fun next(): UUID
}
