/*
 * A list-like descriptor for linked hash sets that differs only in its serial name.
 */
package com.dalreren.perftest

internal class LinkedHashSetSerializer(elementDesc: SerialDescriptor) : ListLikeDescriptor(elementDesc) {

    override val serialName: String
        get() = "kotlin.collections.LinkedHashSet"
}
