package com.dalreren.perftest

/** A function of no arguments, as the code's callbacks name it. */
typealias ZeroArgFunction<R> = () -> R
