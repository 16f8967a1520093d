package com.dalreren.perftest

import com.oplus.microfiche.entity.SelectionSpec

/**
 * Factory for the selection rule built from a [SelectionSpec].
 */
object SelectionCriteriaFactory {
    /**
     * Creates and returns a selection rule.
     *
     * Every item may change its selection state; multiple selections are allowed
     * only if `maxMediaCount` is greater than 1.
     *
     * @param K The type of the item key.
     * @param selectionSpec Configuration specifying the maximum selectable items.
     * @return A [SelectionPredicate] for the given spec.
     */
    fun <K> createSelection(selectionSpec: SelectionSpec): SelectionPredicate<K> {
        return object : SelectionPredicate<K>() {
            /**
             * Never vetoes a change, so any key may be selected or deselected, including a null
             * key.
             */
            override fun canSetState(key: K, nextState: Boolean): Boolean {
                return true
            }

            override fun canSelectMultiple(): Boolean {
                // A maxMediaCount of 0 or 1 gives single selection; only 2 or more allows several
                // items.
                return selectionSpec.maxMediaCount > 1
            }
        }
    }
}
