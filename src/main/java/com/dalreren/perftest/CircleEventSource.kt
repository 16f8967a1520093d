/*
 * Marker interface that adds nothing to EventSource beyond its circle-specific type.
 */
package com.dalreren.perftest

interface CircleEventSource : EventSource
