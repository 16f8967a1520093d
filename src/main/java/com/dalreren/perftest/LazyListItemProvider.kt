package com.dalreren.perftest

import androidx.annotation.IntRange
import androidx.compose.runtime.Composer

interface LazyListItemProvider : LazyItemProvider {
    /**
     * The scope used by the item content lambdas.
     */
    val itemScope: ParentSizeModifiers

    /**
     * Both index and itemCount are annotated as never negative; key identifies the item at that
     * index.
     */
    override fun Item(
        @IntRange(from = 0) index: Int,
        key: Any,
        composer: Composer?,
        changed: Int
    )


    /**
     * The map from item keys to their indexes.
     */
    val keyIndexMap: KeyIndexMap

    /**
     * Indexes of the header items.
     */
    val headerIndexes: HeaderIndexes

    /**
     * The total count of items.
     */
    @get:IntRange(from = 0)
    override val itemCount: Int
}
