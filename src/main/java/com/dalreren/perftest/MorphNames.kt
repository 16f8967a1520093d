/*
 * Defines one shared top-level string value for other code to read.
 */
package com.dalreren.perftest

val morphName = "Morph"
