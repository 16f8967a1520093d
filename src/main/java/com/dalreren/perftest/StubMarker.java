/*
 * Declares an empty final class that holds no state.
 */
package com.dalreren.perftest;

public final class StubMarker {
}
