/*
 * Single-method interface for cancelling work, with a shared no-op instance.
 */
package com.dalreren.perftest

fun interface Cancellable {
    fun cancel()

    companion object {

        val noOp = Cancellable {}
    }
}
