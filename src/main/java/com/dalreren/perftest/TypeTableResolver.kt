/*
 * Resolves indices into a protobuf type table, building the list once at construction. When
 * firstNullable is set, each type from that index on is rebuilt as nullable. For example,
 * firstNullable 2 with four types marks indices 2 and 3.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class TypeTableResolver(typeTable: ProtoBuf.TypeTable) {

    private val types = run {
        val originalTypes = typeTable.typeList

        if (!typeTable.hasFirstNullable()) {
            originalTypes
        } else {
            val firstNullable: Int = typeTable.firstNullable

            // Types from firstNullable onwards are rebuilt as nullable
            originalTypes.mapIndexed { index: Int, value: ProtoBuf.Type ->
                if (index >= firstNullable) {
                    value.toBuilder().setNullable(true).build()
                } else {
                    value
                }
            }
        }
    }

    /**
     * An index outside the list size throws IndexOutOfBoundsException.
     */
    fun getType(typeIndex: Int): ProtoBuf.Type {
        return types[typeIndex]
    }
}
