package com.dalreren.perftest;

/**
 * Declares no members and cannot be subclassed.
 */
public final class EmptyMarker {
}
