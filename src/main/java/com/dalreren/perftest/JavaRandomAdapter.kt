package com.dalreren.perftest

import kotlin.random.Random

/**
 * Adapts random number generator from [java.util] to this [Random] interface.
 */
abstract class JavaRandomAdapter : Random() {
    abstract val javaRandom: java.util.Random

    /**
     * Derives bitCount bits from a single 32-bit nextInt() call.
     */
    override fun nextBits(bitCount: Int): Int = takeUpperBits(javaRandom.nextInt(), bitCount)

    override fun nextInt(): Int = javaRandom.nextInt()

    /**
     * java.util.Random throws for until <= 0.
     */
    override fun nextInt(until: Int): Int = javaRandom.nextInt(until)

    override fun nextFloat(): Float = javaRandom.nextFloat()
}
