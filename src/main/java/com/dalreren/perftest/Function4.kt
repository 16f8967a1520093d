/*
 * Callable that takes four typed arguments and returns one R.
 */
package com.dalreren.perftest

interface Function4<in P1, in P2, in P3, in P4, out R> : FunctionBase<R> {

    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
