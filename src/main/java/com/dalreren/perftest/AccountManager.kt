package com.dalreren.perftest

/** The running program's environment, under the name part of the code uses for it. */
typealias AccountManager = AppEnvironment
