/*
 * Reads the data1 array from Kotlin metadata, throwing an inconsistency exception when that array
 * is empty instead of returning it.
 */
package com.dalreren.perftest

import kotlin.Metadata
import kotlin.reflect.jvm.internal.impl.km.InconsistentKotlinMetadataException

internal fun Metadata.requireData1(): Array<String> {
    return data1.takeIf(Array<String>::isNotEmpty)
        ?: throw InconsistentKotlinMetadataException("Metadata is missing: kotlin.Metadata.data1 must not be an empty array")
}
