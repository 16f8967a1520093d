/*
 * Wraps a dispatcher with a name when one is given, and rejects parallelism below one.
 */
package com.dalreren.perftest

internal fun Dispatcher.withName(name: String?): Dispatcher =
    if (name != null) NamedDispatcher2(this, name) else this

internal fun Int.checkParallelism() {
    require(this >= 1) { "Expected positive parallelism level, but got $this" }
}
