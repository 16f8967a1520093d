/*
 * Iterates Int values from first by step, ending after last; it is empty when the sign of step
 * points away from last.
 */
package com.dalreren.perftest

class IntProgressionIterator(first: Int, last: Int, private val step: Int) : IntIterator() {
    private val last: Int = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next: Int = if (hasNext) first else last

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Stops only on equality, so last must be reachable from first by whole steps.
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
