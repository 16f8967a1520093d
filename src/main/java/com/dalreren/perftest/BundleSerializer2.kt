package com.dalreren.perftest

import android.os.Bundle

/**
 * Decodes a value with [deserializer] from [savedState].
 */
fun <T> decodeFromBundle(
    deserializer: DataSerializer<T>,
    savedState: Bundle,
    configuration: JsonConfiguration
): T {
    // Each call builds its own decoder over savedState with the given configuration.
    return BundleDecoder(savedState, configuration).decodeSerializableValue(deserializer)
}
