/*
 * Declares a two-argument function type that returns R and extends FunctionBase.
 */
package com.dalreren.perftest

/**
 * 函数2
 */
interface Function2<P1, P2, R> : FunctionBase<R> {
    fun invoke(parameter1: P1, parameter2: P2): R
}
