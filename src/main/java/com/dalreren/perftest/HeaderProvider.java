package com.dalreren.perftest;

import java.util.Collections;
import java.util.Map;

public interface HeaderProvider {

  /** A header provider that returns no headers. */
  @Deprecated HeaderProvider NONE = () -> Collections.EMPTY_MAP;

  /** A header provider with the default headers. */
  HeaderProvider DEFAULT = new HeaderSet.Builder().build();

  /**
   * Implementations return a map of header names to values; NONE always yields an empty map.
   */
  Map<String, String> getHeaders();
}
