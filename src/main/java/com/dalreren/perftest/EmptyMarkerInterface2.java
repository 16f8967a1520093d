/*
 * Declares an interface with no members; implementing it adds no behavior.
 */
package com.dalreren.perftest;

public interface EmptyMarkerInterface2 {
}
