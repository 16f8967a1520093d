/*
 * Declares an empty final class whose instances hold no state.
 */
package com.dalreren.perftest;

public final class EmptyMarker {
}
