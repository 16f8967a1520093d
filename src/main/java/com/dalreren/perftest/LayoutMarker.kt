/*
 * Marker interface that declares nothing beyond what BaseMarker brings.
 */
package com.dalreren.perftest

public interface LayoutMarker : BaseMarker
