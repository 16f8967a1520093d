/*
 * Measures each item's measurables once per index and keeps the resulting placeables. Later calls
 * for that index return the cached list without composing or measuring again. Subclasses turn the
 * measured data into items through createItem.
 */
package com.dalreren.perftest

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

internal abstract class MeasuredItemCache<T : MeasuredItem> {
    private val placeablesCache: IntScatterMap<List<Placeable>> = mutableIntScatterMapOf()

    /**
     * Measure an item with the given [index] for the provided [constraints].
     * Or a list of placeables that are cached previously.
     */
    fun getOrMeasure(
        itemMeasureScope: ItemMeasureScope,
        index: Int,
        constraints: Constraints,
    ): List<Placeable> {
        // A cached list is returned even if the constraints differ from the ones used when it was
        // measured.
        val placeables: List<Placeable>? = placeablesCache.get(index)
        return if (placeables != null) {
            placeables
        } else {
            val measurables: List<Measurable> = itemMeasureScope.compose(index)
            val fixCapacity = measurables.size
            val measuredItems = ArrayList<Placeable>(fixCapacity).apply {
                for (j in 0 until fixCapacity) {
                    add(measurables[j].measure(constraints))
                }
            }
            // insertNew is reached only after the lookup missed, so the index is not yet in the
            // map.
            placeablesCache.insertNew(index, measuredItems)
            measuredItems
        }
    }

    /**
     * Create the measured item.
     */
    abstract fun createItem(index: Int, lane: Int, span: Int, constraints: Long): T
}
