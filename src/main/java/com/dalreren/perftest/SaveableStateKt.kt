/*
 * Provides a null-default composition local for SaveableRegistry, a factory for
 * SaveableRegistryImpl, a per-character blank check, and a Map-to-ContentCache copy.
 */
package com.dalreren.perftest

internal val LocalSaveableStateRegistry: ProvidableLocal<SaveableRegistry?> =
    staticLocalOf<SaveableRegistry?> { null }

internal fun createRegistry(
    restoredValues: Map<String, List<Any>>?,
    canBeSaved: (Any) -> Boolean
): SaveableRegistry = SaveableRegistryImpl(restoredValues, canBeSaved)

internal fun CharSequence.isBlankText(): Boolean {
    for (index in indices) {
        // Returns false at the first character that fails the check; an empty sequence never
        // enters the loop and yields true.
        if (!kotlin.text.a_2.c(get(index))) {
            return false
        }
    }
    return true
}

internal fun <K, V> Map<K, V>.toStateMap(): ContentCache<K, V> {
    // The cache is created with the map's size, and then every entry is copied in.
    return ContentCache<K, V>(size).apply {
        putAll(this@toStateMap)
    }
}
