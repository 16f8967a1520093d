/*
 * Returns the most visible descriptor in a collection; the earliest one is kept on ties or when
 * two visibilities cannot be compared.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

fun <Descriptor : CallableMemberDescriptor> findMostVisible(descriptors: Collection<Descriptor>): Descriptor {
    // 结果未使用
    descriptors.isEmpty()
    // The collection must be non-empty; with no elements this stays null and the final !! throws.
    var mostVisible: Descriptor? = null
    for (descriptor in descriptors) {
        if (mostVisible != null) {
            val visibilityComparison = VisibilityUtils
                .compare(mostVisible.visibility, descriptor.visibility)
            // A null or non-negative comparison keeps the current pick, so only a negative result
            // replaces it.
            if (visibilityComparison == null || visibilityComparison >= 0) continue
        }
        mostVisible = descriptor
    }
    return mostVisible!!
}
