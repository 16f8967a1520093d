package com.dalreren.perftest

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import com.oplus.microfiche.entity.SelectionSpec

/**
 * An implementation of [SelectionTrackerBase] that handles the selection state of list items.
 *
 * @param K The type of the key representing selected elements.
 */
class SelectionTracker<K>(private val selectionId: String,
                          private val keyProvider: KeyProvider<K>,
                          private val selectionPredicate: SelectionPredicate<K>,
                          private val storage: SelectionStorage<K>,
                          val selectionSpec: SelectionSpec
) : SelectionTrackerBase<K>(),
    CheckableItem {

    private val originalChecked = ObservableBoolean(false)

    /**
     * Represents the selection state of the tracker.
     */
    val selection = Selection<K>()
    /**
     * Capacity 1 because usually a single observer is registered.
     */
    private val observers: MutableList<SelectionObserver<K>> = ArrayList(1)
    private val adapterObserver = SelectionDataObserver(this)
    /**
     * Read once at construction, so the predicate's answer for multiple selection cannot change
     * afterwards.
     */
    private val singleSelection = !selectionPredicate.canSelectMultiple()

    private fun canChangeState(key: K, nextState: Boolean) =
        selectionPredicate.canSetState(key, nextState)

    override fun getOriginalChecked(): ObservableBoolean {
        return originalChecked
    }

    /**
     * Returns a snapshot of the current selection and clears the selection
     */
    private fun snapshotAndClear(): Selection<K> {
        // Always returns a new instance, which is empty when nothing is selected, so callers can
        // iterate it without a null check.
        val snapshot = Selection<K>()
        if (hasSelection()) {
            copySelectionTo(snapshot)
            selection.clear()
        }
        return snapshot
    }

    private fun bundleKey(): String {
        // Built from selectionId, so two trackers saving into one Bundle need different ids or the
        // second one overwrites the first.
        return "com.oplus.microfiche.ui.selection:$selectionId"
    }

    /**
     * Returns the number of keys currently selected.
     */
    fun selectionSize(): Int {
        return selection.size()
    }

    /**
     * Adds the provided observer to the list of those observing this SelectionTracker.
     *
     * @param observer A SelectionTracker.Observer to be added.
     */
    fun addObserver(observer: SelectionObserver<K>) {
        observers.add(observer)
    }

    /**
     * Removes the provided observer from the list of those observing this SelectionTracker.
     *
     * @param observer A SelectionTracker.Observer to be removed.
     */
    fun removeObserver(observer: SelectionObserver<K>) {
        observers.remove(observer)
    }

    protected fun restoreSelection(newSelection: Selection<K>) {
        updateSelection(newSelection.keys(), true)
        notifyRestored()
    }

    /**
     * Saves the current selection, if any, into the given bundle.
     * @param state Bundle to save the current selection to.
     */
    fun saveState(state: Bundle) {
        // No entry is written for an empty selection, and restoreState then finds nothing to
        // restore, which leaves the selection as it is.
        if (selection.isEmpty) return
        state.putBundle(bundleKey(), storage.save(selection))
    }

    /**
     * Restores selection state from previously saved state.
     * @param state Bundle containing the selection state saved by [saveState].
     */
    fun restoreState(state: Bundle?) {
        if (state != null) {
            val selectionState: Bundle? = state.getBundle(bundleKey())
            if (selectionState != null) {
                val restoredSelection = storage.restore(selectionState)
                if (restoredSelection != null && !restoredSelection.isEmpty) {
                    // Keys are added again only where the predicate allows selecting them, so a
                    // restored selection can come back smaller than the saved one.
                    restoreSelection(restoredSelection)
                }
            }
        }
    }

    /**
     * Copies the current selection to the mutable selection instance passed in.
     */
    fun copySelectionTo(dest: Selection<K>) {
        dest.addAll(selection)
    }

    /** Returns the 1-based position of `key` in the current selection, or -1 if it is not selected. */
    fun positionOf(key: K): Int {
        val position = selection.indexOf(key)
        // Turns a 0-based index into a 1-based rank; for example index 0 becomes 1, while -1 stays
        // -1.
        return if (position == -1) {
            -1
        } else position + 1
    }

    /** Returns true if there are any selected items. */
    fun hasSelection(): Boolean {
        return !selection.isEmpty
    }

    /**
     * Returns true if the specified key is selected.
     * @param key The key associated with the item.
     * @return true if the item is part of the selection.
     */
    fun isSelected(key: K): Boolean {
        return selection.contains(key)
    }

    /**
     * Deselects the item identified by key.
     * @param key The key associated with the item to be deselected.
     * @return true if the item was deselected.
     */
    fun deselect(key: K): Boolean {
        if (selection.contains(key)) {
            // The predicate can veto a deselect, and in that case the selection and the observers
            // are left untouched.
            if (!canChangeState(key, false)) {
                return false
            }

            selection.remove(key)
            notifyItemStateChanged(key, false)
            notifySelectionChanged()
            return true
        }
        return false
    }

    /**
     * Selects the specified key. No-op if the key is already selected.
     *
     * @param key The key associated with the item to be selected.
     * @return true if the selection state of the item changed.
     */
    fun select(key: K): Boolean {
        if (selection.contains(key)) {
            return false
        }

        if (!canChangeState(key, true)) {
            return false
        }

        // In single mode the previous key is cleared and its observers are told before the new key
        // is added, so observers never see two selected keys.
        if (singleSelection && hasSelection()) {
            // If selection is a single selection, we can first
            // notify item have been de-selected.
            notifyItemsDeselected(snapshotAndClear())
        }

        selection.add(key)
        notifyItemStateChanged(key, true)
        notifySelectionChanged()

        return true
    }

    private fun notifyItemStateChanged(key: K, selected: Boolean) {
        // Observers are walked from last to first, so one that removes itself during the callback
        // does not make the loop skip another observer.
        for (i in observers.indices.reversed()) {
            observers[i].onItemStateChanged(key, selected)
        }
    }

    private fun notifySelectionChanged() {
        for (i in observers.indices.reversed()) {
            observers[i].onSelectionChanged()
        }
    }

    private fun notifyItemsDeselected(selection: Selection<K>) {
        for (key in selection.keys()) {
            notifyItemStateChanged(key, false)
        }
    }

    private fun notifyBeforeRefresh() {
        for (i in observers.indices.reversed()) {
            observers[i].onBeforeRefresh()
        }
    }

    private fun notifyRestored() {
        for (i in observers.indices.reversed()) {
            observers[i].onRestored()
        }
    }

    /**
     * Computes and returns the number of selected items (so far) matching the given predicate.
     *
     * @param predicate Predicate used to match items.
     * @return number of items matching the given predicate.
     */
    fun countMatching(predicate: (K) -> Boolean): Int {
        return selection.count(predicate)
    }

    private fun pruneInvalidKeys() {
        if (!selection.isEmpty) {
            // Observers get onBeforeRefresh before any per-item callbacks, and onSelectionChanged
            // comes after all of them.
            notifyBeforeRefresh()

            var toRemove: MutableList<K>? = null

            for (key in selection) {
                // A key stays selected only if the key provider still has a position for it and
                // the predicate still allows selecting it.
                if ((keyProvider.positionFor(key) != -1) && canChangeState(key, true)) {
                    for (i in observers.indices.reversed()) {
                        observers[i].onItemStateChanged(key, true)
                    }
                } else {
                    if (toRemove == null) {
                        toRemove = ArrayList()
                    }
                    // Keys are collected first and removed after the loop, so the selection is not
                    // changed while it is being iterated.
                    toRemove.add(key)
                }
            }

            if (toRemove != null) {
                for (key in toRemove) {
                    // deselect checks the predicate again, so a key whose deselect is vetoed stays
                    // selected even though it is no longer valid.
                    deselect(key)
                }
            }

            notifySelectionChanged()

        }
    }

    /**
     * Returns true if at least one key changed; duplicates, keys already in the wanted state and
     * vetoed keys are skipped without notification.
     */
    private fun updateSelection(keys: Iterable<K>, selected: Boolean): Boolean {
        var result = false
        for (key in keys) {
            val changed = if (selected) {
                if (canChangeState(key, true) && selection.add(key)) true else false
            } else {
                if (canChangeState(key, false) && selection.remove(key)) true else false
            }
            if (changed) {
                notifyItemStateChanged(key, selected)
            }
            result = result or changed
        }
        return result
    }

    private class SelectionDataObserver(private val tracker: SelectionTracker<*>) :
        RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            tracker.pruneInvalidKeys()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            tracker.pruneInvalidKeys()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            // Change events carrying the selection payload do not trigger a refresh.
            if ("Selection-Changed" != payload) {
                tracker.pruneInvalidKeys()
            }
        }
    }

    companion object
}
