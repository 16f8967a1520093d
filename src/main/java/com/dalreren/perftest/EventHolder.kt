/*
 * Wraps an event string, kept private, as an EventPayload.
 */
package com.dalreren.perftest

class EventHolder(private val event: String) : EventPayload
