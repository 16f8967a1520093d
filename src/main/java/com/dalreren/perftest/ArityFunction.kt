/*
 * Adds an integer arity to BaseFunction, keeping its covariant result type R.
 */
package com.dalreren.perftest

interface ArityFunction<out R> : BaseFunction<R> {

    val arity: Int
}
