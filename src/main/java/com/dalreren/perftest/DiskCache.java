package com.dalreren.perftest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public interface DiskCache {

  /**
   * A factory class that creates a specific {@link DiskCache}.
   */
  interface Factory {
    /**
     * Directory name for the cache.
     */
    String DEFAULT_DISK_CACHE_DIR = "image_manager_disk_cache";
    /**
     * 250 * 1024 * 1024 = 262,144,000 bytes, well within int range.
     */
    int DEFAULT_DISK_CACHE_SIZE = 250 * 1024 * 1024;

    /**
     * Returns a disk cache or {@code null} if a disk cache cannot be created.
     */
    @Nullable
    DiskCache build();
  }

  /**
   * An interface for writing data to a disk cache file.
   */
  interface Writer {

    /**
     * Writes data into the file and returns whether the write succeeded.
     */
    boolean write(@NonNull File file);
  }

  /**
   * Get the corresponding file from disk cache, if present.
   */
  @Nullable
  File get(CacheKey key);

  /**
   * Add the value to disk cache.
   */
  void put(CacheKey key, Writer writer);

  /**
   * Delete one entry from disk cache.
   */
  void delete(CacheKey key);

  /**
   * Clean up the whole disk cache.
   */
  void clear();
}
