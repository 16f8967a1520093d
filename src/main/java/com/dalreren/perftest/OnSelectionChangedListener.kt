package com.dalreren.perftest

/** Told when an editor's selection changes, with the new selection start and end. */
interface OnSelectionChangedListener {
    fun onSelectionChanged(selStart: Int, selEnd: Int)
}
