package com.dalreren.perftest

/**
 * A type that keeps its original [KotlinTypeRef] next to the [ItemType] it was enhanced with.
 *
 * @property origin The original [KotlinTypeRef].
 * @property enhancement The enhancement of type [ItemType].
 */
interface EnhancedOrigin {
    /**
     * The enhanced and original forms both stay available; neither replaces the other.
     */
    val enhancement: ItemType

    val origin: KotlinTypeRef
}
