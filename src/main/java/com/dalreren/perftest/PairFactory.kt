package com.dalreren.perftest

/** Makes the Pair values that the code passes around (analytics parameters, sizes, results with tips). */
object PairFactory {
    fun <A, B> create(first: A, second: B): Pair<A, B> = Pair(first, second)

    fun <A, B> of(first: A, second: B): Pair<A, B> = Pair(first, second)

    fun <A, B> pair(first: A, second: B): Pair<A, B> = Pair(first, second)
}
