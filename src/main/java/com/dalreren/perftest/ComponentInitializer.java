package com.dalreren.perftest;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Interface for components that are created from a {@link Context}.
 */
public interface ComponentInitializer<T> {

  /**
   * Creates an entry of type {@code T}.
   */
  @NonNull
  T create(@NonNull Context context);

  /** Returns the initializer classes this one depends on. */
  @NonNull
  List<Class<? extends ComponentInitializer<?>>> dependencies();
}
