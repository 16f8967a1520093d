/*
 * Functional callback given the new selection start and end offsets.
 */
package com.dalreren.perftest

/**
 * 选择变化监听器
 */
fun interface SelectionChangeListener {
    fun onSelectionChanged(selStart: Int, selEnd: Int)
}
