package com.dalreren.perftest;

/**
 * Has no members; carries meaning only through its type.
 */
public final class EmptyMarker {}
