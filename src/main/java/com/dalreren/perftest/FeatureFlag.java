/*
 * Single-method contract reporting whether some feature is switched on.
 */
package com.dalreren.perftest;

public interface FeatureFlag {
  boolean isEnabled();
}
