package com.dalreren.perftest

/** A function of one argument, as the code's callbacks name it (Java code names kotlin.jvm.functions.Function1). */
typealias Invoker<P, R> = (P) -> R
