/*
 * Produces a RoutePlan or null, and exposes a RoutePlanner.
 */
package com.dalreren.perftest

internal interface RouteFinder {
    fun find(): RoutePlan?

    val routePlanner: RoutePlanner
}
