package com.dalreren.perftest;

import androidx.annotation.RestrictTo;

/**
 * Provides a {@link Metadata} instance and releases it.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Stable
public interface MetadataProvider {

  /**
   * Marker type with no members.
   */
  interface Metadata {
  }

  /**
   * Get the {@link Metadata} instance for the content.
   */
  Metadata getMetadata();

  /**
   * Releases the instance returned by getMetadata.
   */
  void release();
}
