package com.dalreren.perftest;

/**
 * Has no members, only the implicit public constructor.
 */
public final class EmptyMarker {
}
