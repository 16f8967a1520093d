/*
 * Declares one no-argument callback for a back-completed fallback.
 */
package com.dalreren.perftest

interface BackFallbackListener {
	fun onBackCompletedFallback()
}
