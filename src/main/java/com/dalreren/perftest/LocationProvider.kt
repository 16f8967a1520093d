/*
 * Supplies a DiagnosticLocation on request, or null when none is available.
 */
package com.dalreren.perftest

interface LocationProvider {
    fun getLocation(): DiagnosticLocation?
}
