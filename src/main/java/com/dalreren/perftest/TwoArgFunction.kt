package com.dalreren.perftest

/** A function of two arguments, as the code's callbacks name it. */
typealias TwoArgFunction<P1, P2, R> = (P1, P2) -> R
