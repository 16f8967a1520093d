package com.dalreren.perftest

/**
 * Computes the hash code for the serial descriptor from its serial name, type parameters,
 * element names and element kinds.
 */
internal fun SerialDescriptor.hashSerialDescriptor(
    typeParams: Array<SerialDescriptor>,
): Int {
    // Order-sensitive: the same elements in another order give a different hash.
    var result = serialName.hashCode() * 31 + typeParams.contentHashCode()
    val elementDescriptors = elementDescriptors
    // Names and kinds are folded separately from 1, so element lists [a] and [] differ even when
    // the name hashes to zero.
    result = result * 31 + elementDescriptors.fold(1) { namesHash, it ->
        namesHash * 31 + (it.serialName?.hashCode() ?: 0)
    }
    result = result * 31 + elementDescriptors.fold(1) { kindsHash, it ->
        kindsHash * 31 + (it.kind?.hashCode() ?: 0)
    }
    return result
}
