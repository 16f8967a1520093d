/*
 * Defines a ten-character divider and a two-line version joined by a newline.
 */
@file:JvmName("DividerStrings")

package com.dalreren.perftest

val divider: String = "H".repeat(10)
val doubleDivider: String = divider + "\n" + divider
