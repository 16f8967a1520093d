package com.dalreren.perftest;

/**
 * Empty interface, with no methods to implement.
 */
public interface MarkerInterface {}
