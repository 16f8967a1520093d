/*
 * Declares a single parameterless boolean query, isReady; what ready means is left to
 * implementers.
 */
package com.dalreren.perftest;

public interface Readiness {
  boolean isReady();
}
