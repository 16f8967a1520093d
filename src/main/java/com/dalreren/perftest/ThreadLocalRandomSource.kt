package com.dalreren.perftest

import java.util.Random

/**
 * A JavaRandomAdapter that hands each calling thread its own Random through RandomHolder.
 */
class ThreadLocalRandomSource : JavaRandomAdapter() {
    private val randomHolder = RandomHolder()

    override fun getJavaRandom(): Random {
        return randomHolder.get()
    }
}
