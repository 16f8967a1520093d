/*
 * Gives each thread its own java.util.Random, created on that thread's first get.
 */
package com.dalreren.perftest

import java.util.Random

class RandomHolder : ThreadLocal<Random>() {
    override fun initialValue(): Random {
        return Random()
    }
}
