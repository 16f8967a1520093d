package com.dalreren.perftest;

import androidx.annotation.Nullable;

/**
 * Provides a header value.
 */
public interface HeaderBuilder {

  /**
   * Returns the {@link String} header to use, or null.
   */
  @Nullable
  String buildHeader();
}
