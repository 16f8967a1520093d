package com.dalreren.perftest;

/** A configuration interface holding a single boolean flag. */
public interface FeatureGate2 {

  /** Should the feature be enabled? */
  abstract boolean isEnabled();
}
