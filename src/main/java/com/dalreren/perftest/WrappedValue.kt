/*
 * Wraps a single Payload value and implements EmptyMarker8.
 */
package com.dalreren.perftest

class WrappedValue(val value: Payload) : EmptyMarker8
