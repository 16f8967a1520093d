package com.dalreren.perftest

/**
 * Helper to check if [EnhancementType] is supported
 */
object ContentTypeChecker {
    @JvmStatic
    fun isSupported(type: EnhancementType): Boolean {
        // A type is supported exactly when ItemTypeRegistry contains it.
        return ItemTypeRegistry.contains(type)
    }
}
