package com.dalreren.perftest;

import android.os.IBinder;

/**
 * Adapts a {@link IBinder ibinder} object to a specific type using {@link #fromBinder(IBinder)}.
 */
public interface BinderAdapter<T> {
  /**
   * Converts the given binder into an instance of {@code T}.
   */
  T fromBinder(IBinder binder);
}
