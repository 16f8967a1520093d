package com.dalreren.perftest;

/**
 * Has no members; only its type is usable.
 */
public final class EmptyMarker {}
