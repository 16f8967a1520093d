package com.dalreren.perftest;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

/** A callback that is waiting for a load to complete. */
public interface ResourceCallback {
  /**
   * Receives the loaded resource; onLoadFailed handles the error outcome.
   */
  void onResourceReady(Resource2<?> resource, DataSource dataSource, boolean isLoadedFromAlternateCacheKey);

  void onLoadFailed(GlideException e);

  Object getLock();
}
