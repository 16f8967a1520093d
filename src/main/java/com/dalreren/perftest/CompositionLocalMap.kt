/*
 * Read-only lookup from a CompositionLocal key to its value, with a shared empty map created once
 * by CompositionLocalMaps.
 */
package com.dalreren.perftest

interface CompositionLocalMap {

    operator fun <T> get(key: CompositionLocal<T>): T

    companion object {
        private val EMPTY: CompositionLocalMap = CompositionLocalMaps.createEmpty()
        /**
         * An empty [CompositionLocalMap].
         */
        val empty: CompositionLocalMap get() = EMPTY
    }
}
