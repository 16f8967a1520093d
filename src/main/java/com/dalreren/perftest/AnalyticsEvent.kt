package com.dalreren.perftest

/**
 * An event represented as a string.
 */
class AnalyticsEvent(private val event: String) : EventPayload
