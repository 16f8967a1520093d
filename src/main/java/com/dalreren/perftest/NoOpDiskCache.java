package com.dalreren.perftest;

import java.io.File;

/**
 * A no-op implementation of {@link DiskCache}.
 */
public class NoOpDiskCache implements DiskCache {
  @Override
  public File get(CacheKey key) {
    // Always a miss. put stores nothing, so no key ever has a file.
    return null;
  }

  @Override
  public void put(CacheKey key, Writer writer) {
    // Do nothing.
  }

  @Override
  public void delete(CacheKey key) {
    // Do nothing.
  }

  @Override
  public void clear() {
    // Do nothing.
  }
}
