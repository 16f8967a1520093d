/*
 * Lets any implementing object expose its FullyDrawnReporter.
 */
package com.dalreren.perftest

interface FullyDrawnReporterOwner {
    val fullyDrawnReporter: FullyDrawnReporter
}
