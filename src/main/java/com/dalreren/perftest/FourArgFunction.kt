package com.dalreren.perftest

/** A function of four arguments, as the code's callbacks name it. */
typealias FourArgFunction<P1, P2, P3, P4, R> = (P1, P2, P3, P4) -> R
