package com.dalreren.perftest

/** A function of three arguments, as the code's callbacks name it. */
typealias Callback3<P1, P2, P3, R> = (P1, P2, P3) -> R
