package com.dalreren.perftest;

import java.io.File;

public class DiskCacheFactory implements DiskCache.Factory {

  private final long maxSize;
  private final CacheDirectoryProvider cacheDirectoryProvider;

  /**
   * Supplies the directory used for the disk cache.
   */
  public interface CacheDirectoryProvider {
    /**
     * Returns a cache directory used for caching files.
     */
    File getCacheDirectory();
  }

  /**
   * @param cacheDirectoryProvider need a valid cacheDirectoryProvider.
   * @param maxSize                disk cache size.
   */
  public DiskCacheFactory(CacheDirectoryProvider cacheDirectoryProvider, long maxSize) {
    this.maxSize = maxSize;
    this.cacheDirectoryProvider = cacheDirectoryProvider;
  }


  /**
   * Returns null when no directory is supplied or it cannot be created, so callers must handle
   * running without a cache.
   */
  @Override
  public DiskCache build() {
    File dir = cacheDirectoryProvider.getCacheDirectory();
    if (dir == null) {
      return null;
    }

    // isDirectory is checked first because mkdirs returns false for a directory that already
    // exists.
    if (dir.isDirectory() || dir.mkdirs()) {
      return FileDiskCache.create(dir, maxSize);
    }

    return null;
  }
}
