/*
 * Declares a public interface with no methods or constants.
 */
package com.dalreren.perftest;

public interface MarkerInterface2 {}
