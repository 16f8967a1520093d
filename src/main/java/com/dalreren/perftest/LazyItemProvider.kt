/*
 * Describes the items of a lazy Compose layout by index: how many there are, their keys and
 * content types, reverse lookup from key to index, and the composable for each item.
 */
package com.dalreren.perftest

import androidx.annotation.IntRange
import androidx.compose.foundation.lazy.layout.getDefaultLazyLayoutKey
import androidx.compose.runtime.Composable

interface LazyItemProvider {
    @get:IntRange(from = 0)
    val itemCount: Int
    /**
     * Unless overridden, the key is derived from the index, so items are not tied to stable
     * identities.
     */
    fun getKey(@IntRange(from = 0) index: Int): Any? = getDefaultLazyLayoutKey(index)
    fun getContentType(@IntRange(from = 0) index: Int): Any? = null
    /**
     * The default reports -1, meaning the key is not found.
     */
    fun getIndex(key: Any?): Int = -1

    @Composable
    fun Item(@IntRange(from = 0) index: Int, key: Any?)
}
