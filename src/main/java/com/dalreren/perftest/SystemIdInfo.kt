/*
 * Records which system id a work spec id at a given generation maps to; two instances are equal
 * only when all three fields match.
 */
package com.dalreren.perftest

import androidx.annotation.RestrictTo

/**
 * A class for storing `workSpecId` to system `jobId` mappings.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class SystemIdInfo(@JvmField val workSpecId: String, val generation: Int, @JvmField val systemId: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemIdInfo) return false
        if (workSpecId != other.workSpecId) return false
        if (generation != other.generation) return false
        return systemId == other.systemId
    }

    /**
     * Mixes the same three fields that equals compares, multiplying by 31 at each step, so equal
     * instances hash alike.
     */
    override fun hashCode(): Int {
        var result = workSpecId.hashCode()
        result = 31 * result + generation.hashCode()
        result = 31 * result + systemId.hashCode()
        return result
    }

    override fun toString(): String =
        "SystemIdInfo(workSpecId=$workSpecId, generation=$generation, systemId=$systemId)"
}
