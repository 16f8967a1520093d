/*
 * Declares an interface with no methods for types to implement as a marker.
 */
package com.dalreren.perftest;

public interface Marker5 {
}
