/*
 * Wraps the version requirements of a protobuf table as a list that can be looked up by index,
 * with one shared empty instance.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class VersionRequirementTable private constructor(
    private val requirements: List<ProtoBuf.VersionRequirement>
) {

    /**
     * Ids outside 0 until the list size, negatives included, give null instead of throwing.
     */
    fun getRequirement(id: Int): ProtoBuf.VersionRequirement? =
        requirements.getOrNull(id)

    companion object {
        val empty: VersionRequirementTable =
            VersionRequirementTable(emptyList())

        fun fromTable(table: ProtoBuf.VersionRequirementTable): VersionRequirementTable {
            // When table.p() returns 0, the shared empty instance is returned instead of a new
            // wrapper.
            if (table.p() == 0) return empty
            return VersionRequirementTable(table.requirementList)
        }
    }
}
