/*
 * Each call to createIm returns a new FirebaseAnalyticsService.
 */
package com.dalreren.perftest

object ImProvider {
    fun createIm(): FirebaseAnalyticsService = FirebaseAnalyticsService()
}
