package com.dalreren.perftest

/**
 * A progress dialog that, once shown, takes later states of the same progress in place.
 */
interface ProgressChangeable {
    fun change(progress: ProgressBean)
}
