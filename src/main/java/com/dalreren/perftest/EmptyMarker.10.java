package com.dalreren.perftest;

/**
 * Has no state or behaviour, so instances differ only by identity.
 */
public final class EmptyMarker {}
