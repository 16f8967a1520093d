/*
 * Holds one module-wide two-slot IntArray that every caller shares.
 */
package com.dalreren.perftest

internal val pair = IntArray(2)
