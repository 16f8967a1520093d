/*
 * Declares one top-level string constant whose value is its own name.
 */
package com.dalreren.perftest

val PolygonMeasure: String = "PolygonMeasure"
