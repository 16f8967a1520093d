package com.dalreren.perftest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An interface for adding and removing resources from an in memory cache.
 */
public interface MemoryCache {

  /**
   * An interface that will be called whenever a resource is removed from the cache.
   */
  interface ResourceRemovedListener {
    /**
     * Called when a resource is removed from the cache.
     *
     * @param removed The removed resource.
     */
    void onResourceRemoved(@NonNull Resource2<?> removed);
  }

  /**
   * Compare this against getMaxSize(), which is measured the same way.
   */
  long getCurrentSize();

  long getMaxSize();

  /**
   * Scales the cache's maximum size by multiplier. No range for the multiplier is stated here.
   */
  void setSizeMultiplier(float multiplier);

  /**
   * Removes the resource with the given key.
   *
   * @param key The identifier for the resource
   */
  @Nullable
  Resource2<?> remove(@NonNull CacheKey key);

  /**
   * Adds the resource keyed against the given key.
   *
   * @param key     The key for the value.
   * @param value   The value to store.
   */
  @Nullable
  Resource2<?> put(@NonNull CacheKey key, @Nullable Resource2<?> value);

  /**
   * Registers the listener that onResourceRemoved is delivered to.
   */
  void setResourceRemovedListener(@NonNull ResourceRemovedListener listener);

  /**
   * Clears any resources stored in the cache.
   */
  void clearMemory();

  /**
   * level is passed through as given. How far to trim is left to the implementation.
   */
  void trimMemory(int level);
}
