/*
 * Declares a factory for OverscrollEffect whose contract also names equals and hashCode.
 */
package com.dalreren.perftest

interface OverscrollFactory {
    fun createOverscrollEffect(): OverscrollEffect
    override fun equals(other: Any?): Boolean
    override fun hashCode(): Int
}
