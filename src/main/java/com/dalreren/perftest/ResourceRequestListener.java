/*
 * Callbacks for the end of a resource load: a failure with an optional GlideException, or a ready
 * resource with its DataSource. Each callback returns a boolean.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public interface ResourceRequestListener<R> {

  boolean onLoadFailed(@Nullable GlideException e, Object model, Target2<R> target,
      boolean isFirstResource);

  boolean onResourceReady(R resource, Object model, Target2<R> target, DataSource dataSource,
      boolean isFirstResource);
}
