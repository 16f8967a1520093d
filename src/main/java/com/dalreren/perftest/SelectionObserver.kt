package com.dalreren.perftest

/** Told by a [SelectionTracker] of each change of its selection; every callback is optional. */
abstract class SelectionObserver<in K> {
    open fun onItemStateChanged(key: K, selected: Boolean) {}

    open fun onSelectionChanged() {}

    open fun onBeforeRefresh() {}

    open fun onRestored() {}
}
