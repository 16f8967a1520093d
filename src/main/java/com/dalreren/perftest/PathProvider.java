package com.dalreren.perftest;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.MainThread;

@MainThread
public class PathProvider {
  private Path cachedPath = new Path();

  private PathProvider() {}

  public static PathProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    static final PathProvider INSTANCE = new PathProvider();
  }

  /** Returns a {@link Path} for the given {@link Rect} and corner radius. */
  public Path createPath(Rect rect, float cornerRadius) {
    return buildPath(new RectF(rect), cornerRadius);
  }

  /** Returns a {@link Path} for the given {@link RectF} and corner radius. */
  public Path buildPath(RectF rect, float cornerRadius) {
    return ShapePathBuilder.build(cachedPath, rect, cornerRadius);
  }
}
