package com.dalreren.perftest

/** The nesting level of a list paragraph (1 = top level), kept by bullet and number spans. */
data class ListLevelInfo(val listLevel: Int = 1)
