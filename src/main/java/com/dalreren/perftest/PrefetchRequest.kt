/*
 * Pairs a load request with a priority, with status constants 0 and 1.
 */
package com.dalreren.perftest

class PrefetchRequest(val priority: Int, val request: LoadRequest?) {
    companion object {
        val idleStatus = 0

        val activeStatus = 1
    }
}
