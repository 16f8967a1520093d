package com.dalreren.perftest;

import java.util.Set;

/** Exposes a set of strings. */
public interface StringSetSource {
  /**
   * Returns the set of strings that this source exposes.
   */
  Set<String> getValues();
}
